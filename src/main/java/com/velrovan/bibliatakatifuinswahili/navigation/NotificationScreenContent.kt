/*
 * Holds the activity and nav controller for the notification destination. When invoked with an
 * AnimatedContentScope receiver, it renders notificationScreen with both.
 */
package com.velrovan.bibliatakatifuinswahili.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.notificationScreen

@OptIn(ExperimentalAnimationApi::class)
class NotificationScreenContent(
    private val mainActivity: MainActivity,
    private val navController: NavHostController,
) {
    /**
     * Invoked per composition of the destination. The entry argument is accepted only to match the
     * expected signature shape.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        notificationScreen(mainActivity, navController)
    }
}
