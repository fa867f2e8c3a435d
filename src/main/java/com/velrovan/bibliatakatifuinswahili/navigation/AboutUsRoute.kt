/*
 * Composable entry for the AboutUs destination. A NavHost can call an instance like a function,
 * because invoke is an operator that takes the transition scope and the back-stack entry.
 */
package com.velrovan.bibliatakatifuinswahili.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.AboutUs
import com.velrovan.bibliatakatifuinswahili.view.utils

class AboutUsRoute(
    private val navController: NavHostController,
    private val mainActivity: MainActivity
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // Both utils calls sit in the composable body, so they run again on every recomposition,
        // each time before AboutUs is drawn.
        utils.setReadingplanScreenHandler(Screen.AboutUs.route)
        utils.setScreenBackCondition("AboutUsScreen")

        AboutUs(
            navController = navController,
            mainActivity = mainActivity
        )
    }
}
