/*
 * Composes the overall reading plans screen after passing this screen's route to four utils
 * navigation setters.
 */
package com.velrovan.bibliatakatifuinswahili.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.readingplans.overAllreadingPlans
import com.velrovan.bibliatakatifuinswahili.view.utils

internal class OverAllReadingPlansDestination(private val mainActivity: MainActivity, private val navController: NavHostController) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // All four setters receive the same Screen.overAllreadingPlans.route. The entry's
        // arguments are never read, so this route needs no arguments.
        utils.setScreenHandling_variableForReadingPlans(Screen.overAllreadingPlans.route)
        utils.setReadingplanScreenHandler(Screen.overAllreadingPlans.route)
        utils.setVersereadscreenvalue(Screen.overAllreadingPlans.route)
        utils.setReadingplan_search_screen_backHandler(Screen.overAllreadingPlans.route)


        // The activity comes before the controller here, the reverse of the argument order
        // menuscreen uses.
        overAllreadingPlans(mainActivity, navController)
    }
}
