/*
 * Zero-argument callable that, when invoked, navigates the given NavHostController to the
 * notification history route.
 */
package com.velrovan.bibliatakatifuinswahili.view

import androidx.navigation.NavHostController

import com.velrovan.bibliatakatifuinswahili.navigation.Screen

class NavigateNotificationHistoryAction(private val navHostController: NavHostController) : () -> Unit {
    override operator fun invoke() {
        navHostController.navigate(Screen.NotificationHistory.route)
    }
}
