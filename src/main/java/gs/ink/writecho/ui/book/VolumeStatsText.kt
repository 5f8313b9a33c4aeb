/*
 * Shows a volume's chapter count and its word count, formatted by formatWordCount, on one small
 * line with unit suffixes joined by a middle dot.
 */
package gs.ink.writecho.ui.book

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import gs.ink.writecho.data.model.Volume
import gs.ink.writecho.ui.home.formatWordCount

internal class VolumeStatsText(private val volume: Volume) {
    @Composable
    operator fun invoke() {
        Text(
            "${volume.chapterCount}章 · ${formatWordCount(volume.wordCount)}字",
            fontSize = 12.sp
        )
    }
}
