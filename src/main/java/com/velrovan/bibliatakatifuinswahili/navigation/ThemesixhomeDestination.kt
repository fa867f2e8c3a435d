/*
 * Composes themesixhomeScreen as a navigation destination after calling two utils back setters for
 * it.
 */
package com.velrovan.bibliatakatifuinswahili.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.themesixhomeScreen
import com.velrovan.bibliatakatifuinswahili.view.utils

internal class ThemesixhomeDestination(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {


    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {

        // The back condition takes the Screen route, while the back handler below takes a literal
        // string.
        utils.setScreenBackCondition(Screen.themesixhomeScreen.route)
        utils.setScreenBackHandler("themeSixHomeScreen")
// Runs after both setters on each recomposition.
themesixhomeScreen(mainActivity, navController)

    }
}
