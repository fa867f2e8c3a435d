/*
 * Navigation destination for alarmHomeScreen: its invoke composes that screen with the stored
 * activity and nav controller, and this class itself sets no utils state before doing so.
 */
package com.velrovan.bibliatakatifuinswahili.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.AlarmScreens.alarmHomeScreen

internal class AlarmHomeDestination(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        alarmHomeScreen(mainActivity, navController)
    }
}
