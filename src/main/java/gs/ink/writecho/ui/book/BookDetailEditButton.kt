/*
 * Shows an edit icon button that navigates to the editor for the given setting entry.
 */
package gs.ink.writecho.ui.book

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import gs.ink.writecho.data.model.SettingEntry

// --- 词条编辑按钮 ---
@Composable
fun BookDetailEditButton(nav: NavController, entry: SettingEntry) {
    // The route embeds entry.id directly, so a destination matching setting_entry_edit with an id
    // argument must be registered.
    IconButton(onClick = { nav.navigate("setting_entry_edit/${entry.id}") }) {
        Icon(Icons.Filled.Edit, "编辑")
    }
}
