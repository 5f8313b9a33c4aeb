package gs.ink.writecho.ui.home

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Compose lambda expression singleton of class file facade 'HomeScreenKt' */
internal val `homeScreenLambda12`: @Composable () -> Unit = {
  Text(text = "全部")
}
