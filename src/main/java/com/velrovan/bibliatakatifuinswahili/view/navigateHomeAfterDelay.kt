/*
 * Waits half a second, then navigates to the home route built from literal "null" segments.
 */
package com.velrovan.bibliatakatifuinswahili.view

import androidx.navigation.NavHostController

import com.velrovan.bibliatakatifuinswahili.navigation.Screen

import kotlinx.coroutines.delay

internal suspend fun navigateHomeAfterDelay(navController: NavHostController) {
    // delay is cancellable, so cancelling the calling coroutine during the wait skips the
    // navigation.
    delay(500)
    navController.navigate(Screen.home.route + "/" + "null" + " /null " + "/null /null")
}
