package gs.ink.writecho

import android.os.Looper
import java.time.Duration
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.android.EntryPointAccessors
import gs.ink.writecho.di.RepositoryEntryPoint
import org.robolectric.Shadows.shadowOf

/** The repositories of the running WritechoApp's Hilt graph, as ImportBook fetches them. */
fun repositories(): RepositoryEntryPoint = EntryPointAccessors.fromApplication(
    ApplicationProvider.getApplicationContext<WritechoApp>(), RepositoryEntryPoint::class.java
)

/**
 * Room answers on its own threads, so a screen shows new rows a moment later; what those threads post
 * to the main thread, and what it delays (the search debounce), runs while this waits.
 */
fun ComposeTestRule.waitUntilDone(condition: () -> Boolean) =
    waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); condition() }

fun ComposeTestRule.waitFor(matcher: SemanticsMatcher, present: Boolean = true) =
    waitUntilDone { onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() == present }

fun ComposeTestRule.waitForText(text: String, present: Boolean = true) = waitFor(hasText(text), present)

/** The text field labelled [label]. */
fun ComposeTestRule.field(label: String) = onNode(hasSetTextAction() and hasText(label))

/** Drags [handle] up a little over [rows] rows of 64 dp, 16 dp a step with a frame drawn after each, as a slow finger does. */
fun ComposeTestRule.dragUpSlowly(handle: SemanticsNodeInteraction, rows: Int) {
    handle.performTouchInput { down(center) }
    repeat(rows * 4 + 2) {
        onRoot().performTouchInput { moveBy(Offset(0f, -16f * density)) }
        waitForIdle()
    }
    onRoot().performTouchInput { up() }
}

/** The tops on the screen of the nodes showing [texts], in that order. */
fun ComposeTestRule.tops(vararg texts: String) = texts.map { onNodeWithText(it).fetchSemanticsNode().boundsInRoot.top }
