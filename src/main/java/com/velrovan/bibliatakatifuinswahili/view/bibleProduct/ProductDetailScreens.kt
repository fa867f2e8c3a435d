/*
 * Shows the product held in selectedProduct: its pictures one at a time, price, description, a
 * favourite heart and a button that opens its link. The heart goes through toggleFavouriteProduct,
 * which adds or removes the product in the database and reports the new state. ProductDetails and
 * FavouriteDetail share ProductDetailContent and differ only in the arrow and button-label pieces
 * they pass in. When selectedProduct is null nothing is drawn.
 */
package com.velrovan.bibliatakatifuinswahili.view.bibleProduct

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.product.bibleproduct.bibleProductData
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.databases.bibleDatabase
import com.velrovan.bibliatakatifuinswahili.view.home.darkmode
import com.velrovan.bibliatakatifuinswahili.view.themeStatusBarColor

/** Marks a product as a favourite, or unmarks it; answers whether it is one now. */
fun toggleFavouriteProduct(context: android.content.Context, product: bibleProductData): Boolean {
    val favourites = bibleDatabase.getInstance(context).favouriteproductDao()
    // A count above 0 means it is already stored, so it is deleted and false returned; otherwise
    // it is inserted and true returned. The database calls run on the caller's thread, here the
    // click handler.
    return if (favourites.count(product.product_id) > 0) { favourites.delete(product); false } else { favourites.insert(product); true }
}

/**
 * One product: its pictures one at a time (the arrows move between them), price, description,
 * a heart that keeps it among the favourites, and "Buy Now", which opens its shop page.
 */
@Composable
internal fun ProductDetailContent(navController: NavHostController, previous: @Composable () -> Unit, buyNow: @Composable RowScope.() -> Unit, next: @Composable () -> Unit) {
    // No product means the screen draws nothing at all.
    val product = selectedProduct ?: return
    val context = LocalContext.current
    val favourites = bibleDatabase.getInstance(context).favouriteproductDao()
    // Read from the database once per product; after that only the heart's click changes it.
    var favourite by remember(product) { mutableStateOf(favourites.count(product.product_id) > 0) }
    // product_image is a comma-separated list: "a.jpg,b.jpg" gives two pictures. Splitting always
    // yields at least one element, so images is never empty, though an empty string gives one
    // empty address.
    val images = product.product_image.split(",")
    // Keyed on product so a different product starts again at its first picture.
    var shown by remember(product) { mutableStateOf(0) }
    val textColor = if (darkmode.value) Color.White else Color.Black
    Scaffold(topBar = {
        TopAppBar(
            title = { Text(product.product_name, color = Color.White) },
            navigationIcon = { IconButton(onClick = { navController.popBackStack() }) { Icon(Icons.Default.ArrowBack, null, tint = Color.White) } },
            actions = {
                IconButton(onClick = { favourite = toggleFavouriteProduct(context, product) }) {
                    Icon(if (favourite) Icons.Default.Favorite else Icons.Default.FavoriteBorder, stringResource(R.string.favourite_products), tint = Color.White)
                }
            },
            backgroundColor = Color(themeStatusBarColor())
        )
    }) { padding ->
        Column(Modifier.padding(padding).fillMaxSize().background(if (darkmode.value) Color.DarkGray else Color.White).verticalScroll(rememberScrollState()).padding(16.dp)) {
            Box(Modifier.fillMaxWidth().height(220.dp)) {
                AsyncImage(images[shown], null, Modifier.fillMaxSize(), contentScale = ContentScale.Fit)
                // Each arrow is only shown when there is a neighbour, which keeps shown within 0
                // until images.size - 1; with three pictures, at 0 only the next arrow shows and
                // at 2 only the previous one.
                if (shown > 0) IconButton(onClick = { shown-- }, Modifier.align(Alignment.CenterStart).background(Color(themeStatusBarColor()))) { previous() }
                if (shown < images.size - 1) IconButton(onClick = { shown++ }, Modifier.align(Alignment.CenterEnd).background(Color(themeStatusBarColor()))) { next() }
            }
            // A position counter, 1-based: the first of three shows "1/3".
            Text("${shown + 1}/${images.size}", Modifier.align(Alignment.CenterHorizontally), color = textColor)
            Text(product.product_name, color = textColor, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            Text(product.product_price, Modifier.padding(vertical = 8.dp), color = textColor)
            Text(product.product_description, color = textColor)
            // product_link is opened with ACTION_VIEW; buyNow fills the button, whose content slot
            // is a RowScope, hence the receiver on its type.
            Button(onClick = { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(product.product_link))) },
                Modifier.fillMaxWidth().padding(top = 16.dp), colors = ButtonDefaults.buttonColors(backgroundColor = Color(themeStatusBarColor())), content = buyNow)
        }
    }
}

@Composable
fun ProductDetails(navController: NavHostController) {
    // Shows the product with the arrows and label from ProductDetailsPieces.
    ProductDetailContent(navController, ProductDetailsPieces.previousArrow, ProductDetailsPieces.buyNowLabel, ProductDetailsPieces.nextArrow)
}

/** A favourite product, as ProductDetails shows a product from the server. */
@Composable
fun FavouriteDetail(navController: NavHostController) {
    // Same screen, with the pieces from FavouriteDetailPieces.
    ProductDetailContent(navController, FavouriteDetailPieces.previousArrow, FavouriteDetailPieces.buyNowLabel, FavouriteDetailPieces.nextArrow)
}
