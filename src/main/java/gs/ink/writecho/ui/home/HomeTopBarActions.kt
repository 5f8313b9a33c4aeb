/*
 * Emits three icon buttons in order, search, statistics and settings, each navigating to the route
 * of the same name on the shared NavController. The icons come from HomeScreenSlots.
 */
package gs.ink.writecho.ui.home

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

class HomeTopBarActions(private val navController: NavController) {
    @Composable
    operator fun invoke() {
            IconButton(onClick = { navController.navigate("search") }, content = HomeScreenSlots.searchIcon)
            IconButton(
                onClick = {
                    navController.navigate(
                        "statistics"
                    )
                },
                content = HomeScreenSlots.statisticsIcon,
            )
            IconButton(onClick = { navController.navigate("settings") }, content = HomeScreenSlots.settingsIcon)
    }
}
