/*
 * Draws the menu home destination. Before calling menuscreenHome, it writes several shared values
 * held in utils and the view package, then passes a flag that is remembered across recompositions.
 */
package com.velrovan.bibliatakatifuinswahili.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.demourl
import com.velrovan.bibliatakatifuinswahili.view.oneTimeCall
import com.velrovan.bibliatakatifuinswahili.view.menuscreenHome
import com.velrovan.bibliatakatifuinswahili.view.utils

class MenuScreenHomeRoute(private val navController:NavHostController,private val mainActivity: MainActivity) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // These writes run during composition, so they repeat on every recomposition, not only
        // when the destination is first shown.
        utils.readingplanScreenHandler = Screen.hambarMenuScreen.route

        utils.screenBackHandler = "Menu"
        oneTimeCall = false

        utils.screenBackCondition = "menuscreenHome"


        // The flag starts empty and lasts across recompositions. A new empty flag is made whenever
        // this destination leaves composition and enters it again.
        val flag = remember { mutableStateOf("") }
        // Reset on each composition, just before menuscreenHome runs.
        demourl = ""

        menuscreenHome(navController, mainActivity,flag)
    }




}
