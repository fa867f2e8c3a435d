/*
 * Turns the markasread_list screen into a navigation destination. invoke records the back
 * condition through utils and then passes the index route argument to the screen.
 */
package com.velrovan.bibliatakatifuinswahili.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.bible_story.markasread_list
import com.velrovan.bibliatakatifuinswahili.view.utils

internal class MarkasreadListRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        animatedScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // This runs before the screen is composed, and again on every recomposition.
        utils.Companion.setScreenBackCondition("markasread_list")
        // If the bundle or the key is missing, toString gives the string "null" rather than a
        // Kotlin null.
        val index = backStackEntry.arguments?.getString("index").toString()
        markasread_list(
            mainActivity = mainActivity,
            navController = navController,
            index = index
        )
    }
}
