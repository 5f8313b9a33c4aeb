/*
 * Shows a settings page with a back button and one list row. The row gives the app name from
 * string resources and the version name from BuildConfig.
 */
package gs.ink.writecho.ui.settings

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import gs.ink.writecho.BuildConfig
import gs.ink.writecho.R

/**
 * 设置页：应用名称与版本。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreen(navController: NavController) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = settingsScreenTitle,
                navigationIcon = { IconButton(onClick = { navController.popBackStack() }, content = settingsScreenBackIcon) }
            )
        }
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            // BuildConfig.VERSION_NAME is a compile-time constant, so this row does not change
            // while the app runs.
            ListItem(headlineContent = { Text(stringResource(R.string.app_name)) }, supportingContent = { Text("版本 ${BuildConfig.VERSION_NAME}") })
        }
    }
}
