/*
 * Turns the notification history screen into a navigation destination. invoke passes the
 * constructor's activity and controller to NotificationHistory and does not use the animation
 * scope or back-stack entry.
 */
package com.velrovan.bibliatakatifuinswahili.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.NotificationHistory

class NotificationHistoryRoute(private val mainActivity: MainActivity, private val navController: NavHostController) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
         NotificationHistory(mainActivity,  navController)
    }

}
