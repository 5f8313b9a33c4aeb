/*
 * Renders the top bar's back button, which pops the navigation back stack when tapped and shows
 * the shared back icon slot.
 */
package gs.ink.writecho.ui.book

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

internal class BackIconButton(private val navController: NavController) {
    @Composable
    operator fun invoke() {
        IconButton(
            onClick = { navController.popBackStack() },
            content = BookDetailScreenSlots.backIcon
        )
    }
}
