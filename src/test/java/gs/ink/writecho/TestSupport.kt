package gs.ink.writecho

import androidx.test.core.app.ApplicationProvider
import dagger.hilt.android.EntryPointAccessors
import gs.ink.writecho.di.RepositoryEntryPoint

/** The repositories of the running WritechoApp's Hilt graph, as ImportBook fetches them. */
fun repositories(): RepositoryEntryPoint = EntryPointAccessors.fromApplication(
    ApplicationProvider.getApplicationContext<WritechoApp>(), RepositoryEntryPoint::class.java
)
