/*
 * Adapts bibleStorySearchScreen to the navigation graph. The activity and controller are captured
 * once at construction, and the invoke operator, called with an AnimatedContentScope receiver,
 * passes them to that screen.
 */
package com.velrovan.bibliatakatifuinswahili.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.bible_story.bibleStorySearchScreen

@OptIn(ExperimentalAnimationApi::class)

class BibleStorySearchScreenContent(private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    /**
     * The back stack entry is received but not read. The screen gets everything from the two
     * stored references.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        bibleStorySearchScreen(mainActivity, navController)
    }
}
