/*
 * Composes verseimage for the quotesImage route. It sets its own back condition and reads
 * indextext, booknum and chapternum from the entry.
 */
package com.velrovan.bibliatakatifuinswahili.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.utils
import com.velrovan.bibliatakatifuinswahili.view.verseeditor.verseimage

internal class QuotesImageDestination(private val mainActivity: MainActivity, private val navController: NavHostController) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {

        utils.setScreenBackCondition("quotesImage")
        // verseimage gets indextext in the position that QuotesImageCategoryDestination fills with
        // index. booknum and chapternum are read and passed the same way on both routes.
        val indexText = entry.arguments!!.getString("indextext")
        val bookNum = entry.arguments!!.getString("booknum")
        val chapterNum = entry.arguments!!.getString("chapternum")
        verseimage(mainActivity, navController, indexText, bookNum, chapterNum)
    }
}
