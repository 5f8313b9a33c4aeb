package gs.ink.writecho

import android.app.Application
import dagger.hilt.android.HiltAndroidApp
import gs.ink.writecho.data.repository.BookRepository
import gs.ink.writecho.data.repository.CategoryRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

@HiltAndroidApp(Application::class)
class WritechoApp : Hilt_WritechoApp() {

    @Inject
    lateinit var categoryRepository: CategoryRepository

    @Inject
    lateinit var bookRepository: BookRepository

    override fun onCreate() {
        super.onCreate()
        // 未分类 always exists, and a book without a category belongs to it. Done before any
        // screen reads the categories, off the main thread as Room requires.
        runBlocking(Dispatchers.IO) {
            val uncategorizedId = categoryRepository.ensureUncategorized()
            bookRepository.getAll().first().filter { it.categoryId == null }.forEach {
                bookRepository.update(it.copy(categoryId = uncategorizedId))
            }
        }
    }
}
