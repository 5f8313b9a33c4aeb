/*
 * Backs the volume screen. loadVolume does two things: it sets the id that the chapters flow
 * follows, and it separately fetches the volume row, which fills volume and currentBookId.
 * flatMapLatest drops the previous chapter query whenever the id changes. renameVolume works on
 * the loaded volume, while reorderChapters hands its id list straight to the repository.
 */
package gs.ink.writecho.ui.volume

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import gs.ink.writecho.data.model.Chapter
import gs.ink.writecho.data.model.Volume
import gs.ink.writecho.data.repository.ChapterRepository
import gs.ink.writecho.data.repository.VolumeRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class VolumeChapterListViewModel @Inject constructor(
    private val volumeRepository: VolumeRepository,
    private val chapterRepository: ChapterRepository
) : ViewModel() {

    private val _volume = MutableStateFlow<Volume?>(null)
    val volume: StateFlow<Volume?> = _volume

    /**
     * 0 means no volume is chosen, and chapters then emits an empty list instead of querying.
     */
    private val volumeIdFlow = MutableStateFlow(0L)

    val chapters: StateFlow<List<Chapter>> = volumeIdFlow.flatMapLatest { id ->
        if (id > 0) chapterRepository.getByVolume(id) else flowOf(emptyList())
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /** The book of the loaded volume, for new chapters; 0 until it has loaded. */
    var currentBookId: Long = 0
        private set

    fun loadVolume(volumeId: Long) {
        // Set before the launch so the chapter list switches at once, without waiting for the
        // volume row.
        volumeIdFlow.value = volumeId
        viewModelScope.launch {
            val volume = volumeRepository.getById(volumeId)
            // A missing volume leaves currentBookId at 0.
            currentBookId = volume?.bookId ?: 0
            _volume.value = volume
        }
    }

    fun renameVolume(title: String) {
        // Does nothing until loadVolume has published a volume.
        val volume = _volume.value ?: return
        viewModelScope.launch {
            val renamed = volume.copy(title = title)
            volumeRepository.update(renamed)
            // Published only after update returns, so the title on screen follows the stored row.
            _volume.value = renamed
        }
    }

    fun reorderChapters(chapterIds: List<Long>) {
        viewModelScope.launch { chapterRepository.reorder(chapterIds) }
    }
}
