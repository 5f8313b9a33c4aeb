/*
 * Shows an edit icon button for a setting entry; tapping it navigates to the route made by
 * appending the entry's id to "setting_entry_edit/", and the icon has no content description.
 */
package gs.ink.writecho.ui.book

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

import gs.ink.writecho.data.model.SettingEntry

@Composable
internal fun EntryEditButton(navController: NavController, entry: SettingEntry) {
    IconButton(onClick = { navController.navigate("setting_entry_edit/" + entry.id) }) {
        Icon(Icons.Default.Edit, contentDescription = null)
    }
}
