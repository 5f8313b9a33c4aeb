/*
 * Holds the id of one book and streams that book's setting entries. loadEntries switches the id,
 * and flatMapLatest cancels the previous book's flow and starts the new one. Any id of 0 or below,
 * including the initial 0, yields an empty list without touching the repository. reorderEntries
 * passes the new id order to the repository; the entries list then shows whatever the repository
 * emits next.
 */
package gs.ink.writecho.ui.settingbook

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import gs.ink.writecho.data.model.SettingEntry
import gs.ink.writecho.data.repository.SettingEntryRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class SettingBookViewModel @Inject constructor(
    private val settingEntryRepository: SettingEntryRepository
) : ViewModel() {

    private val bookIdFlow = MutableStateFlow(0L)

    val entries: StateFlow<List<SettingEntry>> = bookIdFlow.flatMapLatest { id ->
        if (id > 0) settingEntryRepository.getByBook(id) else flowOf(emptyList())
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    fun loadEntries(bookId: Long) {
        bookIdFlow.value = bookId
    }

    fun reorderEntries(entryIds: List<Long>) {
        // The call returns before the repository finishes. The job runs in viewModelScope, so it
        // is cancelled if the view model is cleared.
        viewModelScope.launch { settingEntryRepository.reorder(entryIds) }
    }
}
