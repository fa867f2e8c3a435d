/*
 * Reads the category and categoryname string arguments from the back-stack entry and draws
 * popularverse with them. The destination's route therefore needs to supply both arguments for
 * real values to arrive.
 */
package com.velrovan.bibliatakatifuinswahili.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.Popularverse.popularverse

class PopularVerseRoute(private val mainActivity: MainActivity, private val navController: NavHostController) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Missing arguments become the text "null"
        val id = entry.arguments?.getString("category").toString()
        // For example, an entry with category "3" and no categoryname passes id "3" and title
        // "null" to popularverse.
        val title = entry. arguments?.getString("categoryname").toString()
        popularverse(mainActivity,  navController,id,title)

    }

}
