/*
 * Composes the image editor screen for a back-stack entry. It sets a fixed back condition in
 * utils, reads four string arguments from the entry and passes them, with the controller and
 * activity, to Imageedit.
 */
package com.velrovan.bibliatakatifuinswahili.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.utils
import com.velrovan.bibliatakatifuinswahili.view.verseeditor.Imageedit

internal class ImageEditorDestination(private val navController: NavHostController, private val mainActivity: MainActivity) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        utils.setScreenBackCondition("Imageeditor")
        // The !! throws if the entry has no argument bundle. A key that is absent yields null, and
        // that null goes to Imageedit unchanged.
        val index = entry.arguments!!.getString("index")
        val indexText = entry.arguments!!.getString("indextext")
        val bookNum = entry.arguments!!.getString("booknum")
        val chapterNum = entry.arguments!!.getString("chapternum")
        Imageedit(
            navController, mainActivity, index, indexText, bookNum, chapterNum
        )
    }
}
