/*
 * Wraps content in a Material 3 light color scheme whose only override is the primary color
 * LightPrimary.
 */
package gs.ink.writecho.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

@Composable
fun WritechoTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = lightColorScheme(primary = LightPrimary), content = content)
}
