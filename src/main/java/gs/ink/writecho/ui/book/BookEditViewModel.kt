/*
 * Backs a book edit form. Each field lives in a private MutableStateFlow that is exposed
 * read-only; the setters overwrite these fields, and loadBook fills them from the repository. save
 * builds a Book from the current field values. It inserts the book when no existing id was loaded;
 * otherwise it updates the book and recomputes its stats. When the category is missing, both
 * loading and saving fall back to the id returned by ensureUncategorized.
 */
package gs.ink.writecho.ui.book

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import gs.ink.writecho.data.model.Book
import gs.ink.writecho.data.model.Category
import gs.ink.writecho.data.repository.BookRepository
import gs.ink.writecho.data.repository.CategoryRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class BookEditViewModel @Inject constructor(
    private val bookRepository: BookRepository,
    private val categoryRepository: CategoryRepository
) : ViewModel() {

    private val _title = MutableStateFlow("")
    val title: StateFlow<String> = _title

    private val _author = MutableStateFlow("")
    val author: StateFlow<String> = _author

    private val _description = MutableStateFlow("")
    val description: StateFlow<String> = _description

    private val _coverImagePath = MutableStateFlow<String?>(null)
    val coverImagePath: StateFlow<String?> = _coverImagePath

    private val _selectedCategoryId = MutableStateFlow<Long?>(null)
    val selectedCategoryId: StateFlow<Long?> = _selectedCategoryId

    /**
     * Sharing stops 5 seconds after the last collector leaves, so a quick reconfiguration does not
     * restart the repository flow. Until the first emission the value is an empty list.
     */
    val categories: StateFlow<List<Category>> = categoryRepository.getAll()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * A value of -1 means no book has been loaded. save treats any value of 0 or below as a new
     * book and sends id 0 with the insert.
     */
    private var currentBookId: Long = -1L

    fun loadBook(bookId: Long) {
        viewModelScope.launch {
            // The id is set before the lookup, so even when getById returns null, a later save
            // goes down the update path for this id.
            currentBookId = bookId
            val book = bookRepository.getById(bookId)
            if (book != null) {
                _title.value = book.title
                _author.value = book.author
                _description.value = book.description
                _coverImagePath.value = book.coverImagePath
                // 如果书籍有分类，使用它；否则确保"未分类"存在并使用它
                if (book.categoryId != null) {
                    _selectedCategoryId.value = book.categoryId
                } else {
                    // 自动设置为"未分类"
                    _selectedCategoryId.value = categoryRepository.ensureUncategorized()
                }
            }
        }
    }

    fun setTitle(v: String) { _title.value = v }
    fun setAuthor(v: String) { _author.value = v }
    fun setDescription(v: String) { _description.value = v }
    fun setCoverImage(path: String?) { _coverImagePath.value = path }
    fun setCategory(categoryId: Long?) { _selectedCategoryId.value = categoryId }

    /**
     * The body never reads context. onSuccess runs inside the launched coroutine only after the
     * insert, or the update plus updateStats, has been called.
     */
    fun save(context: Context, onSuccess: () -> Unit) {
        viewModelScope.launch {
            // 确保有分类（默认为"未分类"）
            val categoryId = _selectedCategoryId.value ?: categoryRepository.ensureUncategorized()

            val book = Book(
                id = if (currentBookId > 0) currentBookId else 0L,
                title = _title.value,
                author = _author.value,
                description = _description.value,
                coverImagePath = _coverImagePath.value,
                categoryId = categoryId
            )
            if (currentBookId <= 0L) {
                bookRepository.insert(book)
            } else {
                bookRepository.update(book)
                // The form holds no counts, so they are recomputed from the chapters.
                bookRepository.updateStats(currentBookId)
            }
            onSuccess()
        }
    }
}
