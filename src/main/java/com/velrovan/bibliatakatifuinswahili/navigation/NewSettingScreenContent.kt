/*
 * Navigation wrapper for the settings destination. It captures the activity and nav controller at
 * construction and passes them to newSettingScreen each time the invoke operator runs inside an
 * AnimatedContentScope.
 */
package com.velrovan.bibliatakatifuinswahili.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.newSettingScreen

@OptIn(ExperimentalAnimationApi::class)
class NewSettingScreenContent(
    private val mainActivity: MainActivity,
    private val navController: NavHostController,
) {
    /**
     * The body only delegates, so any state or back handling belongs to newSettingScreen.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        newSettingScreen(mainActivity, navController)
    }
}
