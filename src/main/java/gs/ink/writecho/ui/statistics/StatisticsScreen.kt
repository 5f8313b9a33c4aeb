/*
 * Collects StatisticsViewModel's state and draws three totals in a row. For each book entry it
 * then draws the title and a horizontal bar whose filled part is that book's share of the largest
 * word count. The private Total helper renders each total, and formatWordCount from the home
 * package formats the per-book counts. The column scrolls vertically, so long book lists stay
 * reachable.
 */
package gs.ink.writecho.ui.statistics

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import gs.ink.writecho.ui.home.formatWordCount
import gs.ink.writecho.ui.theme.LightPrimary

/**
 * 写作统计：书籍、章节与总字数，以及每本书字数的条形图（按最多的一本缩放）。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StatisticsScreen(navController: NavController, viewModel: StatisticsViewModel = hiltViewModel()) {
    val state by viewModel.state.collectAsState()
    Scaffold(
        topBar = {
            TopAppBar(
                title = statisticsScreenTitle,
                navigationIcon = { IconButton(onClick = { navController.popBackStack() }, content = statisticsScreenBackIcon) }
            )
        }
    ) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).padding(20.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // SpaceEvenly spreads the three totals with equal gaps, including the gaps at both
            // edges.
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                Total("书籍", "${state.totalBooks}")
                Total("章节", "${state.totalChapters}")
                Total("总字数", state.formatTotalWords())
            }
            // Each element destructures into a title and a word count, in that order.
            state.bookWordCounts.forEach { (title, words) ->
                Text(title, fontSize = 14.sp)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The outer box is the 12 dp track in surfaceVariant. It takes the row width
                    // left after the label; the inner box fills part of it.
                    Box(
                        Modifier
                            .weight(1f)
                            .height(12.dp)
                            .background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(6.dp))
                    ) {
                        // The fill fraction is words divided by maxBookWords. For example, 3000
                        // words against a largest count of 12000 fills 0.25 of the track, and the
                        // book with the largest count fills all of it.
                        Box(
                            Modifier
                                .fillMaxWidth(words.toFloat() / state.maxBookWords)
                                .height(12.dp)
                                .background(LightPrimary, RoundedCornerShape(6.dp))
                        )
                    }
                    // The label has a fixed width of 72 dp, including 8 dp of start padding.
                    // Because of this, every track ends at the same x position, however long the
                    // number is.
                    Text(formatWordCount(words) + "字", Modifier.width(72.dp).padding(start = 8.dp), fontSize = 12.sp)
                }
            }
        }
    }
}

/**
 * Stacks the value, at 24 sp semibold in LightPrimary, over the label at 13 sp, with both centred
 * horizontally. Callers pass the values already converted to strings.
 */
@Composable
private fun Total(label: String, value: String) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(value, fontSize = 24.sp, fontWeight = FontWeight.SemiBold, color = LightPrimary)
        Text(label, fontSize = 13.sp)
    }
}
