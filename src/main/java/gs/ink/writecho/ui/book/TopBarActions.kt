/*
 * Supplies the detail top bar's two action buttons, edit then delete. Delete only raises the
 * dialog flag and leaves the deletion to the dialog's confirm button.
 */
package gs.ink.writecho.ui.book

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import gs.ink.writecho.data.model.Book

internal class TopBarActions(
    private val navController: NavController,
    private val book: Book,
    private val showDeleteDialog: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        IconButton(
            onClick = { navController.navigate("book_edit/${book.id}") },
            content = BookDetailScreenSlots.editIcon
        )
        IconButton(
            onClick = { showDeleteDialog.value = true },
            content = BookDetailScreenSlots.deleteIcon
        )
    }
}
