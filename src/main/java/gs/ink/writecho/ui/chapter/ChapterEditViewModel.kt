/*
 * Holds the editing state of one chapter for a Compose screen. The title, content and word count
 * are exposed as StateFlows, while display settings and the undo/redo flags are Compose state.
 * loadChapter must run first to fill the state and the book, volume and chapter ids. setContent,
 * undo and redo then move whole content snapshots between two stacks and recount words through
 * TypesettingService. save builds a Chapter from this state, inserts or updates it, and refreshes
 * the book and volume stats.
 */
package gs.ink.writecho.ui.chapter

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import gs.ink.writecho.data.model.Chapter
import gs.ink.writecho.data.repository.BookRepository
import gs.ink.writecho.data.repository.ChapterRepository
import gs.ink.writecho.data.repository.VolumeRepository
import gs.ink.writecho.domain.service.typesetting.TypesettingService
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ChapterEditViewModel @Inject constructor(
    private val chapterRepository: ChapterRepository,
    private val bookRepository: BookRepository,
    private val volumeRepository: VolumeRepository
) : ViewModel() {

    private val _chapterTitle = MutableStateFlow("")
    val chapterTitle: StateFlow<String> = _chapterTitle

    private val _content = MutableStateFlow("")
    val content: StateFlow<String> = _content

    private val _wordCount = MutableStateFlow(0)
    val wordCount: StateFlow<Int> = _wordCount

    /**
     * Display settings; enableIndent also decides whether save formats the text before storing it.
     */
    var fontSize by mutableStateOf(16f)
    var lineSpacing by mutableStateOf(1.8f)
    var enableIndent by mutableStateOf(true)

    /**
     * A value of -1 marks a chapter not yet stored: save inserts while the id is 0 or below and
     * updates otherwise.
     */
    private var currentChapterId: Long = -1
    private var currentVolumeId: Long = 0
    private var currentBookId: Long = 0
    private var currentSortOrder = 0

    var canUndo by mutableStateOf(false)
    var canRedo by mutableStateOf(false)

    /**
     * Each entry is a full content snapshot rather than a difference, and the newest snapshot is
     * at the end of the list.
     */
    private val undoStack = mutableListOf<String>()
    private val redoStack = mutableListOf<String>()
    private var lastContent = ""

    fun loadChapter(chapterId: Long, volumeId: Long, bookId: Long) {
        viewModelScope.launch {
            if (chapterId <= 0) {
                // 新建章节
                _chapterTitle.value = ""
                _content.value = ""
                _wordCount.value = 0
                lastContent = ""
                currentChapterId = -1
                currentVolumeId = volumeId
                currentBookId = bookId
                undoStack.clear()
                redoStack.clear()
            } else {
                // 编辑已有章节
                val chapter = chapterRepository.getById(chapterId)
                // If the repository returns null, the fields fall back to empty values and the
                // passed ids, but currentChapterId still takes chapterId, so save will update
                // rather than insert.
                _chapterTitle.value = chapter?.title ?: ""
                _content.value = chapter?.content ?: ""
                _wordCount.value = chapter?.wordCount ?: 0
                lastContent = _content.value
                currentChapterId = chapterId
                currentVolumeId = chapter?.volumeId ?: volumeId
                currentBookId = chapter?.bookId ?: bookId
                // An update keeps the chapter's place in its volume.
                currentSortOrder = chapter?.sortOrder ?: 0
            }
            // The flags are set from the stacks so the buttons match the loaded state.
            canUndo = undoStack.isNotEmpty()
            canRedo = redoStack.isNotEmpty()
        }
    }

    fun setTitle(v: String) { _chapterTitle.value = v }

    fun setContent(v: String) {
        // Identical text pushes nothing, so repeated equal updates do not grow the undo stack. Any
        // real edit clears the redo stack, so text that was undone cannot be redone after new
        // typing.
        if (v != _content.value) {
            undoStack.add(_content.value)
            redoStack.clear()
            _content.value = v
            lastContent = v
            _wordCount.value = TypesettingService.countWords(v)
            canUndo = undoStack.isNotEmpty()
            canRedo = false
        }
    }

    fun undo() {
        if (undoStack.isNotEmpty()) {
            // The current text goes onto the redo stack before the previous text is restored. For
            // example, after "" becomes "a" and then "ab", undo holds ["", "a"]; one undo shows
            // "a", leaves [""] and puts "ab" on redo.
            redoStack.add(_content.value)
            val prev = undoStack.removeAt(undoStack.lastIndex)
            _content.value = prev
            _wordCount.value = TypesettingService.countWords(prev)
            canUndo = undoStack.isNotEmpty()
            canRedo = true
        }
    }

    fun redo() {
        if (redoStack.isNotEmpty()) {
            // This mirrors undo, so alternating undo and redo walks back and forth over the same
            // snapshots.
            undoStack.add(_content.value)
            val next = redoStack.removeAt(redoStack.lastIndex)
            _content.value = next
            _wordCount.value = TypesettingService.countWords(next)
            canUndo = true
            canRedo = redoStack.isNotEmpty()
        }
    }

    fun cut(): String {
        val selected = _content.value
        _content.value = ""
        _wordCount.value = 0
        return selected
    }

    fun insertAtCursor(text: String) {
        setContent(_content.value + text)
    }

    fun save(onSuccess: () -> Unit) {
        viewModelScope.launch {
            // Formatting applies only to the saved copy: _content keeps the unformatted text, and
            // the stored word count comes from the formatted text.
            val finalContent = if (enableIndent) TypesettingService.formatText(_content.value) else _content.value
            val chapter = Chapter(
                id = if (currentChapterId > 0) currentChapterId else 0,
                bookId = currentBookId,
                volumeId = currentVolumeId,
                title = _chapterTitle.value,
                content = finalContent,
                wordCount = TypesettingService.countWords(finalContent),
                sortOrder = currentSortOrder,
                updatedAt = System.currentTimeMillis()
            )
            // The same id check as above decides between insert and update.
            if (currentChapterId <= 0) {
                chapterRepository.insert(chapter)
            } else {
                chapterRepository.update(chapter)
            }
            // The stats are refreshed after the write so they include this chapter. onSuccess runs
            // only after the write and both stats updates have finished in the coroutine.
            bookRepository.updateStats(currentBookId)
            volumeRepository.updateStats(currentVolumeId)
            onSuccess()
        }
    }
}
