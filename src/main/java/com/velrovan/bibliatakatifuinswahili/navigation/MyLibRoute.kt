/*
 * Renders the library screen: each composition first passes this route and the "libScreen" back
 * tag to utils, then draws myLibrary with the activity and navigation controller, keeping the
 * utils calls ahead of drawing.
 */
package com.velrovan.bibliatakatifuinswahili.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.myLibrary
import com.velrovan.bibliatakatifuinswahili.view.utils

class MyLibRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        utils.setReadingplanScreenHandler(Screen.mylib.route)
        utils.setScreenBackCondition("libScreen")
        myLibrary(mainActivity, navController)
    }
}
