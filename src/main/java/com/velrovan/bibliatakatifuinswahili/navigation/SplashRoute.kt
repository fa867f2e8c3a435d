/*
 * Composable entry for the splash destination, invoked with the transition scope and the
 * back-stack entry. It reads no arguments, sets the screen route and the "SplashScreen" tag in
 * utils, then shows AnimationScreen.
 */
package com.velrovan.bibliatakatifuinswahili.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.AnimationScreen
import com.velrovan.bibliatakatifuinswahili.view.utils

class SplashRoute(
    private val navController: NavHostController,
    private val mainActivity: MainActivity
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        utils.setReadingplanScreenHandler(Screen.splash.route)
        utils.setScreenBackCondition("SplashScreen")

        // AnimationScreen receives the same controller and activity this route was constructed
        // with.
        AnimationScreen(
            navController = navController,
            mainActivity = mainActivity
        )
    }
}
