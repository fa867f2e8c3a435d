/*
 * Pages through one category's images, fetching the list again through serverAnswer keyed by the
 * category, while the page count and start page come from the route strings. The current page
 * picks the image that the favourite, share and download buttons act on. Favourites of type quote
 * are observed from Room, so the heart icon follows the table. Share and download both run the
 * save lambda, which downloads the picture, stores it in MediaStore and then either shares it or
 * shows a toast.
 */
package com.velrovan.bibliatakatifuinswahili.view.image

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.imagefavourite
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.databases.bibleDatabase
import com.velrovan.bibliatakatifuinswahili.databases.toggle
import com.velrovan.bibliatakatifuinswahili.repository.api_rep.wallpaper_rep
import com.velrovan.bibliatakatifuinswahili.view.BannerAdStaus
import com.velrovan.bibliatakatifuinswahili.view.ads_Controller
import com.velrovan.bibliatakatifuinswahili.view.backTopBar
import com.velrovan.bibliatakatifuinswahili.view.serverAnswer
import com.velrovan.bibliatakatifuinswahili.view.utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The images of category_id one at a time, from index on; a swipe shows the next. The current
 * image can be made a favourite, shared or saved to the device.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun singleimage(index: String, mainActivity: MainActivity, navController: NavHostController, numberofimages: String, category_id: String) {
    val images = serverAnswer(category_id) { wallpaper_rep().listofwallpapersformcategory(category_id).execute().body() }.value?.getOrNull()?.data
    // The pager size comes from the route, not from the list, so pages exist before the list
    // arrives; a string that is not a number gives 0 pages.
    val count = numberofimages.toIntOrNull() ?: 0
    // An index that is not a number starts at page 0.
    val pagerState = rememberPagerState(initialPage = index.toIntOrNull() ?: 0)
    val dao = remember { bibleDatabase.getInstance(mainActivity).imagefavouriteDao() }
    val favourites by remember { dao.getAll("quote") }.collectAsState(emptyList())
    val scope = rememberCoroutineScope()
    // This is null until the list has loaded, or when the page has no entry; the favourite button
    // then does nothing and save shows the not-saved toast.
    val image = images?.getOrNull(pagerState.currentPage)
    // Fetches the current image and saves it; then shares it too when share is set.
    val save = { share: Boolean ->
        scope.launch(Dispatchers.Main) {
            // A null image, a failed download and a failed save all end as a null uri; the file is
            // named quote- followed by the image_id and .png.
            val uri = image?.let { loadBitmap(it.image) }?.let { saveImage(mainActivity, it, "quote-${image.image_id}") }
            if (uri == null) utils.ToastMessage(mainActivity, mainActivity.getString(R.string.image_not_saved))
            else if (share) shareImage(mainActivity, uri)
            else utils.ToastMessage(mainActivity, mainActivity.getString(R.string.image_saved))
        }
    }
    Column(Modifier.fillMaxSize()) {
        // Pages are zero-based, so page 0 of 12 shows 1 / 12.
        backTopBar("${pagerState.currentPage + 1} / $count", { navController.popBackStack() })
        // getOrNull gives a null model for pages past the loaded list, which leaves that page
        // without a picture.
        HorizontalPager(count = count, state = pagerState, modifier = Modifier.weight(1f)) { page ->
            AsyncImage(images?.getOrNull(page)?.image, null, Modifier.fillMaxSize())
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            // Recomputed on every recomposition from the collected favourites and the current
            // page.
            val favourite = favourites.any { it.image_id == image?.image_id }
            // The new row carries id 0, the image's ids and address and the type quote; the heart
            // changes when the collected favourites change.
            IconButton(onClick = { image?.let { dao.toggle(imagefavourite(0, it.image_id, it.category_id, it.image, "quote")) } }) {
                Icon(
                    if (favourite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                    stringResource(if (favourite) R.string.label_remove_from_favourites else R.string.favourite)
                )
            }
            // Share and download run the same path and differ only in its last step.
            IconButton(onClick = { save(true) }) { Icon(Icons.Filled.Share, stringResource(R.string.label_share)) }
            IconButton(onClick = { save(false) }) {
                Icon(painterResource(R.drawable.baseline_download_24), stringResource(R.string.download))
            }
        }
        ads_Controller().ImageQuotesBottom_View(mainActivity, BannerAdStaus.MutipleBanner, Modifier)
    }
}
