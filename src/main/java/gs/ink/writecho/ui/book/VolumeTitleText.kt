/*
 * Shows a volume's title at 14sp in medium weight, a step larger than the 12sp stats line of
 * VolumeStatsText.
 */
package gs.ink.writecho.ui.book

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import gs.ink.writecho.data.model.Volume

internal class VolumeTitleText(private val volume: Volume) {
    @Composable
    operator fun invoke() {
        Text(volume.title, fontSize = 14.sp, fontWeight = FontWeight.Medium)
    }
}
