/*
 * Renders one home-grid cell as a book card: a tap opens the book, and a long press raises the
 * shared context-menu flag.
 */
package gs.ink.writecho.ui.home

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import gs.ink.writecho.data.model.Book

internal class HomeScreenBookItem(
    private val items: List<Any>,
    private val navController: NavController,
    private val showContextMenu: MutableState<Boolean>,
) {
    @Composable
    operator fun LazyGridItemScope.invoke(index: Int) {
        // Throws ClassCastException unless the item at this index is a Book, so only book indices
        // may reach here.
        val book = items[index] as Book
        BookGridCard(
            book = book,
            onOpen = OpenBookClick(navController, book),
            onLongPress = remember { ShowContextMenuClick(showContextMenu) }
        )
    }
}
