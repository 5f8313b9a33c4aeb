/*
 * Wraps the detail screen's top bar in a surface at 85 percent opacity with slight tonal
 * elevation. It passes the navigation controller, book and delete-dialog flag straight through to
 * TopBarContent, whose app bar is transparent so this surface's colour shows.
 */
package gs.ink.writecho.ui.book

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import gs.ink.writecho.data.model.Book

internal class BookDetailSurface(
    private val navController: NavController, private val book: Book,
    private val showDeleteDialog: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        Surface(
            color = MaterialTheme.colorScheme.surface.copy(alpha = 0.85f), // 85%不透明
            tonalElevation = 2.dp, // 轻微立体感
            content = { TopBarContent(navController, book, showDeleteDialog)() }
        )
    }
}
