/*
 * Draws the chapter editor's transparent top bar with a back button, a dimmed word count, undo and
 * redo buttons, a settings button and a save button. The class holds the navigation, view model
 * and shared state, and calling the instance inside composition draws the bar. The word count is
 * read through State, so a change to it redraws the label. Settings only raises the showSettings
 * flag for the caller to act on, while the check button formats, saves and then leaves.
 */
package gs.ink.writecho.ui.chapter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Redo
import androidx.compose.material.icons.filled.Undo
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import gs.ink.writecho.domain.service.typesetting.TypesettingService
import gs.ink.writecho.ui.theme.LightPrimary

/**
 * The opt-in is needed for TopAppBar, which Material 3 marks experimental.
 */
@OptIn(ExperimentalMaterial3Api::class)
class ChapterEditTopBarContent(
    private val navController: NavController,
    private val viewModel: ChapterEditViewModel,
    private val wordCount: State<Int>,
    private val showSettings: MutableState<Boolean>,
    private val content: State<String>
) {
    /**
     * As an operator, the instance can be called like a composable function, for example topBar().
     */
    @Composable
    operator fun invoke() {
        TopAppBar(
            title = {},
            navigationIcon = {
                IconButton(onClick = { navController.popBackStack() }) {
                    // The back arrow pops the screen directly, skipping the formatting and saving
                    // done by the check button.
                    Icon(Icons.Default.ArrowBack, "返回")
                }
            },
            actions = {
                // 字数显示
                Text(
                    "${wordCount.value}字",
                    fontSize = 12.sp,
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f)
                )

                // 撤销
                IconButton(
                    onClick = { viewModel.undo() },
                    enabled = viewModel.canUndo
                ) {
                    // Both enabled and tint read canUndo, so the button's look matches its state:
                    // LightPrimary when usable, onSurface at 30% alpha when not.
                    Icon(
                        Icons.Default.Undo,
                        "撤销",
                        tint = if (viewModel.canUndo) LightPrimary else MaterialTheme.colorScheme.onSurface.copy(
                            alpha = 0.3f
                        )
                    )
                }

                // 重做
                IconButton(
                    onClick = { viewModel.redo() },
                    enabled = viewModel.canRedo
                ) {
                    // The same pattern as undo, keyed on canRedo instead.
                    Icon(
                        Icons.Default.Redo,
                        "重做",
                        tint = if (viewModel.canRedo) LightPrimary else MaterialTheme.colorScheme.onSurface.copy(
                            alpha = 0.3f
                        )
                    )
                }

                // 排版设置
                IconButton(onClick = { showSettings.value = true }) {
                    // This only sets the flag, and the settings panel itself is shown elsewhere.
                    Icon(Icons.Outlined.Settings, "设置")
                }

                // 保存
                IconButton(onClick = { saveAndExit() }) {
                    // This button saves through saveAndExit, so its text is formatted first.
                    Icon(Icons.Default.Check, "保存")
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
        )
    }

    // Formats the text before saving, then leaves the screen once saved
    private fun saveAndExit() {
        // content.value is read at click time, so the latest text is formatted. setContent runs
        // before save so the view model holds the formatted text when the save starts. Ctrl+S in
        // the key handler calls save without this formatting step.
        viewModel.setContent(TypesettingService.formatText(content.value))
        // popBackStack is passed as the save callback, so the screen is left only when save
        // invokes it.
        viewModel.save { navController.popBackStack() }
    }
}
