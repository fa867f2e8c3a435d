/*
 * Lists the favourite products read from the local database under a top bar whose back arrow pops
 * the navigation stack, with a message in place of the list when none are stored. A tap stores the
 * product in the shared selectedProduct state and only then navigates to FavouriteDetail, so that
 * screen finds it there.
 */
package com.velrovan.bibliatakatifuinswahili.view.bibleProduct

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.databases.bibleDatabase
import com.velrovan.bibliatakatifuinswahili.navigation.Screen
import com.velrovan.bibliatakatifuinswahili.view.home.darkmode
import com.velrovan.bibliatakatifuinswahili.view.themeStatusBarColor

/** The products kept as favourites; a tap opens one. */
@Composable
fun ProductFavourite(navController: NavHostController) {
    // The DAO is read directly during composition, with no remember or observation, so the list is
    // whatever the table holds each time this function runs.
    val favourites = bibleDatabase.getInstance(LocalContext.current).favouriteproductDao().getAll()
    Scaffold(topBar = {
        TopAppBar(
            title = { Text(stringResource(R.string.favourite_products), color = Color.White) },
            navigationIcon = { IconButton(onClick = { navController.popBackStack() }) { Icon(Icons.Default.ArrowBack, null, tint = Color.White) } },
            backgroundColor = Color(themeStatusBarColor())
        )
    }) { padding ->
        LazyColumn(Modifier.padding(padding).fillMaxSize().background(if (darkmode.value) Color.DarkGray else Color.White)) {
            // With no favourites the single message item shows and items adds nothing; otherwise
            // only the product rows show.
            if (favourites.isEmpty()) item {
                Text(stringResource(R.string.no_favourite_products), Modifier.padding(16.dp), color = if (darkmode.value) Color.White else Color.Black)
            }
            // The assignment comes before navigate so the detail screen, composed after
            // navigation, already sees this product.
            items(favourites) { ProductRow(it) { selectedProduct = it; navController.navigate(Screen.FavouriteDetail.route) } }
        }
    }
}
