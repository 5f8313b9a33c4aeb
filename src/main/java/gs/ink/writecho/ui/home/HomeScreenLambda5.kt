package gs.ink.writecho.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** Compose lambda expression singleton of class file facade 'HomeScreenKt' */
internal val `homeScreenLambda5`: @Composable RowScope.() -> Unit = {
  Text(text = "取消")
}
