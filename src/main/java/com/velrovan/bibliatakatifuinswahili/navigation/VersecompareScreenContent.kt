/*
 * Routes the verse comparison destination to its screen. The activity and nav controller captured
 * at construction are passed to versecompare each time invoke runs inside an AnimatedContentScope.
 */
package com.velrovan.bibliatakatifuinswahili.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.versecompare.versecompare

@OptIn(ExperimentalAnimationApi::class)

class VersecompareScreenContent(
    private val mainActivity: MainActivity,
    private val navController: NavHostController,
) {
    /**
     * As an extension on AnimatedContentScope, this must be called from a context that supplies
     * that scope.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(backStackEntry: NavBackStackEntry) {
        versecompare(mainActivity, navController)
    }
}
