/*
 * Shows a setting entry's title as medium-weight 14sp text, using only the entry and adding no
 * click or layout handling.
 */
package gs.ink.writecho.ui.book

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import gs.ink.writecho.data.model.SettingEntry

/**
 * 设定条目标题文本展示。
 */
@Composable
internal fun SettingEntryTitle(entry: SettingEntry) {
    Text(entry.title, fontSize = 14.sp, fontWeight = FontWeight.Medium)
}
