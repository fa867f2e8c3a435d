/*
 * Shows one image quote category as a two-column grid of pictures fetched through serverAnswer,
 * keyed by the category id, and leads to the single image viewer. While the answer is missing or
 * has failed the grid is empty, and the banner stays below it.
 */
package com.velrovan.bibliatakatifuinswahili.view.Image

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.navigation.Screen
import com.velrovan.bibliatakatifuinswahili.repository.api_rep.wallpaper_rep
import com.velrovan.bibliatakatifuinswahili.view.BannerAdStaus
import com.velrovan.bibliatakatifuinswahili.view.ads_Controller
import com.velrovan.bibliatakatifuinswahili.view.backTopBar
import com.velrovan.bibliatakatifuinswahili.view.serverAnswer

/**
 * The images of one image quote category in a grid; an image opens the viewer at its place.
 * (Package view.Image as ImageShowRoute imports it; the file stays with the other image screens.)
 */
@Composable
fun images(mainActivity: MainActivity, navController: NavHostController, categoryId: String, categoryname: String) {
    // A null value and a failure both end as null, so the grid then shows no items.
    val answer = serverAnswer(categoryId) { wallpaper_rep().listofwallpapersformcategory(categoryId).execute().body() }.value?.getOrNull()
    Column(Modifier.fillMaxSize()) {
        backTopBar(categoryname, { navController.popBackStack() })
        // weight(1f) gives the grid the height left over after the bar and the banner.
        LazyVerticalGrid(GridCells.Fixed(2), Modifier.weight(1f)) {
            itemsIndexed(answer?.data.orEmpty()) { index, image ->
                AsyncImage(
                    image.image, "$categoryname ${index + 1}",
                    Modifier.padding(4.dp).aspectRatio(1f).clickable {
                        // The route carries the position, the total and the category, for example
                        // /2/12/ and the id for the third image of twelve. answer is non-null
                        // here, since items come only from its data.
                        navController.navigate(Screen.singleimage.route + "/$index/${answer!!.data.size}/$categoryId")
                    },
                    contentScale = ContentScale.Crop
                )
            }
        }
        ads_Controller().ImageQuotesBottom_View(mainActivity, BannerAdStaus.MutipleBanner, Modifier)
    }
}
