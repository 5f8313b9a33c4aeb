/*
 * Shows the stored categories in a list, with a button to add one, an edit icon to rename one and
 * a delete icon that removes one at once. Two local states choose the dialog on screen:
 * showAddDialog for adding, and renaming, which holds the category being renamed. Both cases use
 * the same name dialog. That dialog trims the entered name, passes it to the matching view model
 * call and then closes. The list refreshes when the view model's categories flow emits again after
 * a change.
 */
package gs.ink.writecho.ui.category

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import gs.ink.writecho.data.model.Category
import gs.ink.writecho.ui.theme.LightPrimary

/**
 * 分类管理：列表、新建、重命名、删除。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CategoryManageScreen(navController: NavController, viewModel: CategoryManageViewModel = hiltViewModel()) {
    // The list is collected from the view model's StateFlow and redraws whenever the repository
    // emits.
    val categories by viewModel.categories.collectAsState()
    var showAddDialog by remember { mutableStateOf(false) }
    // The category being renamed; null while no rename dialog is open.
    var renaming by remember { mutableStateOf<Category?>(null) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("分类管理") },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回")
                    }
                }
            )
        },
        floatingActionButton = {
            FloatingActionButton(
                onClick = { showAddDialog = true },
                shape = RoundedCornerShape(16.dp),
                containerColor = LightPrimary
            ) { Icon(Icons.Default.Add, "新建分类", tint = Color.White) }
        }
    ) { padding ->
        LazyColumn(Modifier.fillMaxSize().padding(padding)) {
            // Keying rows by id keeps each row tied to its category when others are inserted or
            // deleted.
            items(categories, key = { it.id }) { category ->
                ListItem(
                    headlineContent = { Text(category.name) },
                    trailingContent = {
                        androidx.compose.foundation.layout.Row {
                            IconButton(onClick = { renaming = category }) { Icon(Icons.Default.Edit, "重命名") }
                            // Delete goes straight to the view model. No confirmation dialog is
                            // shown.
                            IconButton(onClick = { viewModel.deleteCategory(category) }) {
                                Icon(Icons.Default.Delete, "删除", tint = MaterialTheme.colorScheme.error)
                            }
                        }
                    }
                )
            }
        }
    }

    if (showAddDialog) {
        // The add dialog starts with an empty name. Closing it, either by cancelling or after a
        // confirm, resets the flag.
        CategoryNameDialog("新建分类", "", { showAddDialog = false }) { viewModel.addCategory(it) }
    }
    // A non-null renaming opens the dialog filled with the current name. Closing it sets renaming
    // back to null.
    renaming?.let { category ->
        CategoryNameDialog("重命名分类", category.name, { renaming = null }) { viewModel.renameCategory(category, it) }
    }
}

/** A name dialog; a blank name does nothing. */
@Composable
private fun CategoryNameDialog(title: String, initial: String, onDismiss: () -> Unit, onConfirm: (String) -> Unit) {
    // The state is remembered without a key. It starts from initial each time the dialog enters
    // composition, and the dialog leaves composition whenever it closes.
    var name by remember { mutableStateOf(initial) }
    // Confirming with a blank name does nothing and leaves the dialog open. A name such as "  小说 "
    // is saved as "小说". The blank check comes first, so the trimmed name is never empty.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = { OutlinedTextField(name, { name = it }, label = { Text("分类名称") }, singleLine = true) },
        confirmButton = {
            TextButton(onClick = { if (name.isNotBlank()) { onConfirm(name.trim()); onDismiss() } }) { Text("确定") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("取消") } }
    )
}
