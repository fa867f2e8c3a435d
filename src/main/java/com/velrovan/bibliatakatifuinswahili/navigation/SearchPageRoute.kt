/*
 * Turns the search_page screen into a navigation destination. invoke sets the back condition
 * through utils, then reads the qid and index route arguments and passes them as strings to the
 * screen.
 */
package com.velrovan.bibliatakatifuinswahili.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.bible_story.search_page
import com.velrovan.bibliatakatifuinswahili.view.utils

internal class SearchPageRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        animatedScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // This is called in the composable body ahead of search_page, so it runs again on every
        // recomposition.
        utils.Companion.setScreenBackCondition("search_page")
        // If the bundle or a key is absent, toString returns the text "null", so both qid and
        // index are always non-null strings.
        val qid = backStackEntry.arguments?.getString("qid").toString()
        val index = backStackEntry.arguments?.getString("index").toString()
        search_page(
            mainActivity = mainActivity,
            navController = navController,
            qid = qid,
            index = index
        )
    }
}
