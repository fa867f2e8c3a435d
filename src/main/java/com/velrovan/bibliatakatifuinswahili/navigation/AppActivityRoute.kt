/*
 * Turns the AppActivity screen into a navigation destination. Its invoke takes the same scope and
 * back-stack entry that a NavHost composable destination supplies, and it draws the screen with
 * the stored activity and controller.
 */
package com.velrovan.bibliatakatifuinswahili.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.AppActivity.AppActivity

/**
 * The activity and controller are fixed at construction and passed unchanged to the screen each
 * time invoke is composed.
 */
internal class AppActivityRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        animatedScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        AppActivity(
            mainActivity = mainActivity,
            navController = navController
        )
    }
}
