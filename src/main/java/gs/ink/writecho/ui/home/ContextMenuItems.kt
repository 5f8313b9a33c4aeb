/*
 * Builds the two-entry menu shown while showContextMenu is true: one entry navigates to the book
 * creation route, and the other opens a document picker through the supplied launcher. Each click
 * first sets the flag to false, so the menu closes before the action runs.
 */
package gs.ink.writecho.ui.home

import android.net.Uri

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

/**
 * The launcher takes an array of MIME types and yields a nullable Uri, and its result callback
 * lives where the launcher was created.
 */
class ContextMenuItems(
    private val navController: NavController,
    private val showContextMenu: MutableState<Boolean>,
    private val importLauncher: ManagedActivityResultLauncher<Array<String>, Uri?>
) {
    @Composable
    operator fun invoke() {
            Column() {
                ListItem(
                    headlineContent = HomeScreenSlots.createBookText,
                    leadingContent = HomeScreenSlots.createBookIcon,
                    modifier = Modifier
                        .clickable(
                            onClick = {
                                showContextMenu.value = false
                                navController.navigate("book_create")
                            }
                        ),
                )
                // A thin divider separates the create and import entries.
                HorizontalDivider(thickness = 0.5.dp, color = MaterialTheme.colorScheme.outlineVariant)
                // Both zip and generic binary MIME types are offered, so archive files reported
                // under either type can be picked.
                ListItem(
                    headlineContent = HomeScreenSlots.importBookText,
                    leadingContent = HomeScreenSlots.importBookIcon,
                    modifier = Modifier
                        .clickable(
                            onClick = {
                                showContextMenu.value = false
                                importLauncher.launch(arrayOf("application/zip", "application/octet-stream"))
                            }
                        ),
                )
            }
    }
}
