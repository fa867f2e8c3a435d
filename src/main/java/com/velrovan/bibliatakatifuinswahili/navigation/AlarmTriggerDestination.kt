/*
 * Navigation destination for alarmTriggerScreen, composing it with the activity and nav controller
 * given at construction; as a class with an operator invoke, an instance can be called like a
 * composable function.
 */
package com.velrovan.bibliatakatifuinswahili.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.AlarmScreens.alarmTriggerScreen

internal class AlarmTriggerDestination(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        alarmTriggerScreen(mainActivity, navController)
    }
}
