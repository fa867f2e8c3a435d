/*
 * Renders the daily verse screen for its destination: each composition first passes this route and
 * the "DailyVersScreen" back tag to utils, then draws daily_verse with the activity and navigation
 * controller.
 */
package com.velrovan.bibliatakatifuinswahili.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.daily_verse
import com.velrovan.bibliatakatifuinswahili.view.utils

class DailyVerseRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        utils.setReadingplanScreenHandler(Screen.daily_verse.route)
        utils.setScreenBackCondition("DailyVersScreen")
        daily_verse(mainActivity, navController)
    }
}
