package gs.ink.writecho.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.navigation.NavController

/**
 * Top bar actions: three icon buttons, shown in order as search, statistics and settings, each
 * navigating to a fixed route.
 */
class HomeTopBarActions(private val navController: NavController) : (RowScope, Composer?, Int) -> Unit {
    override fun invoke(p1: RowScope, p2: Composer?, p3: Int) {
        // Nothing changed since the last composition: skip this group.
        if ((p3 and 81) == 16 && p2!!.skipping) {
            p2.skipToGroupEnd()
            return
        } else {
            // Each route string must match a destination known to the NavController, or navigate
            // fails at click time.
            IconButton(onClick = { navController.navigate("search") }, content = ComposableSingletons.HomeScreenKt.lambda_2, composer = p2, changed = (196608))
            IconButton(
                onClick = {
                    navController.navigate(
                        "statistics"
                    )
                },
                content = ComposableSingletons.HomeScreenKt.lambda_3,
                composer = p2,
                changed = (196608)
            )
            IconButton(onClick = { navController.navigate("settings") }, content = ComposableSingletons.HomeScreenKt.lambda_4, composer = p2, changed = (196608))
            return
        }
    }
}
