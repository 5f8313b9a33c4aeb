/*
 * Edits the name and content of a setting entry. On entering the composition, it asks
 * SettingEntryEditViewModel to load entryId, or to prepare a new entry in bookId. It then shows
 * the view model's title and content flows in two fields, and every edit goes straight back
 * through setTitle or setContent. Saving passes a callback that pops the back stack, so the screen
 * closes only when the view model invokes that callback.
 */
package gs.ink.writecho.ui.settingbook

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

/**
 * 设定条目编辑：entryId of -1 creates an entry in bookId.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingEntryEditScreen(
    entryId: Long,
    navController: NavController,
    bookId: Long = 0L,
    viewModel: SettingEntryEditViewModel = hiltViewModel()
) {
    // Keyed on both ids, so load runs when the effect first enters composition and again only if
    // either id changes, not on every recomposition.
    LaunchedEffect(entryId, bookId) { viewModel.load(entryId, bookId) }
    val title by viewModel.entryTitle.collectAsState()
    val content by viewModel.entryContent.collectAsState()

    // The top bar title tests entryId > 0, so any id of 0 or below shows "新建条目", not only -1.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(if (entryId > 0) "编辑条目" else "新建条目") },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }, content = SettingEntryEditScreenSlots.backIcon)
                },
                actions = {
                    TextButton(
                        onClick = { viewModel.save { navController.popBackStack() } },
                        content = SettingEntryEditScreenSlots.saveText
                    )
                }
            )
        }
    ) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Each keystroke calls setTitle, and the new value comes back through entryTitle, so
            // the field shows only what the view model holds.
            OutlinedTextField(
                title, viewModel::setTitle, Modifier.fillMaxWidth(),
                label = SettingEntryEditScreenSlots.nameLabel, singleLine = true
            )
            // weight(1f) gives the content field all the column height left below the name field.
            OutlinedTextField(
                content, viewModel::setContent, Modifier.fillMaxWidth().weight(1f),
                label = SettingEntryEditScreenSlots.contentLabel
            )
        }
    }
}
