/*
 * Gathers the home screen's slot lambdas in one object, so callers reach them as HomeScreenSlots
 * members. Each property only refers to a top-level lambda value defined in its own file, so every
 * read returns the same instance. Most properties are plain () -> Unit slots. actionDialogCancel,
 * createBookButton and importBookButton take a RowScope receiver, so they can be passed only to
 * Row-scoped parameters such as a button's content.
 */
package gs.ink.writecho.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/** The home screen's fixed slot contents, one shared instance each. */
object HomeScreenSlots {
  internal val title: @Composable () -> Unit = homeScreenTitle
  internal val searchIcon: @Composable () -> Unit = homeScreenSearchIcon
  internal val statisticsIcon: @Composable () -> Unit = homeScreenStatisticsIcon
  internal val settingsIcon: @Composable () -> Unit = homeScreenSettingsIcon
  internal val allCategoryLabel: @Composable () -> Unit = homeScreenAllCategoryLabel
  internal val manageCategoriesIcon: @Composable () -> Unit = homeScreenManageCategoriesIcon
  internal val newBookIcon: @Composable () -> Unit = homeScreenNewBookIcon
  internal val createBookText: @Composable () -> Unit = homeScreenCreateBookText
  internal val createBookIcon: @Composable () -> Unit = homeScreenCreateBookIcon
  internal val importBookText: @Composable () -> Unit = homeScreenImportBookText
  internal val importBookIcon: @Composable () -> Unit = homeScreenImportBookIcon
  internal val actionDialogText: @Composable () -> Unit = homeScreenActionDialogText
  internal val actionDialogCancel: @Composable RowScope.() -> Unit = homeScreenActionDialogCancel
  internal val actionDialogTitle: @Composable () -> Unit = homeScreenActionDialogTitle
  internal val createBookButton: @Composable RowScope.() -> Unit = homeScreenCreateBookButton
  internal val importBookButton: @Composable RowScope.() -> Unit = homeScreenImportBookButton
}
