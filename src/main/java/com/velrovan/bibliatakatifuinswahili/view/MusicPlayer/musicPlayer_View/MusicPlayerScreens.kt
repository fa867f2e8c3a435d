/*
 * Builds the remaining music screens on the shared state: the queue with its controls, all songs,
 * one category's songs, and a search. Each screen is wrapped in MusicScreen so the song menu can
 * open over it, and each row is a SongRow, which plays through playSong unless it is given its own
 * action. Screens without a Scaffold use CentredTitleBar and place NowPlayingBar at their foot
 * themselves. All of them read songs and queue directly, so they recompose when the home fetch or
 * playback changes those lists.
 */
package com.velrovan.bibliatakatifuinswahili.view.MusicPlayer.musicPlayer_View

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.view.home.darkmode
import com.velrovan.bibliatakatifuinswahili.view.themeStatusBarColor

/** The song playing (previous, play/pause, next) and the songs queued; a tap plays one. */
@Composable
fun QueueScreen(mainActivity: MainActivity, navController: NavHostController) = MusicScreen(mainActivity) {
    // Null until something has played; the screen then shows placeholder art and no controls.
    val song = queue.getOrNull(queueIndex)
    Scaffold(topBar = {
        TopAppBar(
            title = { Text(stringResource(R.string.queue), color = Color.White) },
            navigationIcon = {
                IconButton(onClick = { navController.popBackStack() },
                    content = (if (song == null) QueueScreenPieces.emptyQueueBackIcon else QueueScreenPieces.backIcon) as @Composable () -> Unit)
            },
            backgroundColor = Color(themeStatusBarColor())
        )
    }) { padding ->
        LazyColumn(Modifier.padding(padding).fillMaxSize().background(if (darkmode.value) Color.DarkGray else Color.White),
            horizontalAlignment = Alignment.CenterHorizontally) {
            item {
                if (song == null) (QueueScreenPieces.placeholderArt as @Composable () -> Unit)()
                else AsyncImage(song.song_image, null, Modifier.size(150.dp), contentScale = ContentScale.Crop)
            }
            if (song != null) item {
                Text(song.song_name, color = musicTextColor(), fontWeight = FontWeight.Bold)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Disabled at index 0, so queueIndex - 1 never reaches -1.
                    IconButton(onClick = { playQueue(mainActivity, queueIndex - 1) }, enabled = queueIndex > 0) {
                        Icon(Icons.Default.KeyboardArrowLeft, stringResource(R.string.previous_song), tint = musicTextColor())
                    }
                    TextButton(onClick = { togglePlay() }) { Text(stringResource(if (isPlaying) R.string.pause else R.string.play)) }
                    // Disabled on the last song. For example, with 3 songs, index 2 disables next,
                    // while index 1 enables it and plays index 2.
                    IconButton(onClick = { playQueue(mainActivity, queueIndex + 1) }, enabled = queueIndex < queue.size - 1) {
                        Icon(Icons.Default.KeyboardArrowRight, stringResource(R.string.next_song), tint = musicTextColor())
                    }
                }
            }
            // The current song is shaded light grey. A tap plays by index, so a queued song is
            // never added a second time.
            itemsIndexed(queue) { index, queued ->
                Row(Modifier.fillMaxWidth().background(if (index == queueIndex) Color.LightGray else Color.Transparent)) {
                    SongRow(mainActivity, queued) { playQueue(mainActivity, index) }
                }
            }
        }
    }
}

/** A top bar with the title centred between the back arrow and an invisible twin of it. */
@Composable
internal fun CentredTitleBar(title: String, navController: NavHostController, back: @Composable () -> Unit, balance: @Composable () -> Unit) {
    // The title is weighted to take all the width between back and balance; when those two are
    // equally wide, the text centres on the bar.
    Row(Modifier.fillMaxWidth().background(Color(themeStatusBarColor())).padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
        // The Column carries the click handler, so whatever back draws acts as the button.
        Column(Modifier.noRippleClickable { navController.popBackStack() }) { back() }
        Text(title, Modifier.weight(1f), color = Color.White, textAlign = TextAlign.Center)
        balance()
    }
}

/** Every song from the server. */
@Composable
fun SongListScreen(mainActivity: MainActivity, navController: NavHostController) = MusicScreen(mainActivity) {
    Column(Modifier.fillMaxSize().background(if (darkmode.value) Color.DarkGray else Color.White)) {
        CentredTitleBar(stringResource(R.string.all_songs), navController,
            SongListScreenPieces.backIcon as @Composable () -> Unit, SongListScreenPieces.hiddenBackIcon as @Composable () -> Unit)
        // Reads the shared songs list, which stays empty until the home screen's fetch has
        // succeeded.
        LazyColumn(Modifier.weight(1f)) { items(songs) { SongRow(mainActivity, it) } }
        NowPlayingBar(navController)
    }
}

/** All songs of one category. */
@Composable
fun ShowMoreScreen(mainActivity: MainActivity, navController: NavHostController, category: String) = MusicScreen(mainActivity) {
    Scaffold(topBar = {
        TopAppBar(
            title = { Text(category, color = Color.White) },
            navigationIcon = { IconButton(onClick = { navController.popBackStack() }, content = ShowMoreScreenPieces.backIcon as @Composable () -> Unit) },
            backgroundColor = Color(themeStatusBarColor())
        )
    }, bottomBar = { NowPlayingBar(navController) }) { padding ->
        LazyColumn(Modifier.padding(padding).fillMaxSize().background(if (darkmode.value) Color.DarkGray else Color.White),
            horizontalAlignment = Alignment.CenterHorizontally) {
            item(content = { (ShowMoreScreenPieces.placeholderArt as @Composable () -> Unit)() })
            // Matches the category exactly, the same key the home screen grouped by, so this list
            // holds that whole group.
            items(songs.filter { it.category_name == category }) { SongRow(mainActivity, it) }
        }
    }
}

/** The songs whose name or singer holds the typed word. */
@Composable
fun SongsearchScreen(mainActivity: MainActivity, navController: NavHostController) = MusicScreen(mainActivity) {
    // rememberSaveable keeps the typed word across configuration changes such as rotation.
    var word by rememberSaveable { mutableStateOf("") }
    Column(Modifier.fillMaxSize().background(if (darkmode.value) Color.DarkGray else Color.White)) {
        Row(Modifier.background(Color(themeStatusBarColor())).padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.noRippleClickable { navController.popBackStack() }) { SongsearchScreenPieces.backIcon() }
            SongsearchScreenPieces.backIconSpacer()
            TextField(word, { word = it }, Modifier.weight(1f), placeholder = { Text(stringResource(R.string.search_song)) }, singleLine = true,
                colors = TextFieldDefaults.textFieldColors(backgroundColor = Color.White))
        }
        // Blank input lists nothing rather than every song. Otherwise the trimmed word is matched
        // ignoring case in the name or the singer, so "neema" finds a song titled "Neema Yako".
        val found = if (word.isBlank()) emptyList() else songs.filter { it.song_name.contains(word.trim(), true) || it.singer.contains(word.trim(), true) }
        LazyColumn(Modifier.weight(1f)) { items(found) { SongRow(mainActivity, it) } }
        NowPlayingBar(navController)
    }
}
