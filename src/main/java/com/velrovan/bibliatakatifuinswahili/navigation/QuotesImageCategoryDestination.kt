/*
 * Composes the verse image picker reached with an index. It sets the quotesImagecategory back
 * condition, reads index, booknum and chapternum from the entry and passes them to verseimage.
 */
package com.velrovan.bibliatakatifuinswahili.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.utils
import com.velrovan.bibliatakatifuinswahili.view.verseeditor.verseimage

internal class QuotesImageCategoryDestination(private val mainActivity: MainActivity, private val navController: NavHostController) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {

        utils.setScreenBackCondition("quotesImagecategory")
        // The !! throws if the bundle is missing. A key that is absent gives null, which
        // verseimage receives as is.
        val index = entry.arguments!!.getString("index")
        val bookNum = entry.arguments!!.getString("booknum")
        val chapterNum = entry.arguments!!.getString("chapternum")
        verseimage(mainActivity, navController, index, bookNum, chapterNum)
    }
}
