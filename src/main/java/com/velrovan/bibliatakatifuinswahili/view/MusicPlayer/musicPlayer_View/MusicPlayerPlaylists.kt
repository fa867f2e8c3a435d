/*
 * Keeps the user's own playlists through the database's user-playlist DAO, where each row pairs a
 * playlist name with one copied song. addToPlaylist is the only insert path; the song menu uses it
 * both for existing names and for a newly typed one. The menu draws while menuSong is set, and it
 * clears menuSong on back, on a tap outside or after a choice. UserdefineplayListView lists the
 * names with a four-tile collage. UserdefineSongList shows one playlist; a tap replaces the play
 * queue with its songs, and the bin deletes a row.
 */
package com.velrovan.bibliatakatifuinswahili.view.MusicPlayer.musicPlayer_View

import android.content.Context
import androidx.activity.compose.BackHandler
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
import androidx.compose.material.TextField
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.musicplayer.songData
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.musicPlayerTables.userdefineplaylistEntity
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.databases.bibleDatabase
import com.velrovan.bibliatakatifuinswahili.navigation.Screen
import com.velrovan.bibliatakatifuinswahili.view.home.darkmode
import com.velrovan.bibliatakatifuinswahili.view.themeStatusBarColor

/** Puts song in the user's playlist of that name, once; answers whether it was added. */
fun addToPlaylist(context: Context, playlist: String, song: songData): Boolean {
    val playlists = bibleDatabase.getInstance(context).userplaylistDao()
    // Returns false for a blank name. It also returns false when count finds this song id already
    // under that name, so each song appears at most once per playlist.
    if (playlist.isBlank() || playlists.count(playlist, song.song_id) > 0) return false
    // The name is trimmed, so " Hymns " is stored as "Hymns". The row copies the song's name,
    // singer, image and url, so the playlist screen can rebuild a playable song from the row
    // alone.
    playlists.insert(userdefineplaylistEntity(0, playlist.trim(), song.song_id, song.song_name, song.singer, song.song_image, song.song_url))
    return true
}

/** A song's options, over the screen's foot: play it, queue it, put it in one of the user's playlists or in a new one. */
@Composable
fun Song_menu_bottom_screens(mainActivity: MainActivity) {
    // While no menu is open nothing is drawn, and BackHandler is not registered, so back behaves
    // normally.
    val song = menuSong ?: return
    // Keyed on the song, so text typed for one song's new playlist is dropped when the menu opens
    // for another.
    var newPlaylist by remember(song) { mutableStateOf("") }
    val option = Modifier.fillMaxWidth().padding(vertical = 10.dp)
    // While the menu shows, back closes it instead of leaving the screen.
    BackHandler { menuSong = null }
    // The translucent backdrop covers the whole screen; a tap on it closes the menu.
    Box(Modifier.fillMaxSize().background(Color(0x88000000)).noRippleClickable { menuSong = null }) {
        // The empty click handler on the sheet absorbs taps, so they do not fall through to the
        // backdrop and close the menu.
        Column(Modifier.align(Alignment.BottomCenter).fillMaxWidth().background(Color.White).noRippleClickable { }.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.size(56.dp)) { (SongMenuPieces.songArt as @Composable () -> Unit)() }
                Text(song.song_name, Modifier.padding(start = 12.dp), fontWeight = FontWeight.Bold)
            }
            Text(stringResource(R.string.play), option.clickable { playSong(mainActivity, song); menuSong = null })
            // Uses the same once-only check as playSong, but neither starts playback nor moves
            // queueIndex.
            Text(stringResource(R.string.add_to_queue), option.clickable { if (!queue.contains(song)) queue.add(song); menuSong = null })
            // Names are read from the database on each composition, one option per playlist. The
            // result of addToPlaylist is ignored, so the menu closes even when the song was
            // already there.
            for (playlist in bibleDatabase.getInstance(mainActivity).userplaylistDao().playlists()) {
                Text(stringResource(R.string.add_to_playlist, playlist), option.clickable { addToPlaylist(mainActivity, playlist, song); menuSong = null })
            }
            TextField(newPlaylist, { newPlaylist = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.new_playlist)) })
            // Closes only when the add succeeded; a blank or duplicate entry leaves the menu open
            // with the text kept.
            TextButton(onClick = { if (addToPlaylist(mainActivity, newPlaylist, song)) menuSong = null }) { Text(stringResource(R.string.create_playlist)) }
        }
    }
}

