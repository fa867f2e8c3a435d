/*
 * Turns the biblestory_mylibrary screen into a navigation destination whose invoke takes a NavHost
 * destination's scope and entry.
 */
package com.velrovan.bibliatakatifuinswahili.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.bible_story.biblestory_mylibrary

internal class BiblestoryMylibraryRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        animatedScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Nothing is read from the back-stack entry, so this destination needs no route arguments
        // and draws the same way on each composition.
        biblestory_mylibrary(mainActivity, navController)
    }
}
