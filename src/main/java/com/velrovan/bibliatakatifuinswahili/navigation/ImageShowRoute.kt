/*
 * Shows the images of one category: each composition registers this route with
 * setFindPrevious_Screen and utils under the "ImageScreen" back tag, then reads the category id
 * and name from the back-stack arguments and passes them to images.
 */
package com.velrovan.bibliatakatifuinswahili.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.Image.images
import com.velrovan.bibliatakatifuinswahili.view.image.setFindPrevious_Screen
import com.velrovan.bibliatakatifuinswahili.view.utils

class ImageShowRoute(
    private val mainActivity: MainActivity,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(backStackEntry: NavBackStackEntry) {
        setFindPrevious_Screen(Screen.imageshow.route)
        utils.setReadingplanScreenHandler(Screen.imageshow.route)
        utils.setScreenBackCondition("ImageScreen")
        // A missing arguments bundle or key becomes the text "null" through Kotlin's nullable
        // toString, so images always gets a non-null string.
        val categoryId = backStackEntry.arguments?.getString(
            "imagecategoryid"
        ).toString()
        val categoryname =
            backStackEntry.arguments?.getString("imagecategoryname")
                .toString()

        images(
            mainActivity, navController,categoryId,categoryname
        )
    }
}
