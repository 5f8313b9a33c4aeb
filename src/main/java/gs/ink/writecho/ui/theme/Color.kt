package gs.ink.writecho.ui.theme

import androidx.compose.ui.graphics.Color

/** The app's accent: buttons, highlights, drag handles and cover placeholders. */
val LightPrimary = Color(0xFF3F6F8F)
