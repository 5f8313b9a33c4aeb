/*
 * Draws the delete dialog's confirm button. A tap always closes the dialog first, then deletes the
 * book through the view model and leaves the screen.
 */
package gs.ink.writecho.ui.book

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import gs.ink.writecho.data.model.Book

internal class BookDetailDeleteButton(
    private val showDeleteDialog: MutableState<Boolean>,
    private val bookDelegate: State<Book?>,
    private val viewModel: BookDetailViewModel,
    private val navController: NavController
) {
    @Composable
    operator fun invoke() {
        TextButton(onClick = {
            showDeleteDialog.value = false
            val book = bookDelegate.value
            if (book != null) {
                viewModel.deleteBook(book)
                navController.popBackStack()
            }
        }, content = BookDetailScreenSlots.deleteConfirmText)
    }
}
