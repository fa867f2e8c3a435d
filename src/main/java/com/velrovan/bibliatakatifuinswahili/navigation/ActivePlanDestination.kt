/*
 * Composes activePlanScreen as a navigation destination, first passing its own route to four utils
 * setters.
 */
package com.velrovan.bibliatakatifuinswahili.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.readingplans.activePlanScreen
import com.velrovan.bibliatakatifuinswahili.view.utils

internal class ActivePlanDestination(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {


    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {

        // These setters sit in the composable body, so they run again on every recomposition,
        // always before the screen below.
        utils.setReadingplanScreenHandler(Screen.activePlanScreen.route)
        utils.setVersereadscreenvalue(Screen.activePlanScreen.route)
        utils.setScreenHandling_variableForReadingPlans(Screen.activePlanScreen.route)
        utils.setReadingplan_search_screen_backHandler(Screen.activePlanScreen.route)
// Receives the same activity and controller the class was built with.
activePlanScreen(mainActivity, navController)

    }
}
