/*
 * Builds the detail screen's top app bar from the shared title slot, a back button and the edit
 * and delete actions. Each one receives the same controller, book and dialog flag.
 */
package gs.ink.writecho.ui.book

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController
import gs.ink.writecho.data.model.Book

/**
 * TopAppBar is marked experimental in Material 3, so using it needs this opt-in.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class TopBarContent(
    private val navController: NavController, private val book: Book,
    private val showDeleteDialog: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        TopAppBar(
            title = BookDetailScreenSlots.title,
            navigationIcon = { BackIconButton(navController)() },
            actions = { TopBarActions(navController, book, showDeleteDialog)() }, colors = TopAppBarDefaults.topAppBarColors(
                containerColor = Color.Transparent
            )
        )
    }
}
