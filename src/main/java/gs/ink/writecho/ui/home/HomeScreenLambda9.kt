package gs.ink.writecho.ui.home

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/** Compose lambda expression singleton of class file facade 'HomeScreenKt' */
internal val `homeScreenLambda9`: @Composable () -> Unit = {
  Icon(imageVector = Icons.Default.Search, contentDescription = "搜索")
}
