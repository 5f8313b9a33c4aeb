/*
 * Holds the editable title and content of one setting entry as state flows for the UI, loads an
 * existing entry from the repository and writes it back as an insert or an update. Call load
 * before save: it sets the book id, and for a positive id also the entry id, sort order and
 * creation time that save reuses. setTitle and setContent replace the flow values that save reads.
 */
package gs.ink.writecho.ui.settingbook

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import gs.ink.writecho.data.model.SettingEntry
import gs.ink.writecho.data.repository.SettingEntryRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SettingEntryEditViewModel @Inject constructor(
    private val settingEntryRepository: SettingEntryRepository
) : ViewModel() {

    private val _entryTitle = MutableStateFlow("")
    val entryTitle: StateFlow<String> = _entryTitle

    private val _entryContent = MutableStateFlow("")
    val entryContent: StateFlow<String> = _entryContent

    /**
     * -1 marks a new entry; only load with a positive id replaces it, and save inserts while it
     * stays at or below 0.
     */
    private var currentEntryId: Long = -1
    private var currentBookId: Long = 0
    private var currentSortOrder = 0
    private var currentCreatedAt: Long? = null

    fun load(entryId: Long, bookId: Long) {
        viewModelScope.launch {
            currentBookId = bookId
            // For a new entry (id 0 or below) the fields stay empty and sortOrder stays 0.
            if (entryId <= 0L) return@launch
            currentEntryId = entryId
            val entry = settingEntryRepository.getById(entryId)
            // If getById returns null, both fields are cleared while currentEntryId keeps the
            // given id.
            _entryTitle.value = entry?.title ?: ""
            _entryContent.value = entry?.content ?: ""
            // An edited entry stays in its book, at its place.
            currentBookId = entry?.bookId ?: bookId
            currentSortOrder = entry?.sortOrder ?: 0
            // A null createdAt here makes save stamp the current time instead.
            currentCreatedAt = entry?.createdAt
        }
    }

    fun setTitle(v: String) {
        _entryTitle.value = v
    }

    fun setContent(v: String) {
        _entryContent.value = v
    }

    /**
     * onSuccess runs only after the insert or update call returns without throwing.
     */
    fun save(onSuccess: () -> Unit) {
        viewModelScope.launch {
            val entry = SettingEntry(
                id = if (currentEntryId > 0) currentEntryId else 0,
                bookId = currentBookId,
                title = _entryTitle.value,
                content = _entryContent.value,
                sortOrder = currentSortOrder,
                createdAt = currentCreatedAt ?: System.currentTimeMillis()
            )
            // Updates keep the entry's createdAt and stamp updatedAt with the current time.
            if (currentEntryId <= 0L) {
                settingEntryRepository.insert(entry)
            } else {
                settingEntryRepository.update(entry)
            }
            onSuccess()
        }
    }
}
