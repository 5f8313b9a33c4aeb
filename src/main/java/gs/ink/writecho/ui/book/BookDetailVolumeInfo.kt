/*
 * Shows a volume's chapter count and its word count, formatted by formatWordCount, on one line.
 */
package gs.ink.writecho.ui.book

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import gs.ink.writecho.data.model.Volume
import gs.ink.writecho.ui.home.formatWordCount

// --- 卷册信息 ---
@Composable
fun BookDetailVolumeInfo(vol: Volume) {
    Text("${vol.chapterCount}章 · ${formatWordCount(vol.wordCount)}字")
}
