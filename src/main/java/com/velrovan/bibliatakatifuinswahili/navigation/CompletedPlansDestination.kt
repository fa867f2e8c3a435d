/*
 * Composes completedPlans as a navigation destination after passing Screen.completedPlans.route to
 * the same four utils setters the active plan destination uses.
 */
package com.velrovan.bibliatakatifuinswahili.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.readingplans.completedPlans
import com.velrovan.bibliatakatifuinswahili.view.utils

internal class CompletedPlansDestination(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {


    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {

        // These run on each recomposition, in this order, before the screen below composes.
        utils.setReadingplanScreenHandler(Screen.completedPlans.route)
        utils.setVersereadscreenvalue(Screen.completedPlans.route)
        utils.setScreenHandling_variableForReadingPlans(Screen.completedPlans.route)
        utils.setReadingplan_search_screen_backHandler(Screen.completedPlans.route)
// Gets the activity and controller held since construction.
completedPlans(mainActivity, navController)

    }
}
