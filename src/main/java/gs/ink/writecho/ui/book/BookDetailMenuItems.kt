/*
 * Builds the three-row context menu for a book: edit, export and delete, separated by thin
 * dividers. Each row first hides the menu by clearing showContextMenu, then either navigates to
 * the book's edit route or sets a flag for the export confirmation or the delete dialog. The
 * caller owns all three flags; this composable only writes them and never reads them.
 */
package gs.ink.writecho.ui.book

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import gs.ink.writecho.data.model.Book

@Composable
internal fun BookContextMenuItems(
    navController: NavController,
    bk: Book,
    showContextMenu: MutableState<Boolean>,
    showExportConfirm: MutableState<Boolean>,
    showDeleteDialog: MutableState<Boolean>,
) {
    Column {
        ListItem(
            headlineContent = { Text("\u7f16\u8f91") },
            modifier = Modifier.clickable {
                showContextMenu.value = false
                // The route appends the book's id to "book_edit/".
                navController.navigate("book_edit/" + bk.id)
            },
            leadingContent = { Icon(Icons.Default.Edit, contentDescription = null) },
        )
        HorizontalDivider(thickness = 0.5.dp, color = MaterialTheme.colorScheme.outlineVariant)
        ListItem(
            headlineContent = { Text("\u5bfc\u51fa") },
            modifier = Modifier.clickable {
                showContextMenu.value = false
                // No export runs in this composable; it only sets the confirmation flag.
                showExportConfirm.value = true
            },
            leadingContent = { Icon(Icons.Default.Share, contentDescription = null) },
        )
        HorizontalDivider(thickness = 0.5.dp, color = MaterialTheme.colorScheme.outlineVariant)
        ListItem(
            headlineContent = { Text("\u5220\u9664") },
            modifier = Modifier.clickable {
                showContextMenu.value = false
                // Nothing is deleted here either; only the dialog flag is set.
                showDeleteDialog.value = true
            },
            leadingContent = { Icon(Icons.Default.Delete, contentDescription = null) },
        )
    }
}
