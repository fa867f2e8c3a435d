/*
 * Composes onboarding as a navigation destination, first recording its route with one reading plan
 * setter and a fixed back condition.
 */
package com.velrovan.bibliatakatifuinswahili.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.onboarding
import com.velrovan.bibliatakatifuinswahili.view.utils

/**
 * Parameters come as controller then activity, the order onboarding takes them.
 */
internal class OnboardDestination(
    private val navController: NavHostController,
    private val mainActivity: MainActivity
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {


        utils.setReadingplanScreenHandler(Screen.onboard.route)
        // A literal string, not a Screen route.
        utils.setScreenBackCondition("SplashScreen")
        onboarding(navController,mainActivity)

    }
}
