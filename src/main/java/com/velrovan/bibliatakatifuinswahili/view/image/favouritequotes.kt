/*
 * Shows the favourites screen with two tabs. The first holds favourite images of type quote from
 * the Room image favourites table, and the second holds favourite text quotes read through
 * textFavouriteviewmodel for the current bible category. The image tab follows the table through a
 * collected flow. The text tab copies its rows once into remembered holders, cards for display and
 * favourites for the click action, and keeps both in step by hand on delete. A shared selected
 * index draws the yellow border and is reset after every delete.
 */
package com.velrovan.bibliatakatifuinswahili.view.image

import android.media.MediaPlayer
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.textfavourite
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.databases.bibleDatabase
import com.velrovan.bibliatakatifuinswahili.view.backTopBar
import com.velrovan.bibliatakatifuinswahili.view.utils
import com.velrovan.bibliatakatifuinswahili.viewmodel.textFavouriteviewmodel
import kotlin.jvm.internal.Ref

/**
 * The favourite image quotes (tab 0) and text quotes (tab 1); index picks the tab shown first.
 * A tap on a text quote selects it and gives it the next background.
 */
@Composable
fun favouritequotes(navController: NavHostController, mainActivity: MainActivity, index: String) {
    // Only the string 1 opens the text tab; 0, an empty string or any other value opens the image
    // tab. The state is remembered, so a later change to index does not switch tabs.
    val tab = remember { mutableStateOf(if (index == "1") 1 else 0) }
    Column(Modifier.fillMaxSize()) {
        backTopBar(stringResource(R.string.favourites), { navController.popBackStack() })
        TabRow(tab.value) {
            listOf(R.string.image_quotes, R.string.text_quotes).forEachIndexed { i, title ->
                Tab(tab.value == i, { tab.value = i }, text = { Text(stringResource(title)) })
            }
        }
        // Only the shown tab is composed, so returning to the text tab reads its favourites and
        // creates its click sound again.
        if (tab.value == 0) FavouriteImages(mainActivity, "quote") else FavouriteTexts(mainActivity)
    }
}

/** The favourite images of type from the first-th on, each with a button that takes it out. */
@Composable
fun FavouriteImages(mainActivity: MainActivity, type: String, first: Int = 0) {
    val dao = remember { bibleDatabase.getInstance(mainActivity).imagefavouriteDao() }
    // The getAll flow is remembered once and collected into state, starting as an empty list, so
    // the grid recomposes whenever the flow emits.
    val favourites by remember { dao.getAll(type) }.collectAsState(emptyList())
    // The empty message sits above the grid, which is still composed with no items.
    if (favourites.isEmpty()) Text(stringResource(R.string.no_favourites), Modifier.padding(16.dp))
    // rememberLazyGridState(first) opens the grid scrolled to item first.
    LazyVerticalGrid(GridCells.Fixed(2), state = rememberLazyGridState(first)) {
        items(favourites) { favourite ->
            Box(Modifier.padding(4.dp)) {
                AsyncImage(favourite.image, null, Modifier.aspectRatio(1f), contentScale = ContentScale.Crop)
                // Deleting by image_id and type only changes the table; the grid changes when the
                // getAll flow emits the new list.
                IconButton(onClick = { dao.delete(favourite.image_id, type) }, Modifier.align(Alignment.TopEnd)) {
                    Icon(Icons.Filled.Delete, stringResource(R.string.label_remove_from_favourites), tint = Color.White)
                }
            }
        }
    }
}

@Composable
fun FavouriteTexts(mainActivity: MainActivity) {
    // Keyed to mainActivity, so the same view model instance is returned across recompositions.
    val viewModel = remember { ViewModelProvider(mainActivity)[textFavouriteviewmodel::class.java] }
    val bibleCategory = utils.sharedHelper.getInt(mainActivity, "BIBLECATEGORYVALUE")
    // getalldata runs once, when the tab enters composition, for the category read at that moment;
    // a later change of BIBLECATEGORYVALUE shows only after the tab is composed again.
    val favourites = remember { Ref.ObjectRef<List<textfavourite>>().apply { element = viewModel.getalldata(bibleCategory) } }
    val cards = remember {
        Ref.ObjectRef<SnapshotStateList<utils.Companion.verse>>().apply {
            element = mutableStateListOf()
            // Backgrounds are dealt in turn by position: with, say, 5 backgrounds the 7th
            // favourite (i = 6) gets background 6 % 5 = 1.
            favourites.element.forEachIndexed { i, it -> element.add(utils.Companion.verse(it.author, "", it.text_id, it.text, i % utils.verseBackground.size)) }
        }
    }
    // -1 means no card is selected.
    val selected = remember { Ref.ObjectRef<MutableState<Int>>().apply { element = mutableStateOf(-1) } }
    val click = remember { MediaPlayer.create(mainActivity, R.raw.click) }
    // The player is released when the tab leaves composition.
    DisposableEffect(Unit) { onDispose { click.release() } }
    if (cards.element.isEmpty()) Text(stringResource(R.string.no_favourites), Modifier.padding(16.dp))
    LazyColumn {
        // cards is a snapshot state list, so removeAt below recomposes the column with the
        // remaining items.
        itemsIndexed(cards.element) { i, card ->
            Box(
                Modifier.padding(10.dp).fillMaxWidth()
                    .border(3.dp, if (selected.element.value == i) Color.Yellow else Color.Transparent)
                    .background(utils.verseBackground[card.indeximage % utils.verseBackground.size])
                    .clickable(onClick = FavoutiteScreenTextquotesAction(click, selected, i, cards, favourites))
            ) {
                // The wider end padding keeps the text clear of the delete button at the top
                // right.
                Column(Modifier.padding(16.dp, 16.dp, 48.dp, 16.dp)) {
                    Text(card.text, color = Color.White)
                    Text("- ${card.author}", Modifier.padding(top = 8.dp), color = Color.White)
                }
                // favourites, cards and the position i must stay aligned, so the same index is
                // dropped from both. The selection is cleared because every later position shifts
                // down by one.
                IconButton(onClick = {
                    viewModel.deleteimage(card.text_id, bibleCategory)
                    favourites.element = favourites.element.filterIndexed { j, _ -> j != i }
                    cards.element.removeAt(i)
                    selected.element.value = -1
                }, Modifier.align(Alignment.TopEnd)) {
                    Icon(Icons.Filled.Delete, stringResource(R.string.label_remove_from_favourites), tint = Color.White)
                }
            }
        }
    }
}
