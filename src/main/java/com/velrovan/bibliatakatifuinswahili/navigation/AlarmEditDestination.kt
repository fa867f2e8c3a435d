/*
 * Navigation destination whose invoke composes alarmEditScreen with the activity and nav
 * controller it was constructed with; unlike the reading plan destinations, it sets no utils state
 * first.
 */
package com.velrovan.bibliatakatifuinswahili.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.AlarmScreens.alarmEditScreen

internal class AlarmEditDestination(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {

        alarmEditScreen(mainActivity, navController)

        }
}
