/*
 * Turns the detailScreen composable into a navigation destination. invoke reads five string
 * arguments from the back-stack entry and passes them, along with the stored activity and
 * controller, to the screen. The argument names must match the placeholders in the route this
 * class is registered under.
 */
package com.velrovan.bibliatakatifuinswahili.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.bible_story.detailScreen

internal class DetailScreenRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        animatedScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Kotlin's toString on a nullable String returns the text "null" when the arguments bundle
        // or the key is absent, so a missing qid reaches the screen as the four-letter string
        // "null", not as a Kotlin null.
        val qid = backStackEntry.arguments?.getString("qid").toString()
        val index = backStackEntry.arguments?.getString("index").toString()
        val is_sub_category_avalilable =
            backStackEntry.arguments?.getString("is_sub_category_avalilable").toString()
        val subcatindex = backStackEntry.arguments?.getString("subcatindex").toString()
        val question_version =
            backStackEntry.arguments?.getString("question_version").toString()
        // Every value is passed as a String, and none is parsed here, so any conversion of index
        // or subcatindex to a number happens inside detailScreen.
        detailScreen(
            mainActivity = mainActivity,
            navController = navController,
            qid = qid,
            index = index,
            is_sub_category_avalilable = is_sub_category_avalilable,
            subcatindex = subcatindex,
            question_version = question_version
        )
    }
}
