/*
 * Connects the font decoration screen to navigation. It holds the activity and nav controller and
 * hands both to fontDecorationScreen whenever the destination is shown under an
 * AnimatedContentScope.
 */
package com.velrovan.bibliatakatifuinswahili.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.fontDecorationScreen

@OptIn(ExperimentalAnimationApi::class)

class FontDecorationScreenContent(
    private val mainActivity: MainActivity,
    private val navController: NavHostController,
) {
    /**
     * The scope receiver limits where this can be called. The route arguments in the back stack
     * entry are not consulted.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        fontDecorationScreen(mainActivity, navController)
    }
}
