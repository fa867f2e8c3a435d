/*
 * Destination wrapper for theme colour selection. It keeps the activity and nav controller and, on
 * invocation under an AnimatedContentScope, draws themeColorSelectScreen with them.
 */
package com.velrovan.bibliatakatifuinswahili.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.themeColorSelectScreen

@OptIn(ExperimentalAnimationApi::class)
class ThemeColorSelectScreenContent(
    private val mainActivity: MainActivity,
    private val navController: NavHostController,
) {
    /**
     * Runs on every recomposition of the destination. No route arguments are read from the back
     * stack entry.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        themeColorSelectScreen(mainActivity, navController)
    }
}
