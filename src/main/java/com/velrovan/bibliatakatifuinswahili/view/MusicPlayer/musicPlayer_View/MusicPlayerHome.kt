/*
 * Holds the music player's shared state at top level: the server's songs, the play queue with its
 * current index and playing flag, and the song whose menu is open. It also draws the home screen
 * built on that state. Songs reach the queue through playSong, which appends a song if absent and
 * then calls playQueue to load that index into one ExoPlayer, built on first use. SongRow,
 * MusicScreen and NowPlayingBar are reused by the other music screens: a row's dots set menuSong,
 * and MusicScreen's overlay then shows the menu. MusicPlayerHome fills songs from the API once per
 * entry and lists them by category.
 */
package com.velrovan.bibliatakatifuinswahili.view.MusicPlayer.musicPlayer_View

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.musicplayer.songData
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.apiServices.Api
import com.velrovan.bibliatakatifuinswahili.navigation.Screen
import com.velrovan.bibliatakatifuinswahili.view.home.darkmode
import com.velrovan.bibliatakatifuinswahili.view.themeStatusBarColor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The server's songs. */
val songs = mutableStateListOf<songData>()

/** The play queue; queueIndex is the song playing, -1 before the first. */
val queue = mutableStateListOf<songData>()
/**
 * Starts at -1 so queue.getOrNull(queueIndex) gives null, and NowPlayingBar stays hidden until
 * playQueue sets a real index.
 */
var queueIndex by mutableStateOf(-1)
/**
 * Set true by playQueue and flipped by togglePlay; the play/pause labels read it to pick their
 * text.
 */
var isPlaying by mutableStateOf(false)

/** The song whose menu is open, and its artwork. */
var menuSong by mutableStateOf<songData?>(null)
/**
 * Set together with menuSong by a row's menu button, holding that song's image model.
 */
val tempSongImage: MutableState<Any?> = mutableStateOf(null)

/**
 * Null until the first playQueue call; after that the same player is reused for every song.
 */
var musicPlayer: ExoPlayer? = null

/** Plays the song at index of the queue. */
fun playQueue(context: Context, index: Int) {
    // The index must lie inside queue, because queue[index] below indexes directly and throws
    // otherwise.
    queueIndex = index
    // Builds the player from the given context only when none exists, and keeps it, so later calls
    // only swap the media item.
    val player = musicPlayer ?: ExoPlayer.Builder(context).build().also { musicPlayer = it }
    // setMediaItem replaces whatever was loaded, so the player holds one song at a time; moving
    // through the queue means calling playQueue again with another index.
    player.setMediaItem(MediaItem.fromUri(Uri.parse(queue[index].song_url)))
    player.prepare()
    // prepare comes first so the item loads, and play-when-ready then starts it as soon as it is
    // buffered.
    player.setPlayWhenReady(true)
    isPlaying = true
}

/** Plays song: from its place in the queue, or added at the queue's end. */
fun playSong(context: Context, song: songData) {
    // A song already queued is not added twice, so playing it jumps to its existing place. For
    // example, with queue [A, B], playSong(B) plays index 1, while playSong(C) makes [A, B, C] and
    // plays index 2.
    if (!queue.contains(song)) queue.add(song)
    playQueue(context, queue.indexOf(song))
}

fun togglePlay() {
    // The flag flips first and is then handed to the player; with no player yet, the call is
    // skipped but the flag still flips.
    isPlaying = !isPlaying
    musicPlayer?.setPlayWhenReady(isPlaying)
}

/**
 * Text and icon tint follow the dark-mode flag: white on the dark-grey background, black on white.
 */
internal fun musicTextColor() = if (darkmode.value) Color.White else Color.Black

/** One song: a tap plays it, the dots open its menu. */
@Composable
internal fun SongRow(mainActivity: MainActivity, song: songData, onClick: () -> Unit = { playSong(mainActivity, song) }) {
    // clickable comes before padding, so the whole padded row is the tap target.
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        AsyncImage(song.song_image, null, Modifier.size(48.dp), contentScale = ContentScale.Crop)
        // weight(1f) gives the text column all the leftover width, which keeps the menu button at
        // the right edge.
        Column(Modifier.weight(1f).padding(start = 12.dp)) {
            Text(song.song_name, color = musicTextColor(), fontWeight = FontWeight.Bold)
            Text(song.singer, color = musicTextColor())
        }
        // Setting menuSong non-null is what makes Song_menu_bottom_screens draw over the enclosing
        // MusicScreen.
        IconButton(onClick = { tempSongImage.value = song.song_image; menuSong = song }) { Icon(Icons.Default.MoreVert, stringResource(R.string.song_menu), tint = musicTextColor()) }
    }
}

