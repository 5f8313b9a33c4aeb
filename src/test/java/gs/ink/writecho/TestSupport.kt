package gs.ink.writecho

import android.os.Looper
import java.time.Duration
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.android.EntryPointAccessors
import gs.ink.writecho.di.RepositoryEntryPoint
import org.robolectric.Shadows.shadowOf

/** The repositories of the running WritechoApp's Hilt graph, as ImportBook fetches them. */
fun repositories(): RepositoryEntryPoint = EntryPointAccessors.fromApplication(
    ApplicationProvider.getApplicationContext<WritechoApp>(), RepositoryEntryPoint::class.java
)

/**
 * Room answers on its own threads, so a screen shows new rows a moment later; what those threads post
 * to the main thread, and what it delays (the search debounce), runs while this waits.
 */
fun ComposeTestRule.waitUntilDone(condition: () -> Boolean) =
    waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); condition() }

fun ComposeTestRule.waitFor(matcher: SemanticsMatcher, present: Boolean = true) =
    waitUntilDone { onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() == present }

fun ComposeTestRule.waitForText(text: String, present: Boolean = true) = waitFor(hasText(text), present)

/** The text field labelled [label]. */
fun ComposeTestRule.field(label: String) = onNode(hasSetTextAction() and hasText(label))
