/*
 * Chooses a one-pane or two-pane navigation layout from the available width, then maps each route
 * string to its screen. On narrow screens a single NavHost starts at "home", and detail screens
 * stack on top of it. On wide screens the home list fills the left third, and a second NavHost
 * fills the right two thirds, starting on an empty placeholder. Both hosts register the same
 * routes through detailRoutes, so a route string built by any screen resolves the same way in
 * either layout.
 */
package gs.ink.writecho.ui

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.unit.dp
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import gs.ink.writecho.ui.book.BookDetailScreen
import gs.ink.writecho.ui.book.BookEditScreen
import gs.ink.writecho.ui.category.CategoryManageScreen
import gs.ink.writecho.ui.chapter.ChapterEditScreen
import gs.ink.writecho.ui.home.HomeScreen
import gs.ink.writecho.ui.search.SearchScreen
import gs.ink.writecho.ui.settingbook.SettingBookScreen
import gs.ink.writecho.ui.settingbook.SettingEntryEditScreen
import gs.ink.writecho.ui.settings.SettingsScreen
import gs.ink.writecho.ui.statistics.StatisticsScreen
import gs.ink.writecho.ui.volume.VolumeChapterListScreen

@Composable
fun WritechoNavHost(modifier: Modifier = Modifier) {
    // This controller is remembered outside the width branch, so the phone back stack stays in
    // composition while the wide layout is showing.
    val navController = rememberNavController()
    // Starts as false, so the first composition draws the phone layout until the measured width
    // switches it.
    var isExpanded by remember { mutableStateOf(false) }

    BoxWithConstraints {
        // The width is measured inside BoxWithConstraints and written back into state, which
        // recomposes the caller; at 900.dp this picks the two-pane layout, and at 840.dp or below
        // it stays single-pane.
        isExpanded = maxWidth > 840.dp
    }

    if (isExpanded) {
        // This controller is remembered inside the wide branch, so its back stack is dropped when
        // the width falls back below the threshold.
        val tabletNavController = rememberNavController()
        Row(modifier = modifier.fillMaxSize()) {
            // With weights 1 and 2, a 1200.dp width gives the list about 400.dp and the detail
            // pane about 800.dp, less the 1.dp divider.
            Box(Modifier.weight(1f).fillMaxHeight()) {
                // HomeScreen gets the tablet controller, so its navigation calls open screens in
                // the right-hand pane rather than replacing the list.
                HomeScreen(tabletNavController)
            }
            VerticalDivider(
                modifier = Modifier.fillMaxHeight().width(1.dp).blur(1.dp),
                thickness = 0.5.dp,
                color = MaterialTheme.colorScheme.outline.copy(alpha = 0.25f),
            )
            Box(Modifier.weight(2f).fillMaxHeight().background(MaterialTheme.colorScheme.background)) {
                DetailNavHost(tabletNavController, modifier)
            }
        }
    } else {
        PhoneNavHost(navController, modifier)
    }
}

@Composable
private fun PhoneNavHost(navController: androidx.navigation.NavHostController, modifier: Modifier) {
    // A push slides the new screen in from a full width to the right while the old one slides out
    // to the left. A pop reverses both directions. Each slide is paired with a 200 ms fade.
    NavHost(
        navController = navController,
        startDestination = "home",
        modifier = modifier,
        enterTransition = {
            slideInHorizontally(initialOffsetX = { it }) +
                fadeIn(animationSpec = tween(200))
        },
        exitTransition = {
            slideOutHorizontally(targetOffsetX = { -it }) +
                fadeOut(animationSpec = tween(200))
        },
        popEnterTransition = {
            slideInHorizontally(initialOffsetX = { -it }) +
                fadeIn(animationSpec = tween(200))
        },
        popExitTransition = {
            slideOutHorizontally(targetOffsetX = { it }) +
                fadeOut(animationSpec = tween(200))
        },
    ) {
        composable("home") {
            HomeScreen(navController)
        }
        // Detail routes are added beside "home", so they stack over the list on phones.
        detailRoutes(navController)
    }
}

