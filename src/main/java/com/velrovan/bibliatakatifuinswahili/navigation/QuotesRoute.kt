/*
 * Renders the quotes screen: each composition first passes this route and the "QuotesScreen" back
 * tag to utils, then draws quotes with the activity and navigation controller, keeping the utils
 * calls ahead of drawing.
 */
package com.velrovan.bibliatakatifuinswahili.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.image.quotes
import com.velrovan.bibliatakatifuinswahili.view.utils

class QuotesRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        utils.setReadingplanScreenHandler(Screen.quotes.route)
        utils.setScreenBackCondition("QuotesScreen")
        quotes(mainActivity, navController)
    }
}
