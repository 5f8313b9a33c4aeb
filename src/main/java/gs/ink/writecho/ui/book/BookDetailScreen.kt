/*
 * Shows one book's detail screen. It loads the book by id into the view model, collects the book,
 * its volumes and its setting entries as Compose state, and draws either a spinner or a scaffold
 * whose top bar and body come from helper composables. Local copies of volumes and entries are
 * kept for drag reordering. Export, delete and add-volume dialogs are driven by boolean flags.
 * Confirming an export goes through checkAndExport, which either starts the export at once or
 * opens a permission request whose result callback starts it.
 */
package gs.ink.writecho.ui.book

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun BookDetailScreen(bookId: Long, navController: NavController, viewModel: BookDetailViewModel = hiltViewModel()) {
    // Keyed on bookId, so loadBook runs once per id rather than on every recomposition.
    LaunchedEffect(bookId) { viewModel.loadBook(bookId) }
    // The State object is kept as well as the delegate so BookDetailDeleteButton can read the
    // current book when it is clicked.
    val bookState = viewModel.book.collectAsState()
    val book by bookState
    val volumes by viewModel.volumes.collectAsState()
    val settingEntries by viewModel.settingEntries.collectAsState()
    // Dialog flags are held as State objects so the helper composables they are passed to can open
    // or close the dialogs.
    val showDeleteDialogState = remember { mutableStateOf(false) }
    var showDeleteDialog by showDeleteDialogState
    val showExportConfirmState = remember { mutableStateOf(false) }
    var showExportConfirm by showExportConfirmState
    val showContextMenu = remember { mutableStateOf(false) }
    val contextMenuXY = remember { mutableStateOf(IntOffset.Zero) }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val configuration = LocalConfiguration.current
    // Widths above 600dp count as wide; the flag is passed on to the content composable.
    val isWideScreen = configuration.screenWidthDp > 600
    // -1 means no volume is being dragged; the entry drag index below uses the same convention.
    val volDragIndex = remember { mutableIntStateOf(-1) }
    val volDragOffset = remember { mutableFloatStateOf(0f) }
    // remember has no key, so after the first composition this list changes only through the
    // effect below or through drag handling.
    val orderedVolumes = remember { mutableStateOf(volumes) }
    // The sync is skipped during a drag so new data does not overwrite the order being dragged. An
    // update that arrives mid-drag is not reapplied afterwards until volumes emits again.
    LaunchedEffect(volumes) { if (volDragIndex.intValue < 0) orderedVolumes.value = volumes }
    val entryDragIndex = remember { mutableIntStateOf(-1) }
    val entryDragOffset = remember { mutableFloatStateOf(0f) }
    val orderedEntries = remember { mutableStateOf(settingEntries) }
    LaunchedEffect(settingEntries) { if (entryDragIndex.intValue < 0) orderedEntries.value = settingEntries }
    // Converts 64dp to pixels at the current density, for example 168px at density 2.625.
    val dragThreshold = with(LocalDensity.current) { 64.dp.toPx() }

    // Keys are the message values read at composition, so the effect reruns whenever either one
    // changes. Each message is toasted and then cleared, which lets the same text trigger again
    // later.
    LaunchedEffect(viewModel.exportResult, viewModel.exportError) {
        viewModel.exportResult?.let {
            Toast.makeText(context, it, Toast.LENGTH_LONG).show()
            viewModel.clearExportMessage()
        }
        viewModel.exportError?.let {
            Toast.makeText(context, it, Toast.LENGTH_LONG).show()
            viewModel.clearExportMessage()
        }
    }

    // The settings screen's result does not report a grant, so the callback checks
    // isExternalStorageManager again before exporting.
    val manageStorageLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                scope.launch { viewModel.exportBook() }
            } else {
                Toast.makeText(context, "需要存储权限才能导出文件", Toast.LENGTH_LONG).show()
            }
        }
    }

    // Used only below Android R, for the runtime WRITE_EXTERNAL_STORAGE request.
    val storagePermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) {
            scope.launch { viewModel.exportBook() }
        } else {
            Toast.makeText(context, "需要存储权限才能导出文件", Toast.LENGTH_LONG).show()
        }
    }

    // Copying the delegated property into a local val lets the null check smart-cast it.
    val currentBook = book
    if (currentBook != null) {
        // BookDetailSurface and BookDetailScreenContent return composable lambdas that are invoked
        // right away, the content one with the scaffold padding.
        Scaffold(
            topBar = {
                BookDetailSurface(navController, currentBook, showDeleteDialogState)()
            }
        ) { padding ->
            BookDetailScreenContent(contextMenuXY, showContextMenu, isWideScreen, bookId, currentBook, showExportConfirmState, showDeleteDialogState,
                orderedVolumes, volDragIndex, navController, volDragOffset, viewModel,
                dragThreshold, orderedEntries, entryDragIndex, entryDragOffset)(padding)
        }
    } else {
        // Shown while book is null, which includes the time before loadBook has produced a value.
        Box(Modifier.fillMaxSize(), Alignment.Center) { CircularProgressIndicator() }
    }

    // Export confirm dialog
    if (showExportConfirm) {
        val shape = RoundedCornerShape(16.dp)
        // Confirming first hides the dialog and then calls checkAndExport, which may leave the app
        // for a permission screen.
        AlertDialog(
            onDismissRequest = { showExportConfirm = false },
            shape = shape,
            title = { exportDialogTitle() },
            text = { exportDialogText() },
            confirmButton = {
                TextButton(onClick = {
                    showExportConfirm = false
                    checkAndExport(scope, context, manageStorageLauncher, storagePermissionLauncher, viewModel)
                }) { exportConfirmText() }
            },
            dismissButton = { TextButton(onClick = { showExportConfirm = false }) { exportCancelText() } }
        )
    }

    // Deletion itself is handled by BookDetailDeleteButton, which receives the dialog flag, the
    // book state and the nav controller.
    if (showDeleteDialog) {
        val shape = RoundedCornerShape(16.dp)
        AlertDialog(
            onDismissRequest = { showDeleteDialog = false },
            shape = shape,
            confirmButton = {
                BookDetailDeleteButton(showDeleteDialogState, bookState, viewModel, navController)()
            },
            dismissButton = { TextButton(onClick = { showDeleteDialog = false }) { deleteCancelText() } },
            title = { deleteDialogTitle() },
            text = { Text("确定要删除《${book?.title}》吗？此操作不可撤销。") }
        )
    }

    // The flag lives on the view model, so screen code elsewhere can open this dialog by setting
    // it.
    if (viewModel.showAddVolumeDialog) {
        // Because this remember sits inside the if block, it leaves composition when the dialog
        // closes, so the name starts empty each time the dialog opens.
        var volName by remember { mutableStateOf("") }
        val shape = RoundedCornerShape(16.dp)
        AlertDialog(
            onDismissRequest = { viewModel.showAddVolumeDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    if (volName.isNotBlank() && book != null) {
                        // A blank name, or a book that has not loaded, leaves the dialog open and
                        // adds nothing.
                        viewModel.addVolume(volName, book!!.id)
                        viewModel.showAddVolumeDialog = false
                    }
                }) { addVolumeConfirmText() }
            },
            shape = shape,
            dismissButton = { TextButton(onClick = { viewModel.showAddVolumeDialog = false }) { addVolumeCancelText() } },
            title = { addVolumeTitle() },
            text = {
                OutlinedTextField(
                    value = volName,
                    onValueChange = { volName = it },
                    label = { volumeNameLabel() },
                    singleLine = true,
                    shape = RoundedCornerShape(12.dp)
                )
            }
        )
    }
}

// Exports right away when storage access is already granted, otherwise asks for it first.
private fun checkAndExport(
    scope: CoroutineScope,
    context: Context,
    manageStorageLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    storagePermissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    vm: BookDetailViewModel
) {
    // From Android R onward, export needs all-files access. Older versions use the
    // WRITE_EXTERNAL_STORAGE runtime permission.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        if (Environment.isExternalStorageManager()) {
            scope.launch { vm.exportBook() }
        } else {
            try {
                // The first attempt opens the app-specific all-files access page, addressed by a
                // package: URI built from this app's package name.
                manageStorageLauncher.launch(
                    Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION).apply {
                        data = Uri.parse("package:${context.packageName}")
                    }
                )
            } catch (e: Exception) {
                // If the app-specific page cannot be launched, the general all-files access list
                // is opened instead. Either way, the result goes to manageStorageLauncher's
                // callback.
                manageStorageLauncher.launch(
                    Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
                )
            }
        }
    } else {
        // When the permission is already granted, the export starts straight away with no prompt.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            scope.launch { vm.exportBook() }
        } else {
            // The grant result arrives in storagePermissionLauncher's callback, which starts the
            // export or shows a toast.
            storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }
}
