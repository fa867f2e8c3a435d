/*
 * Shows wallpaper categories as tabs over a two-column grid of the chosen category's images. The
 * categories are loaded once from the id stored under "wallcatid". The selected tab picks a
 * category_id, and serverAnswer's fetch block uses it to get that category's wallpapers. Each
 * heart's look comes from the DAO's collected "wallpaper" favourites rather than being kept per
 * image. wallpaperfavourite adds a top bar and hands FavouriteImages its parsed index.
 */
package com.velrovan.bibliatakatifuinswahili.view.wallpaper

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.imagefavourite
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.databases.bibleDatabase
import com.velrovan.bibliatakatifuinswahili.databases.toggle
import com.velrovan.bibliatakatifuinswahili.model.imagecatappData
import com.velrovan.bibliatakatifuinswahili.navigation.Screen
import com.velrovan.bibliatakatifuinswahili.repository.api_rep.wallpaper_rep
import com.velrovan.bibliatakatifuinswahili.view.backTopBar
import com.velrovan.bibliatakatifuinswahili.view.image.FavouriteImages
import com.velrovan.bibliatakatifuinswahili.view.image.loadCategories
import com.velrovan.bibliatakatifuinswahili.view.serverAnswer
import com.velrovan.bibliatakatifuinswahili.view.utils

/**
 * Wallpapers: the categories of app wallcatid as tabs, the chosen one's images below; a heart
 * makes an image a favourite wallpaper. The top bar's heart opens the favourites.
 */
@Composable
fun wallpapercat(navController: NavHostController, mainActivity: MainActivity) {
    // A snapshot state list, so the tabs and grid recompose when its contents change; remember
    // keeps it across recompositions.
    val categories = remember { mutableStateListOf<imagecatappData>() }
    val selected = remember { mutableStateOf(0) }
    // Keyed on Unit, so the load runs once each time the screen enters composition; a missing pref
    // is passed as an empty string.
    LaunchedEffect(Unit) { loadCategories(utils.sharedHelper.getString(mainActivity, "wallcatid").orEmpty(), categories) }
    // Null while categories is empty or the index is out of range, and in that case the fetch
    // block below returns null.
    val category = categories.getOrNull(selected.value)?.category_id
    // The block makes a blocking execute() call. A null category, a failure, a null body or a
    // missing value all end as null images, which the grid shows as no items.
    val images = serverAnswer(category) { category?.let { wallpaper_rep().listofwallpapersformcategory(it).execute().body() } }.value?.getOrNull()?.data
    val dao = remember { bibleDatabase.getInstance(mainActivity).imagefavouriteDao() }
    // The flow is remembered so recomposition does not start a new query; until its first value
    // arrives, the empty list shows every heart as outlined.
    val favourites by remember { dao.getAll("wallpaper") }.collectAsState(emptyList())
    Column(Modifier.fillMaxSize()) {
        backTopBar(stringResource(R.string.label_wallpapers), { navController.popBackStack() }) {
            IconButton(onClick = { navController.navigate(Screen.wallapaperfav.route + "/0") }) {
                Icon(Icons.Filled.Favorite, stringResource(R.string.favourites), tint = Color.White)
            }
        }
        // The tab row is left out until categories arrive, so its selected index always points at
        // an existing tab.
        if (categories.isNotEmpty()) ScrollableTabRow(selected.value) {
            categories.forEachIndexed { i, it -> Tab(selected.value == i, { selected.value = i }, text = { Text(it.category_name) }) }
        }
        LazyVerticalGrid(GridCells.Fixed(2)) {
            itemsIndexed(images.orEmpty()) { i, image ->
                Box(Modifier.padding(4.dp)) {
                    // Images exist only when category is non-null, which needs selected.value in
                    // range, so this index cannot overflow; the third image of a category named
                    // "Nature" is described as "Nature 3".
                    AsyncImage(image.image, "${categories[selected.value].category_name} ${i + 1}", Modifier.aspectRatio(1f), contentScale = ContentScale.Crop)
                    // Matched by image_id alone, whatever category the favourite was saved under.
                    val favourite = favourites.any { it.image_id == image.image_id }
                    // The tap only calls dao.toggle; the icon changes when the favourites flow
                    // delivers a new list.
                    IconButton(
                        onClick = { dao.toggle(imagefavourite(0, image.image_id, image.category_id, image.image, "wallpaper")) },
                        Modifier.align(Alignment.TopEnd)
                    ) {
                        Icon(
                            if (favourite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                            stringResource(if (favourite) R.string.label_remove_from_favourites else R.string.favourite),
                            tint = Color.White
                        )
                    }
                }
            }
        }
    }
}

/** The favourite wallpapers, from the index-th on. */
@Composable
fun wallpaperfavourite(navController: NavHostController, context: MainActivity, index: String) {
    Column(Modifier.fillMaxSize()) {
        backTopBar(stringResource(R.string.favourites), { navController.popBackStack() })
        // A route index that is not a number, such as "x", falls back to 0.
        FavouriteImages(context, "wallpaper", index.toIntOrNull() ?: 0)
    }
}
