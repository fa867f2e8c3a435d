/*
 * Opens a single image: each composition registers this route with utils under the same
 * "ImageScreen" back tag as the image list, reads the image index, image count and category id
 * from the back-stack arguments and passes them to singleimage.
 */
package com.velrovan.bibliatakatifuinswahili.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.image.singleimage
import com.velrovan.bibliatakatifuinswahili.view.utils

class SingleImageRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        utils.setReadingplanScreenHandler(Screen.singleimage.route)
        utils.setScreenBackCondition("ImageScreen")
        // All three values stay strings with no number parsing here, and a missing bundle or key
        // becomes the text "null" through nullable toString.
        val index =
            backStackEntry.arguments?.getString("index")
                .toString()
        val numberofimages =
            backStackEntry.arguments?.getString("value")
                .toString()
        val category_id =
            backStackEntry.arguments?.getString("id")
                .toString()

        singleimage(
            index,
            mainActivity, navController,
            numberofimages,
            category_id
        )
    }
}
