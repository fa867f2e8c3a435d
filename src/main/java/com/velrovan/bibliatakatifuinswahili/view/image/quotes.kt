/*
 * Builds the quotes home from two category lists kept at top level, so they outlive the screen and
 * are loaded again only until one load has succeeded. A LaunchedEffect fills them through
 * loadCategories using app ids from shared preferences. Because the lists are snapshot state, the
 * column recomposes when they change. Each row routes to the image grid or to the text quote
 * editor, with the category name URI-encoded into the route.
 */
package com.velrovan.bibliatakatifuinswahili.view.image

import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.model.imagecatappData
import com.velrovan.bibliatakatifuinswahili.navigation.Screen
import com.velrovan.bibliatakatifuinswahili.view.BannerAdStaus
import com.velrovan.bibliatakatifuinswahili.view.ads_Controller
import com.velrovan.bibliatakatifuinswahili.view.backTopBar
import com.velrovan.bibliatakatifuinswahili.view.utils

/** The image quote and text quote categories; utils.im and utils.textqu say each list is loaded. */
val imageCategories = mutableStateListOf<imagecatappData>()
val textCategories = mutableStateListOf<imagecatappData>()

/**
 * Quotes home: the image quote categories (app imagecatid) open their image grid, the text quote
 * categories (app textcatid) their quotes. The heart opens the favourites.
 */
@Composable
fun quotes(mainActivity: MainActivity, navController: NavHostController) {
    // Runs each time the screen enters composition. A list whose flag is already set is skipped,
    // and a false result leaves the flag unset, so the next visit tries again.
    LaunchedEffect(Unit) {
        // A missing preference becomes empty, which skips that list entirely.
        val imageApp = utils.sharedHelper.getString(mainActivity, "imagecatid").orEmpty()
        val textApp = utils.sharedHelper.getString(mainActivity, "textcatid").orEmpty()
        if (!utils.im && imageApp.isNotEmpty()) utils.im = loadCategories(imageApp, imageCategories)
        if (!utils.textqu && textApp.isNotEmpty()) utils.textqu = loadCategories(textApp, textCategories)
    }
    Column(Modifier.fillMaxSize()) {
        backTopBar(stringResource(R.string.label_Quotes), { navController.popBackStack() }) {
            // The trailing /0 opens the favourites on the image tab.
            IconButton(onClick = { navController.navigate(Screen.fav.route + "/0") }) {
                Icon(Icons.Filled.Favorite, stringResource(R.string.favourites), tint = Color.White)
            }
        }
        LazyColumn(Modifier.weight(1f)) {
            // Headings appear only above a non-empty list.
            if (imageCategories.isNotEmpty()) item { Heading(stringResource(R.string.image_quotes)) }
            itemsIndexed(imageCategories) { _, category ->
                CategoryRow(category) {
                    // Uri.encode escapes slashes and spaces in the name so that it stays one route
                    // segment.
                    navController.navigate(Screen.imageshow.route + "/${category.category_id}/${Uri.encode(category.category_name)}")
                }
            }
            if (textCategories.isNotEmpty()) item { Heading(stringResource(R.string.text_quotes)) }
            itemsIndexed(textCategories) { index, category ->
                CategoryRow(category) {
                    // The text quote route also gets the row's position in textCategories.
                    navController.navigate(Screen.textquoteseditor.route + "/${category.category_id}/${Uri.encode(category.category_name)}/$index")
                }
            }
        }
        ads_Controller().ImageQuotesBottom_View(mainActivity, BannerAdStaus.MutipleBanner, Modifier)
    }
}

@Composable
fun Heading(text: String) = Text(text, Modifier.padding(10.dp), style = MaterialTheme.typography.h6)
