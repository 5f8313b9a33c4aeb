package gs.ink.writecho.ui.book

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavController

private class BackIconButton(private val navController: NavController) :
    Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Pops one entry; when there is nothing to pop, popBackStack returns false and this screen
        // stays.
        IconButton(
            onClick = { navController.popBackStack() },
            content = `ComposableSingletons$BookDetailScreenKt`.`lambda-2`
        )
    }
}
