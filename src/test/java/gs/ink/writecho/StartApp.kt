package gs.ink.writecho

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): starts MainActivity under Robolectric, prints what the screen shows
 * and saves it as app/target/start.png. Not a test; surefire runs it only when named (-Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StartApp {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        rule.waitForIdle()
        println(rule.onRoot(useUnmergedTree = true).printToString(Int.MAX_VALUE))
        val view = rule.activity.window.decorView
        val screenshot = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        rule.runOnUiThread { view.draw(Canvas(screenshot)) }
        File("target/start.png").outputStream().use { screenshot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: " + File("target/start.png").absolutePath)
    }
}
