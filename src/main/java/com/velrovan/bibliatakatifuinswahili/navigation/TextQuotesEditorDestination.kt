/*
 * Composes the text quotes editor. It records its route and back condition in utils, then reads
 * the image category id, image category name and index from the entry and passes them on.
 */
package com.velrovan.bibliatakatifuinswahili.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.TextQuotes.textquoteseditor
import com.velrovan.bibliatakatifuinswahili.view.utils

class TextQuotesEditorDestination(private val mainActivity: MainActivity, private val navController: NavHostController) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        utils.setReadingplanScreenHandler(Screen.textquoteseditor.route)
        utils.setScreenBackCondition("textquoteseditor")
        // The ?. call followed by toString() turns a missing bundle or key into the text "null"
        // instead of throwing, unlike the !! reads elsewhere. As a result, textquoteseditor always
        // gets non-null Strings.
        val imagecategoryid = entry.arguments?.getString("imagecategoryid").toString()
        val imagecategoryname = entry.arguments?.getString("imagecategoryname").toString()
        val index = entry.arguments?.getString("index").toString()
        textquoteseditor(mainActivity, navController, imagecategoryid,imagecategoryname, index)
    }
}
