/*
 * Checks that MainActivity starts on the home screen with no data seeded, showing the app title,
 * the five toolbar actions found by content description, and the 全部 and 未分类 filters.
 */
package gs.ink.writecho.ui

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import gs.ink.writecho.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun opensOnTheHomeScreen() {
        rule.onNodeWithText("writecho").assertIsDisplayed()
        listOf("搜索", "统计", "设置", "管理分类", "新建").forEach { rule.onNodeWithContentDescription(it).assertIsDisplayed() }
        rule.onNodeWithText("全部").assertIsDisplayed()
        // 未分类 shows on a fresh start, so it exists before any category is added.
        rule.onNodeWithText("未分类").assertIsDisplayed()
    }
}
