/*
 * Provides the video section: a list of categories, the videos of one category, and a player
 * screen used both for a category and for favourites. Categories are loaded once into
 * videoCategories, with utils.res recording whether loading succeeded. The route carries only an
 * index and a name, so the tapped category's list goes to the player through videolistresponse.
 * VideoPlayerScreen sets demourl to the current video and calls videoplayer, and StyledPlayerView
 * shows utils.exoPlayer. Favourites live in the videofavourite table, and the screen watches them
 * as a flow.
 */
package com.velrovan.bibliatakatifuinswahili.view.video

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.videofavourite
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.apiServices.Api
import com.velrovan.bibliatakatifuinswahili.databases.bibleDatabase
import com.velrovan.bibliatakatifuinswahili.databases.toggle
import com.velrovan.bibliatakatifuinswahili.model.imagecatappData
import com.velrovan.bibliatakatifuinswahili.model.videolistData
import com.velrovan.bibliatakatifuinswahili.navigation.Screen
import com.velrovan.bibliatakatifuinswahili.view.BannerAdStaus
import com.velrovan.bibliatakatifuinswahili.view.ads_Controller
import com.velrovan.bibliatakatifuinswahili.view.backTopBar
import com.velrovan.bibliatakatifuinswahili.view.demourl
import com.velrovan.bibliatakatifuinswahili.view.image.CategoryRow
import com.velrovan.bibliatakatifuinswahili.view.image.loadCategories
import com.velrovan.bibliatakatifuinswahili.view.serverAnswer
import com.velrovan.bibliatakatifuinswahili.view.utils
import com.velrovan.bibliatakatifuinswahili.view.videoplayer

/** The video categories (utils.res says they are loaded) and the videos of the category on screen. */
val videoCategories = mutableStateListOf<imagecatappData>()
/**
 * Written by video_show just before it navigates and read by videoplaydemo. If it was never
 * written, the player screen gets an empty list and shows the no_favourites text.
 */
var videolistresponse: List<videolistData> = emptyList()

/** The categories of app videocatid; the heart opens the favourite videos. */
@Composable
fun videocategory(navController: NavHostController, mainActivity: MainActivity) {
    LaunchedEffect(Unit) {
        // utils.res takes the result of loadCategories. A true result skips loading on later
        // visits; a false one leaves it false, so the next visit tries again.
        if (!utils.res) utils.res = loadCategories(utils.sharedHelper.getString(mainActivity, "videocatid").orEmpty(), videoCategories)
    }
    Column(Modifier.fillMaxSize()) {
        backTopBar(stringResource(R.string.label_Videos), { navController.popBackStack() }) {
            IconButton(onClick = { navController.navigate(Screen.videofav.route) }) {
                Icon(Icons.Filled.Favorite, stringResource(R.string.favourites), tint = Color.White)
            }
        }
        LazyColumn {
            items(videoCategories) { category ->
                CategoryRow(category) {
                    // Uri.encode keeps the name as a single route segment. For example, "Kids
                    // songs" becomes "Kids%20songs".
                    navController.navigate(Screen.videoshow.route + "/${category.category_id}/${Uri.encode(category.category_name)}")
                }
            }
        }
    }
}

/** The videos of a category; one opens the player on it. */
@Composable
fun video_show(navController: NavHostController, mainActivity: MainActivity, categoryId: String?, categoryname: String?) {
    // The list is empty while there is no answer yet, when the Result holds a failure, and when
    // the body is null.
    val videos = serverAnswer(categoryId) { categoryId?.let { Api.liveserverolybible().Video_Show(it).execute().body() } }.value?.getOrNull()?.data.orEmpty()
    Column(Modifier.fillMaxSize()) {
        backTopBar(categoryname.orEmpty(), { navController.popBackStack() })
        LazyColumn {
            itemsIndexed(videos) { i, video ->
                VideoRow(video) {
                    // This is set before navigate because the player screen reads the list from
                    // here, not from the route.
                    videolistresponse = videos
                    // Of this route, videoplaydemo uses only the index and the encoded category
                    // name.
                    navController.navigate(Screen.videoplay.route + "/$i/${video.video_id}/${Uri.encode(categoryname)}")
                }
            }
        }
    }
}