/** The user's playlists, each with the art of its first four songs; a tap opens one. */
@Composable
fun UserdefineplayListView(mainActivity: MainActivity, navController: NavHostController) {
    val playlists = bibleDatabase.getInstance(mainActivity).userplaylistDao()
    Scaffold(topBar = {
        TopAppBar(
            title = { Text(stringResource(R.string.my_playlists), color = Color.White) },
            navigationIcon = { IconButton(onClick = { navController.popBackStack() }, content = userdefinePlayListBackIcon) },
            backgroundColor = Color(themeStatusBarColor())
        )
    }) { padding ->
        LazyColumn(Modifier.padding(padding).fillMaxSize().background(if (darkmode.value) Color.DarkGray else Color.White)) {
            // playlists() is queried twice, once for this empty check and once for the items
            // below.
            if (playlists.playlists().isEmpty()) item { Text(stringResource(R.string.no_playlists), Modifier.padding(16.dp), color = musicTextColor()) }
            items(playlists.playlists()) { name ->
                val getsongs = playlists.songs(name)
                Row(Modifier.fillMaxWidth().clickable { navController.navigate(Screen.UserdefineSongList.route + "/" + name) }.padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically) {
                    Box(Modifier.size(64.dp)) {
                        // The collage reads songs 0 to 3, so it needs four. With 3 songs the
                        // placeholder shows; with 4 or more, the first four fill a 2 by 2 grid.
                        if (getsongs.size < 4) userdefinePlayListPlaceholderArt()
                        else Column {
                            // The equal weights split the 64 dp box into four 32 dp tiles.
                            Row(Modifier.weight(1f)) {
                                Box(Modifier.weight(1f)) { AddNewPlaylistFirstSongImage(getsongs)() }
                                Box(Modifier.weight(1f)) { AddNewPlaylistSecondSongImage(getsongs)() }
                            }
                            Row(Modifier.weight(1f)) {
                                Box(Modifier.weight(1f)) { AddNewPlaylistThirdSongImage(getsongs)() }
                                Box(Modifier.weight(1f)) { AddNewPlaylistFourthSongImage(getsongs)() }
                            }
                        }
                    }
                    Column(Modifier.padding(start = 12.dp)) {
                        Text(name, color = musicTextColor(), fontWeight = FontWeight.Bold)
                        Text(stringResource(R.string.playlist_songs, getsongs.size), color = musicTextColor())
                    }
                }
            }
        }
    }
}

/** The songs of one of the user's playlists; a tap plays the playlist from that song, the bin takes a song out. */
@Composable
fun UserdefineSongList(mainActivity: MainActivity, navController: NavHostController, playlist: String) = MusicScreen(mainActivity) {
    val dao = bibleDatabase.getInstance(mainActivity).userplaylistDao()
    // The rows are copied once into a state list, so a deletion below updates the screen at once
    // without querying again.
    val rows = remember { mutableStateListOf(*dao.songs(playlist).toTypedArray()) }
    Column(Modifier.fillMaxSize().background(if (darkmode.value) Color.DarkGray else Color.White)) {
        // The right-hand piece balances the back arrow so the title stays centred; which piece is
        // used depends on whether the playlist has songs.
        CentredTitleBar(playlist, navController, UserdefineSongListPieces.backIcon,
            if (rows.isEmpty()) UserdefineSongListPieces.emptySlot else UserdefineSongListPieces.hiddenBackIcon)
        LazyColumn(Modifier.weight(1f)) {
            items(rows) { row ->
                val song = songData(row.song_id, row.song_name, row.singer, playlist, row.song_image, row.song_url)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        SongRow(mainActivity, song) {
                            // A tap replaces the whole queue with this playlist in row order and
                            // plays from the tapped row. For example, rows [A, B, C] with a tap on
                            // B give queue [A, B, C] and queueIndex 1.
                            queue.clear()
                            queue.addAll(rows.map { songData(it.song_id, it.song_name, it.singer, playlist, it.song_image, it.song_url) })
                            playQueue(mainActivity, rows.indexOf(row))
                        }
                    }
                    // Deletes by row id in the database, then from the local list, so the row
                    // disappears without a reload; the play queue is not touched.
                    IconButton(onClick = { dao.delete(row.id); rows.remove(row) }) { Icon(Icons.Default.Delete, stringResource(R.string.remove_from_playlist), tint = musicTextColor()) }
                }
            }
        }
        NowPlayingBar(navController)
    }
}
