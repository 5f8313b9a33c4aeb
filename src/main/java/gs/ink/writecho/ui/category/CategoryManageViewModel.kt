/*
 * Exposes the repository's categories as a StateFlow and forwards add, rename and delete to the
 * repository in viewModelScope coroutines. Callers don't wait for these writes. They see the
 * results when the categories flow emits again.
 */
package gs.ink.writecho.ui.category

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import gs.ink.writecho.data.model.Category
import gs.ink.writecho.data.repository.CategoryRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class CategoryManageViewModel @Inject constructor(
    private val categoryRepository: CategoryRepository
) : ViewModel() {

    /**
     * WhileSubscribed(5000) keeps the repository flow collected for five seconds after the last
     * collector leaves, so a brief gap between collectors does not restart it. The list is empty
     * until the first emission.
     */
    val categories: StateFlow<List<Category>> = categoryRepository.getAll()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /** The new category goes last. */
    fun addCategory(name: String) {
        viewModelScope.launch { categoryRepository.insert(Category(name = name)) }
    }

    fun renameCategory(category: Category, name: String) {
        // copy keeps the id, so update targets the same row with only the name changed.
        viewModelScope.launch { categoryRepository.update(category.copy(name = name)) }
    }

    fun deleteCategory(category: Category) {
        viewModelScope.launch { categoryRepository.delete(category) }
    }
}
