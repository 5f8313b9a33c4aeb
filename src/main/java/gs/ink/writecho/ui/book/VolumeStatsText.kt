package gs.ink.writecho.ui.book

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.sp
import gs.ink.writecho.data.model.Volume
import gs.ink.writecho.ui.home.formatWordCount

private class VolumeStatsText(private val volume: Volume) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        Text(
            "${volume.chapterCount}章 · ${formatWordCount(volume.wordCount)}字",
            fontSize = 12.sp
        )
    }
}
