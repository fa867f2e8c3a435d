/*
 * Shows the subscription screen: each composition passes this route and the "subscription" back
 * tag to utils, then draws subscription with only the activity, since this route holds no
 * navigation controller.
 */
package com.velrovan.bibliatakatifuinswahili.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.subscription.subscription
import com.velrovan.bibliatakatifuinswahili.view.utils

class SubscriptionRoute(
    private val mainActivity: MainActivity
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        utils.setReadingplanScreenHandler(Screen.subscription.route)
        utils.setScreenBackCondition("subscription")
        subscription(mainActivity)
    }
}
