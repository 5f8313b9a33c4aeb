package gs.ink.writecho.ui.home

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

/**
 * Trailing item in the category row that opens the category management screen.
 */
class CategoriesButton(private val navController: NavController) {
    @Composable
    operator fun invoke() {
            IconButton(onClick = { navController.navigate("categories") }, content = HomeScreenSlots.manageCategoriesIcon)
    }
}
