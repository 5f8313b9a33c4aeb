package gs.ink.writecho.ui.home

import androidx.compose.runtime.Composable

/** Compose lambda expression singleton of class file facade 'HomeScreenKt' */
internal val `homeScreenLambda4`: @Composable () -> Unit = {
}
