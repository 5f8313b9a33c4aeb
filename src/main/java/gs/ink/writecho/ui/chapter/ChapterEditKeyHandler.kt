/*
 * Maps Ctrl shortcuts in the chapter editor to view-model actions and to the copy, paste and cut
 * helpers. An instance is itself a (KeyEvent) -> Boolean, so it can be passed wherever a key
 * handler function is expected. Returning true marks the event as consumed, and any unmatched key
 * returns false so default handling continues. The text is passed as a State, so each press reads
 * the current content rather than a copy captured at construction.
 */
package gs.ink.writecho.ui.chapter

import android.content.ClipboardManager
import android.content.Context

import androidx.compose.runtime.State
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.isCtrlPressed
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.navigation.NavController

class ChapterEditKeyHandler(
    private val viewModel: ChapterEditViewModel,
    private val navController: NavController,
    private val clipboard: ClipboardManager,
    private val context: Context,
    private val content: State<String>
) : (KeyEvent) -> Boolean {
    override fun invoke(event: KeyEvent): Boolean {
        // Only key-down counts, so a shortcut fires once per press and not again on release.
        if (event.type != KeyEventType.KeyDown) return false

        val ctrl = event.isCtrlPressed
        // Only Ctrl is checked, so Ctrl+Shift+Z still matches the Z branch and undoes.
        return when {
            ctrl && event.key == Key.S -> {
                // Leaving the screen is handed to save as a callback, so this handler never
                // navigates on its own.
                viewModel.save { navController.popBackStack() }
                true
            }

            ctrl && event.key == Key.Z -> {
                viewModel.undo()
                true
            }

            ctrl && event.key == Key.Y -> {
                viewModel.redo()
                true
            }

            ctrl && event.key == Key.C -> {
                copyContent(clipboard, context, content)
                true
            }

            ctrl && event.key == Key.V -> {
                pasteContent(clipboard, context, viewModel, content)
                true
            }

            ctrl && event.key == Key.X -> {
                cutContent(clipboard, viewModel, context, content)
                true
            }

            else -> false
        }
    }
}