/** Plays the index-th video of the category on screen, with the others below. */
@Composable
fun videoplaydemo(mainActivity: MainActivity, navController: NavHostController, index: String?, category_name1: String?) {
    // A missing or non-numeric index starts at 0. An index past the end is handled in
    // VideoPlayerScreen.
    VideoPlayerScreen(mainActivity, navController, category_name1.orEmpty(), videolistresponse, index?.toIntOrNull() ?: 0)
}

/** Plays the favourite videos, the first one first. */
@Composable
fun favvideoplaydemo(mainActivity: MainActivity, navController: NavHostController) {
    // The flow is remembered so recomposition does not start a new query. The list starts empty,
    // so the no_favourites text can show until the first result arrives.
    val favourites by remember { bibleDatabase.getInstance(mainActivity).videofavouriteDao().getAll() }.collectAsState(emptyList())
    // Favourite rows are turned into videolistData in the order the DAO returns them.
    val videos = favourites.map { videolistData(it.video_id, it.category_id, it.video_name, it.video_image, it.video_url) }
    VideoPlayerScreen(mainActivity, navController, stringResource(R.string.favourites), videos, 0)
}

@Composable
fun VideoRow(video: videolistData, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(10.dp), verticalAlignment = Alignment.CenterVertically) {
        AsyncImage(video.video_image, null, Modifier.size(96.dp, 54.dp), contentScale = ContentScale.Crop)
        Text(video.video_name, Modifier.padding(start = 12.dp))
    }
}

/**
 * The player (the app's one ExoPlayer, set up by videoplayer) on videos[start], a heart that
 * makes it a favourite, the list to choose another, and the video player's banner.
 */
@Composable
fun VideoPlayerScreen(mainActivity: MainActivity, navController: NavHostController, title: String, videos: List<videolistData>, start: Int) {
    // start is read only on the first composition; after that, taps in the list change current.
    var current by remember { mutableStateOf(start) }
    val dao = remember { bibleDatabase.getInstance(mainActivity).videofavouriteDao() }
    val favourites by remember { dao.getAll() }.collectAsState(emptyList())
    // When current is past the end, the last video plays. For example, start 5 with 3 videos plays
    // index 2, as does removing favourites until the list shrinks. An empty list gives null.
    val video = videos.getOrNull(current) ?: videos.lastOrNull()
    // Leaving the screen only stops playback on the shared player; the player object is kept.
    DisposableEffect(Unit) { onDispose { utils.exoPlayer?.playWhenReady = false } }
    Column(Modifier.fillMaxSize()) {
        backTopBar(title, { navController.popBackStack() })
        if (video != null) {
            // Keyed on the url, so a new video gets a new group: remember runs again and a new
            // StyledPlayerView is created.
            key(video.video_url) {
                // demourl is assigned before videoplayer is called, once per url rather than on
                // every recomposition.
                remember { demourl = video.video_url; videoplayer(mainActivity) }
                // The factory runs once per key and attaches whatever utils.exoPlayer is at that
                // moment.
                AndroidView({ StyledPlayerView(it).apply { player = utils.exoPlayer } }, Modifier.fillMaxWidth().aspectRatio(16f / 9f))
            }
            Row(Modifier.fillMaxWidth().padding(start = 10.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(video.video_name, Modifier.weight(1f))
                // Recomputed whenever the favourites flow emits, so the heart follows the table
                // after a toggle.
                val favourite = favourites.any { it.video_id == video.video_id }
                IconButton(onClick = {
                    dao.toggle(videofavourite(0, video.video_id, video.category_id, video.video_name, video.video_image, video.video_url))
                }) {
                    Icon(
                        if (favourite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                        stringResource(if (favourite) R.string.label_remove_from_favourites else R.string.favourite)
                    )
                }
            }
        } else {
            Text(stringResource(R.string.no_favourites), Modifier.padding(16.dp))
        }
        // weight(1f) gives the list the remaining height, keeping the banner below it on screen.
        LazyColumn(Modifier.weight(1f)) {
            // Choosing a row changes current, which changes the key above and loads that video
            // into the player.
            itemsIndexed(videos) { i, it -> VideoRow(it) { current = i } }
        }
        ads_Controller().CollapsibleBannerAdView_Video_Player_Screen(mainActivity, BannerAdStaus.MutipleBanner)
    }
}
