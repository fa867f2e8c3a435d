/*
 * Destination wrapper that stores a nav controller and the activity. When invoked inside an
 * AnimatedContentScope, it renders bibleStoryHomeScreen.
 */
package com.velrovan.bibliatakatifuinswahili.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.bible_story.bibleStoryHomeScreen

@OptIn(ExperimentalAnimationApi::class)
class BibleStoryHomeScreenContent(private val navController: NavHostController,
                                  private val mainActivity: MainActivity
) {
    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        // Arguments are forwarded in the same order the constructor declares them.
        bibleStoryHomeScreen(navController, mainActivity)
    }
}
