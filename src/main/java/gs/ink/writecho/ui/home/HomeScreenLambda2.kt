package gs.ink.writecho.ui.home

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

/** Compose lambda expression singleton of class file facade 'HomeScreenKt' */
internal val `homeScreenLambda2`: @Composable () -> Unit = {
  Text(
    text = "导入 .we 文件",
    fontSize = 15.sp,
  )
}
