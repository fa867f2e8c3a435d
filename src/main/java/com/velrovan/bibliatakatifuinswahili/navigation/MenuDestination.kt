/*
 * Composes the menu screen after writing three navigation values into utils: the menu route as the
 * reading plan handler, plus fixed back condition and back handler tags.
 */
package com.velrovan.bibliatakatifuinswahili.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.menuscreen
import com.velrovan.bibliatakatifuinswahili.view.utils

internal class MenuDestination(private val navController: NavHostController, private val mainActivity: MainActivity) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // These setters run on every composition of this entry, before menuscreen is composed.
        utils.setReadingplanScreenHandler(Screen.menu.route)
        utils.setScreenBackCondition("MenuScreen")
        utils.setScreenBackHandler("Menu")
        menuscreen(navController, mainActivity)
    }
}
