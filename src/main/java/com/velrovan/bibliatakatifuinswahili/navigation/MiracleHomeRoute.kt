/*
 * Renders the miracle prayers home screen: each composition first passes this route and the
 * "miracleprayerhome" back tag to utils, then draws MiraclePrayers with the activity and
 * navigation controller, in that order.
 */
package com.velrovan.bibliatakatifuinswahili.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.MiraclePrayers
import com.velrovan.bibliatakatifuinswahili.view.utils

class MiracleHomeRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        utils.setReadingplanScreenHandler(Screen.miracelHome.route)
        utils.setScreenBackCondition("miracleprayerhome")
        MiraclePrayers(mainActivity, navController)
    }
}
