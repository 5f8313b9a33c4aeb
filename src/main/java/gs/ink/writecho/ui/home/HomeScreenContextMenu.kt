/*
 * Draws the home-screen context menu as a full-screen overlay inside an animated-visibility scope.
 * A transparent clickable layer with no indication clears the shared showContextMenu flag. A
 * fixed-width rounded Surface sits at the pixel offset held in contextMenuXY, and its entries come
 * from ContextMenuItems, which gets the same flag, navigation controller and import launcher.
 */
package gs.ink.writecho.ui.home

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

internal class HomeScreenContextMenu(
    private val showContextMenu: MutableState<Boolean>,
    private val contextMenuXY: MutableState<IntOffset>,
    private val navController: NavController,
    private val importLauncher: ManagedActivityResultLauncher<Array<String>, Uri?>,
) {
    @Composable
    operator fun
        AnimatedVisibilityScope.invoke() {
        // Remembered so that the outside-tap layer keeps one interaction source across
        // recompositions; because indication is null, the tap shows no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        // Full-screen layer: tapping outside the menu dismisses it
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {
                        showContextMenu.value = false
                    },
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            Surface(
                modifier = Modifier
                    .offset { contextMenuXY.value }
                    .width(220.dp)
                    .align(Alignment.TopStart),
                shape = RoundedCornerShape(14.dp),
                color = MaterialTheme.colorScheme.surface,
                shadowElevation = 12.dp,
            ) {
                // A new ContextMenuItems is constructed on each recomposition and immediately
                // invoked by the trailing ().
                ContextMenuItems(
                    navController = navController,
                    showContextMenu = showContextMenu,
                    importLauncher = importLauncher,
                )()
            }
        }
    }
}
