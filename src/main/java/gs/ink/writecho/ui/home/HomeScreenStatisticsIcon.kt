package gs.ink.writecho.ui.home

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BarChart
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val homeScreenStatisticsIcon: @Composable () -> Unit = {
  Icon(imageVector = Icons.Default.BarChart, contentDescription = "统计")
}
