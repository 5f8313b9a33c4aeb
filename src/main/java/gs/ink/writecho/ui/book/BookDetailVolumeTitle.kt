/*
 * Renders a volume's title as one medium-weight Text, styled like the setting entry title.
 */
package gs.ink.writecho.ui.book

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import gs.ink.writecho.data.model.Volume

// --- 卷册标题 ---
@Composable
fun BookDetailVolumeTitle(vol: Volume) {
    Text(vol.title, fontWeight = FontWeight.Medium)
}
