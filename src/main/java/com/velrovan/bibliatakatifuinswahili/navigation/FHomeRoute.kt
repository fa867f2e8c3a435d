/*
 * Turns the FHomeScreen composable into a navigation destination whose invoke takes a NavHost
 * destination's scope and entry.
 */
package com.velrovan.bibliatakatifuinswahili.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.nearbychurch.FHomeScreen

internal class FHomeRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        animatedScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // No route arguments are used. The screen gets only the stored activity and controller.
        FHomeScreen(mainActivity, navController)
    }
}
