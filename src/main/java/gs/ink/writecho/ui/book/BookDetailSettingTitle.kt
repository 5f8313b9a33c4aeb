/*
 * Renders a setting entry's title as one medium-weight Text.
 */
package gs.ink.writecho.ui.book

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import gs.ink.writecho.data.model.SettingEntry

// --- 词条标题 ---
@Composable
fun BookDetailSettingTitle(ent: SettingEntry) {
    Text(ent.title, fontWeight = FontWeight.Medium)
}