@Composable
private fun DetailNavHost(navController: androidx.navigation.NavHostController, modifier: Modifier) {
    // Uses the same transitions as the phone host; only the start destination differs.
    NavHost(
        navController = navController,
        startDestination = "empty",
        modifier = modifier,
        enterTransition = {
            slideInHorizontally(initialOffsetX = { it }) +
                fadeIn(animationSpec = tween(200))
        },
        exitTransition = {
            slideOutHorizontally(targetOffsetX = { -it }) +
                fadeOut(animationSpec = tween(200))
        },
        popEnterTransition = {
            slideInHorizontally(initialOffsetX = { -it }) +
                fadeIn(animationSpec = tween(200))
        },
        popExitTransition = {
            slideOutHorizontally(targetOffsetX = { it }) +
                fadeOut(animationSpec = tween(200))
        },
    ) {
        // This placeholder keeps the right pane blank until HomeScreen first navigates.
        composable("empty") {}
        detailRoutes(navController)
    }
}

/**
 * This is the single route table shared by both hosts. Each numeric argument is declared as
 * LongType, and the ?: 0L fallbacks give 0 when the entry carries no arguments bundle.
 */
private fun androidx.navigation.NavGraphBuilder.detailRoutes(
    navController: androidx.navigation.NavHostController,
) {
    composable(
        "book_detail/{bookId}",
        arguments = listOf(navArgument("bookId") { type = NavType.LongType }),
    ) { backStackEntry ->
        val bookId = backStackEntry.arguments?.getLong("bookId") ?: 0L
        BookDetailScreen(bookId, navController)
    }

    composable(
        "book_edit/{bookId}",
        arguments = listOf(navArgument("bookId") { type = NavType.LongType }),
    ) { backStackEntry ->
        val bookId = backStackEntry.arguments?.getLong("bookId") ?: 0L
        BookEditScreen(bookId, navController)
    }

    composable("book_create") {
        // An id of -1 tells BookEditScreen to create a book rather than load one.
        BookEditScreen(-1L, navController)
    }

    composable(
        "volume_chapters/{volumeId}",
        arguments = listOf(navArgument("volumeId") { type = NavType.LongType }),
    ) { backStackEntry ->
        val volumeId = backStackEntry.arguments?.getLong("volumeId") ?: 0L
        VolumeChapterListScreen(volumeId, navController)
    }

    composable(
        "chapter_edit/{chapterId}",
        arguments = listOf(navArgument("chapterId") { type = NavType.LongType }),
    ) { backStackEntry ->
        val chapterId = backStackEntry.arguments?.getLong("chapterId") ?: 0L
        ChapterEditScreen(chapterId, navController)
    }

    // The title is an optional query argument with an empty default. "chapter_create/3/7" opens
    // with an empty title, while "chapter_create/3/7?title=Intro" prefills "Intro"; volume 3 and
    // book 7 are required path segments.
    composable(
        "chapter_create/{volumeId}/{bookId}?title={title}",
        arguments = listOf(
            navArgument("volumeId") { type = NavType.LongType },
            navArgument("bookId") { type = NavType.LongType },
            navArgument("title") { type = NavType.StringType; defaultValue = "" },
        ),
    ) { backStackEntry ->
        val volumeId = backStackEntry.arguments?.getLong("volumeId") ?: 0L
        val bookId = backStackEntry.arguments?.getLong("bookId") ?: 0L
        val title = backStackEntry.arguments?.getString("title") ?: ""
        // A chapter id of -1 selects creation, and the volume and book ids tell the new chapter
        // where it belongs.
        ChapterEditScreen(-1L, navController, volumeId = volumeId, bookId = bookId, initialTitle = title)
    }

    composable(
        "setting_book/{bookId}",
        arguments = listOf(navArgument("bookId") { type = NavType.LongType }),
    ) { backStackEntry ->
        val bookId = backStackEntry.arguments?.getLong("bookId") ?: 0L
        SettingBookScreen(bookId, navController)
    }

    composable(
        "setting_entry_edit/{entryId}",
        arguments = listOf(navArgument("entryId") { type = NavType.LongType }),
    ) { backStackEntry ->
        val entryId = backStackEntry.arguments?.getLong("entryId") ?: 0L
        SettingEntryEditScreen(entryId, navController)
    }

    composable(
        "setting_entry_create/{bookId}",
        arguments = listOf(navArgument("bookId") { type = NavType.LongType }),
    ) { backStackEntry ->
        val bookId = backStackEntry.arguments?.getLong("bookId") ?: 0L
        // As with chapters, -1 marks a new entry, and bookId names the book it is created under.
        SettingEntryEditScreen(-1L, navController, bookId = bookId)
    }

    // The remaining routes take no arguments and pass only the controller of whichever host holds
    // them.
    composable("search") {
        SearchScreen(navController)
    }

    composable("statistics") {
        StatisticsScreen(navController)
    }

    composable("settings") {
        SettingsScreen(navController)
    }

    composable("categories") {
        CategoryManageScreen(navController)
    }
}