/** A music screen with the song menu over it while one is open. */
@Composable
internal fun MusicScreen(mainActivity: MainActivity, content: @Composable () -> Unit) {
    Box(Modifier.fillMaxSize()) {
        // The menu is drawn after content in the same Box, so it lies on top; it draws nothing
        // while menuSong is null.
        content()
        Song_menu_bottom_screens(mainActivity)
    }
}

/** The song playing, with play/pause; a tap opens the queue. */
@Composable
internal fun NowPlayingBar(navController: NavHostController) {
    // Returns without drawing while queueIndex is -1 or outside the queue.
    val song = queue.getOrNull(queueIndex) ?: return
    Row(Modifier.fillMaxWidth().background(Color(themeStatusBarColor())).clickable { navController.navigate(Screen.QueueScreen.route) }.padding(12.dp),
        verticalAlignment = Alignment.CenterVertically) {
        Text(song.song_name, Modifier.weight(1f), color = Color.White)
        TextButton(onClick = { togglePlay() }) { Text(stringResource(if (isPlaying) R.string.pause else R.string.play), color = Color.White) }
    }
}

/** The songs by category, a few each ("more" shows all of one); search and the user's playlists above. */
@Composable
fun MusicPlayerHome(mainActivity: MainActivity, navController: NavHostController) = MusicScreen(mainActivity) {
    // Keyed on Unit, so the fetch runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        // The request runs off the main thread. Any exception, missing body or missing data
        // becomes null, and the early return then leaves the current list as it was.
        val found = withContext(Dispatchers.IO) {
            runCatching { Api.liveserverolybible().getSongs(mainActivity.packageName).execute().body()?.data }.getOrNull()
        } ?: return@LaunchedEffect
        // Clearing before adding replaces the list whole, so a fetch on a later visit adds no
        // duplicates.
        songs.clear()
        songs.addAll(found)
    }
    // Until songs arrive, search and playlists are disabled and show transparent icons that keep
    // the same space, so the bar does not shift when loading ends.
    val loaded = songs.isNotEmpty()
    // The labels are read here because the semantics lambdas below are not composable and cannot
    // call stringResource.
    val searchLabel = stringResource(R.string.search_song)
    val playlistsLabel = stringResource(R.string.my_playlists)
    Scaffold(topBar = {
        TopAppBar(
            title = { Text(stringResource(R.string.music_player), color = Color.White) },
            navigationIcon = { IconButton(onClick = { navController.popBackStack() }, content = MusicPlayerBackIcon.content) },
            actions = {
                IconButton(onClick = { navController.navigate(Screen.SongsearchScreen.route) }, Modifier.semantics { contentDescription = searchLabel }, enabled = loaded,
                    content = if (loaded) MusicPlayerSearchIcon.content else MusicPlayerHiddenSearchIcon.content)
                IconButton(onClick = { navController.navigate(Screen.UserdefineplayListView.route) }, Modifier.semantics { contentDescription = playlistsLabel }, enabled = loaded) {
                    // A fixed 24 dp box holds either icon, so the button keeps one size in both
                    // states.
                    Box(Modifier.size(24.dp)) { if (loaded) MusicPlayerLibraryIcon.content() else MusicPlayerHiddenLibraryIcon.content() }
                }
            },
            backgroundColor = Color(themeStatusBarColor())
        )
    }, bottomBar = { NowPlayingBar(navController) }) { padding ->
        LazyColumn(Modifier.padding(padding).fillMaxSize().background(if (darkmode.value) Color.DarkGray else Color.White)) {
            item(content = MusicPlayerTopSpacer.content)
            item {
                Text(stringResource(R.string.all_songs), Modifier.fillMaxWidth().clickable { navController.navigate(Screen.SongListScreen.route) }.padding(16.dp),
                    color = musicTextColor(), fontWeight = FontWeight.Bold)
            }
            // groupBy keeps categories in order of first appearance, and songs in list order
            // within each category.
            for ((category, inCategory) in songs.groupBy { it.category_name }) {
                item(content = MusicPlayerCategorySpacer.content)
                item {
                    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
                        Text(category, Modifier.weight(1f), color = musicTextColor(), fontWeight = FontWeight.Bold)
                        // The category name is appended to the route as a path segment, which
                        // ShowMoreScreen receives as its category.
                        Text(stringResource(R.string.show_more), Modifier.clickable { navController.navigate(Screen.ShowMoreScreen.route + "/" + category) }, color = Color(themeStatusBarColor()))
                    }
                }
                // Only the first two songs of each category are listed. For example, a category of
                // 5 shows 2 here, and "more" leads to all 5.
                items(inCategory.take(2)) { SongRow(mainActivity, it) }
            }
            item(content = MusicPlayerBottomSpacer.content)
        }
    }
}
