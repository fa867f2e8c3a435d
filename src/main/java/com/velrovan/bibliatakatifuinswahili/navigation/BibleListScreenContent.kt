/*
 * Wraps one navigation destination. It keeps the activity and nav controller it was built with
 * and, when invoked under an animated navigation scope, draws bibleListScreen with them.
 */
package com.velrovan.bibliatakatifuinswahili.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.bibleListScreen

@OptIn(ExperimentalAnimationApi::class)

class BibleListScreenContent(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    /**
     * This is a member extension, so callers need both this object and an AnimatedContentScope as
     * receivers. Each recomposition calls bibleListScreen again.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        bibleListScreen(mainActivity, navController)
    }
}
