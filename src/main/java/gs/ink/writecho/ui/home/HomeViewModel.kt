/*
 * Exposes the home screen's category list and book list as StateFlows, with the books filtered by
 * the currently selected category id. selectCategory writes the selection, and combine reruns the
 * filter whenever either the repository's books or the selection emits. Both lists start empty.
 * Each keeps its upstream collected for 5 s after the last subscriber leaves, so brief gaps such
 * as a rotation do not restart the repository queries.
 */
package gs.ink.writecho.ui.home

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
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class HomeViewModel @Inject constructor(
    private val bookRepository: BookRepository,
    private val categoryRepository: CategoryRepository
) : ViewModel() {

    /** null selects "全部": every book is shown. */
    private val _selectedCategory = MutableStateFlow<Long?>(null)
    val selectedCategory: StateFlow<Long?> = _selectedCategory

    val categories: StateFlow<List<Category>> = categoryRepository.getAll()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /** The books of the selected category. */
    val books: StateFlow<List<Book>> = combine(bookRepository.getAll(), _selectedCategory) { books, categoryId ->
        if (categoryId == null) books else books.filter { it.categoryId == categoryId }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * Null returns to every book. For example, 3 leaves only books whose categoryId equals 3.
     * Setting the id that is already selected emits nothing, because MutableStateFlow drops equal
     * values, so no refilter runs.
     */
    fun selectCategory(categoryId: Long?) {
        _selectedCategory.value = categoryId
    }
}
