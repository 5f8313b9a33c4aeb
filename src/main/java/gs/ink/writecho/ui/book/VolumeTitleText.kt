package gs.ink.writecho.ui.book

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import gs.ink.writecho.data.model.Volume

private class VolumeTitleText(private val volume: Volume) : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // No placeholder is substituted, so an empty title shows nothing.
        Text(volume.title, fontSize = 14.sp, fontWeight = FontWeight.Medium)
    }
}
