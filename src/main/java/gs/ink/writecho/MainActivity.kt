/*
 * Starts the Compose UI: after the base onCreate, it sets the content to WritechoNavHost inside
 * WritechoTheme, and the AndroidEntryPoint annotation lets Hilt inject into this activity.
 */
package gs.ink.writecho

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import dagger.hilt.android.AndroidEntryPoint
import gs.ink.writecho.ui.WritechoNavHost
import gs.ink.writecho.ui.theme.WritechoTheme

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { WritechoTheme { WritechoNavHost() } }
    }
}
