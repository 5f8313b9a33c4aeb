/*
 * Holds the state for a book's detail screen: one book-id holder drives reactive streams for the
 * book, its volumes and its setting entries, and these stay empty until a positive id is loaded.
 * Add, delete and reorder actions each launch a coroutine that writes through a repository. Export
 * takes a one-shot snapshot of the book's volumes, chapters, setting entries and category, passes
 * it to the export service and reports the result through Compose state that the screen reads and
 * clears.
 */
package gs.ink.writecho.ui.book

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import gs.ink.writecho.data.model.Book
import gs.ink.writecho.data.model.SettingEntry
import gs.ink.writecho.data.model.Volume
import gs.ink.writecho.data.repository.BookRepository
import gs.ink.writecho.data.repository.CategoryRepository
import gs.ink.writecho.data.repository.ChapterRepository
import gs.ink.writecho.data.repository.SettingEntryRepository
import gs.ink.writecho.data.repository.VolumeRepository
import gs.ink.writecho.domain.service.export.ExportService
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class BookDetailViewModel @Inject constructor(
    private val bookRepository: BookRepository,
    private val volumeRepository: VolumeRepository,
    private val chapterRepository: ChapterRepository,
    private val settingEntryRepository: SettingEntryRepository
) : ViewModel() {

    /**
     * Starts at 0, which every stream below treats as "no book" and maps to null or an empty list;
     * loadBook must be called with a positive id before any data flows.
     */
    private val bookIdFlow = MutableStateFlow(0L)

    // flatMapLatest 确保 bookId 变化时重新订阅对应的 Flow
    val book: StateFlow<Book?> = bookIdFlow.flatMapLatest { id ->
        if (id > 0) bookRepository.getByIdFlow(id) else flowOf(null)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * WhileSubscribed(5000) keeps the upstream alive for five seconds after the last collector
     * leaves, so a brief gap such as a configuration change does not restart the query.
     */
    val volumes: StateFlow<List<Volume>> = bookIdFlow.flatMapLatest { id ->
        if (id > 0) volumeRepository.getByBook(id) else flowOf(emptyList())
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    val settingEntries: StateFlow<List<SettingEntry>> = bookIdFlow.flatMapLatest { id ->
        if (id > 0) settingEntryRepository.getByBook(id) else flowOf(emptyList())
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * Compose state observed by the screen; nothing in this class sets it, so the UI toggles it.
     */
    var showAddVolumeDialog by mutableStateOf(false)

    /** 导出结果信息（null 表示未导出或已消费） */
    var exportResult by mutableStateOf<String?>(null)

    /** 导出错误信息 */
    var exportError by mutableStateOf<String?>(null)

    /**
     * 加载书籍，bookId 变化时 Flow 自动重新订阅
     */
    fun loadBook(bookId: Long) {
        // StateFlow ignores a value equal to the current one, so loading the same id twice does
        // not resubscribe the streams.
        bookIdFlow.value = bookId
    }

    /**
     * 添加新卷
     */
    fun addVolume(name: String, bookId: Long) {
        viewModelScope.launch {
            // Uses the bookId argument rather than bookIdFlow, so the caller decides which book
            // receives the volume.
            volumeRepository.insert(Volume(bookId = bookId, title = name))
        }
    }

    /**
     * 删除书籍
     */
    fun deleteBook(book: Book) {
        viewModelScope.launch {
            bookRepository.delete(book)
        }
    }

    /**
     * 导出整本书。
     * 为每个卷加载章节，连同设定词条一并交给导出服务。
     */
    fun exportBook() {
        viewModelScope.launch {
            try {
                // Reads the cached StateFlow value, which is still null if the id is unset or the
                // first emission has not arrived.
                val book = book.value
                if (book == null) {
                    exportError = "书籍信息加载中，请稍后重试"
                    return@launch
                }

                // Takes one fresh emission from the repository instead of reading the volumes
                // StateFlow, which can hold a stale or empty list when nothing is collecting it.
                val volumes = volumeRepository.getByBook(book.id).first()

                val chaptersByVolume = mutableMapOf<Long, List<gs.ink.writecho.data.model.Chapter>>()
                for (vol in volumes) {
                    // Runs one query per volume, in order; a book with no volumes produces an
                    // empty map.
                    val chapters = chapterRepository.getByVolume(vol.id).first()
                    chaptersByVolume[vol.id] = chapters
                }

                val allSettingEntries = settingEntryRepository.getByBook(book.id).first()

                // A book with no category is exported under the repository's uncategorized name.
                val categoryName = bookRepository.getCategoryName(book.id) ?: CategoryRepository.UNCATEGORIZED_NAME

                val result = ExportService.exportAll(
                    book = book,
                    volumes = volumes,
                    chaptersMap = chaptersByVolume,
                    settingEntries = allSettingEntries,
                    categoryName = categoryName
                )

                exportResult = "已导出到 ${result.baseDir}"
            } catch (e: Exception) {
                // Any failure while loading data or exporting lands here and becomes the error
                // message.
                exportError = "导出失败: ${e.message}"
            }
        }
    }

    /**
     * 清除导出提示信息
     */
    fun clearExportMessage() {
        // Resets both fields so the screen's message disappears and a later export starts with no
        // leftover text.
        exportResult = null
        exportError = null
    }

    /**
     * 重排卷的顺序
     *
     * @param volumeIds 新的卷ID顺序
     */
    fun reorderVolumes(volumeIds: List<Long>) {
        viewModelScope.launch {
            volumeRepository.reorder(volumeIds)
        }
    }

    /**
     * 重排设定条目的顺序
     *
     * @param entryIds 新的设定条目ID顺序
     */
    fun reorderSettingEntries(entryIds: List<Long>) {
        viewModelScope.launch {
            settingEntryRepository.reorder(entryIds)
        }
    }
}
