/*
 * Composes the plans-by-category screen once four utils setters have been given
 * Screen.plansbycategory.route. It uses neither the entry nor the animation scope.
 */
package com.velrovan.bibliatakatifuinswahili.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.readingplans.plansbycategory
import com.velrovan.bibliatakatifuinswahili.view.utils

internal class PlansByCategoryDestination(private val mainActivity: MainActivity, private val navController: NavHostController) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {

        // ReadingPlansHomeDestination calls these same four setters in the same order, each with
        // its own route.
        utils.setReadingplanScreenHandler(Screen.plansbycategory.route)
        utils.setVersereadscreenvalue(Screen.plansbycategory.route)
        utils.setScreenHandling_variableForReadingPlans(Screen.plansbycategory.route)
        utils.setReadingplan_search_screen_backHandler(Screen.plansbycategory.route)

        // The screen is built only from the activity and the controller; it takes no arguments
        // from the entry.
        plansbycategory(mainActivity, navController)
    }
}
