/*
 * Composes the reading plans home screen after four utils setters record
 * Screen.readingplanshome.route. PlansByCategoryDestination runs the same sequence with its own
 * route.
 */
package com.velrovan.bibliatakatifuinswahili.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.readingplans.readingplanshome
import com.velrovan.bibliatakatifuinswahili.view.utils

internal class ReadingPlansHomeDestination(private val mainActivity: MainActivity, private val navController: NavHostController) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // These run on every composition of the entry, so coming back to this screen writes the
        // home route again over the values these setters hold.
        utils.setReadingplanScreenHandler(Screen.readingplanshome.route)
        utils.setVersereadscreenvalue(Screen.readingplanshome.route)
        utils.setScreenHandling_variableForReadingPlans(Screen.readingplanshome.route)
        utils.setReadingplan_search_screen_backHandler(Screen.readingplanshome.route)

        readingplanshome(mainActivity, navController)
    }
}
