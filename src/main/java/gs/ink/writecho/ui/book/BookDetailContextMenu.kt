/*
 * Draws a floating book context menu over the whole screen, placed at the offset in contextMenuXY
 * and filled by BookContextMenuItems. The caller owns every MutableState given to the class.
 * Tapping the backdrop sets showContextMenu to false, and the same flags are passed on to the menu
 * items.
 */
package gs.ink.writecho.ui.book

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
import gs.ink.writecho.data.model.Book

/**
 * Holds only references to the caller's state, so any write made here changes the caller's UI
 * state directly.
 */
internal class BookDetailContextMenu(
    private val showContextMenu: MutableState<Boolean>,
    private val contextMenuXY: MutableState<IntOffset>,
    private val navController: NavController,
    private val bk: Book,
    private val showExportConfirm: MutableState<Boolean>,
    private val showDeleteDialog: MutableState<Boolean>,
    ) {

    /**
     * Because this is an extension on AnimatedVisibilityScope, it can only be called inside an
     * AnimatedVisibility content block, although the body never uses the scope.
     */
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // The interaction source is remembered so it survives recomposition, and with indication =
        // null the backdrop tap shows no ripple.
        val dismissAndInteraction = remember { MutableInteractionSource() }
        // full-screen box; tapping outside the menu dismisses it
        Box(
            Modifier
                .fillMaxSize()
                .clickable(interactionSource = dismissAndInteraction, indication = null) {
                    showContextMenu.value = false
                }
        ) {
            // floating menu
            Surface(
                modifier = Modifier
                    .offset { contextMenuXY.value }
                    .width(200.dp)
                    .align(Alignment.TopStart),
                shape = RoundedCornerShape(14.dp),
                color = MaterialTheme.colorScheme.surface,
                shadowElevation = 12.dp,
            ) {
                // The menu items get the hide flag along with both dialog flags.
                BookContextMenuItems(
                    navController,
                    bk,
                    showContextMenu,
                    showExportConfirm,
                    showDeleteDialog
                )
            }
        }
    }
}
