package gs.ink.writecho.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.navigation.NavController

/**
 * Trailing item in the category row that opens the category management screen; skipped when
 * nothing changed.
 */
class CategoriesButton(private val navController: NavController) : (LazyItemScope, Composer?, Int) -> Unit {
    override fun invoke(p1: LazyItemScope, p2: Composer?, p3: Int) {
        if ((p3 and 81) == 16 && p2!!.skipping) {
            p2.skipToGroupEnd()
            return
        } else {
            IconButton(onClick = { navController.navigate("categories") }, content = ComposableSingletons.HomeScreenKt.lambda_6, composer = p2, changed = (196608))
            return
        }
    }
}
