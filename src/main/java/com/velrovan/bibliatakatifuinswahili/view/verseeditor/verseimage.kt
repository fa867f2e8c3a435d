/*
 * Lets the user choose a background for a verse picture. Wallpaper categories are loaded from the
 * id kept in the "wallcatid" preference and shown as tabs. Choosing a tab fetches that category's
 * images on the IO dispatcher and replaces the shared verseeditorvalue list. Tapping a grid image
 * passes its position in the route, and Imageedit uses that position to read the same list.
 * verseWithPlace turns the string arguments into the verse text and its place.
 */
package com.velrovan.bibliatakatifuinswahili.view.verseeditor

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.databases.bibleDatabase
import com.velrovan.bibliatakatifuinswahili.model.imagecatappData
import com.velrovan.bibliatakatifuinswahili.model.imagecatergoriesData
import com.velrovan.bibliatakatifuinswahili.navigation.Screen
import com.velrovan.bibliatakatifuinswahili.repository.api_rep.wallpaper_rep
import com.velrovan.bibliatakatifuinswahili.view.backTopBar
import com.velrovan.bibliatakatifuinswahili.view.image.loadCategories
import com.velrovan.bibliatakatifuinswahili.view.utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The backgrounds the verse editor offers, and 1 once they are loaded (the verse popup reads both). */
val verseeditorvalue = mutableStateListOf<imagecatergoriesData>()
/**
 * Stays 0 until a category fetch succeeds, then becomes 1. While it is 0, opening this screen
 * selects tab 0 by itself. After that, selection stays at -1, so no fetch starts and the grid
 * keeps the previous images until a tab is tapped.
 */
var apicallonetime = 0

/** The verse (0-based book, chapter, verse) and its place, as "text\n\nBook 3:16"; "" when there is none. */
fun verseWithPlace(mainActivity: MainActivity, book: String?, chapter: String?, verse: String?): String {
    // Every argument must parse as an integer after trimming, and the verse must exist; otherwise
    // the result is "".
    val db = bibleDatabase.getInstance(mainActivity)
    val b = book?.trim()?.toIntOrNull() ?: return ""
    val c = chapter?.trim()?.toIntOrNull() ?: return ""
    val v = verse?.trim()?.toIntOrNull() ?: return ""
    val text = db.verseDao().getVerse(b, c, v)?.verse ?: return ""
    // For example, book "0", chapter " 2", verse "15" give the verse text, a blank line, then the
    // name of book 0 followed by "3:16".
    return "$text\n\n${db.bookDao().getBookName(b)} ${c + 1}:${v + 1}"
}

/**
 * Picks the background for a verse image: the verse on top, the wallpaper categories as tabs and
 * their images (wallpaper_rep.verseeditorApicall) below. An image opens the editor with it.
 */
@Composable
fun verseimage(mainActivity: MainActivity, navController: NavHostController, index: String?, booknum: String?, chapternum: String?) {
    val categories = remember { mutableStateListOf<imagecatappData>() }
    val selected = remember { mutableStateOf(-1) }
    LaunchedEffect(Unit) {
        // A missing preference passes an empty category id.
        loadCategories(utils.sharedHelper.getString(mainActivity, "wallcatid").orEmpty(), categories)
        // This runs after loadCategories has filled categories. Setting selected restarts the
        // effect below with a valid index.
        if (apicallonetime == 0) selected.value = 0
    }
    LaunchedEffect(selected.value) {
        // When selected is -1 or beyond the loaded categories, nothing is fetched.
        val category = categories.getOrNull(selected.value) ?: return@LaunchedEffect
        val images = withContext(Dispatchers.IO) {
            // A network error, a parse error or a null body all become null. In that case the list
            // and apicallonetime are left as they were.
            runCatching { wallpaper_rep().verseeditorApicall(category.category_id).execute().body() }.getOrNull()
        } ?: return@LaunchedEffect
        // The list is cleared and refilled, not merged, so grid positions match the new category's
        // images and Imageedit's index lookups.
        verseeditorvalue.clear()
        verseeditorvalue.addAll(images.data)
        apicallonetime = 1
    }
    Column(Modifier.fillMaxSize()) {
        backTopBar(stringResource(R.string.verse_image), { navController.popBackStack() })
        // Here index is the verse number, which verseWithPlace receives as its verse argument.
        Text(remember { verseWithPlace(mainActivity, booknum, chapternum, index) }, Modifier.padding(12.dp))
        Text(stringResource(R.string.choose_background), Modifier.padding(horizontal = 12.dp))
        // selected is -1 until something is chosen, so it is raised to 0 to give ScrollableTabRow
        // an index it can use.
        if (categories.isNotEmpty()) ScrollableTabRow(selected.value.coerceAtLeast(0)) {
            categories.forEachIndexed { i, it -> Tab(selected.value == i, { selected.value = i }, text = { Text(it.category_name) }) }
        }
        // The grid has three columns; each image is cropped to a square.
        LazyVerticalGrid(GridCells.Fixed(3)) {
            itemsIndexed(verseeditorvalue) { i, image ->
                AsyncImage(
                    image.image, "${stringResource(R.string.choose_background)} ${i + 1}",
                    Modifier.padding(4.dp).aspectRatio(1f).clickable {
                        // The route carries grid position, verse, book and chapter. A null
                        // argument becomes the text "null", which verseWithPlace turns into "".
                        navController.navigate(Screen.Imageedit.route + "/$i/${index?.trim()}/${booknum?.trim()}/${chapternum?.trim()}")
                    },
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}
