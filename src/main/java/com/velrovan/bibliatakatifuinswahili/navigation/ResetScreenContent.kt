/*
 * Thin destination adapter for the reset screen. It stores the activity and nav controller and
 * calls resetScreen with them from the scope-bound invoke operator.
 */
package com.velrovan.bibliatakatifuinswahili.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.resetScreen

@OptIn(ExperimentalAnimationApi::class)

class ResetScreenContent(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    /**
     * Pure delegation. Whatever the reset screen does with the activity or controller happens
     * inside resetScreen.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        resetScreen(mainActivity, navController)
    }
}
