/*
 * Fetches the app's product categories, and the products of the chosen one, from the server and
 * lists them for browsing. ProductHome loads the categories once and selects the first. A second
 * effect, keyed on the selection, calls loadProducts each time the choice changes; loadProducts
 * makes the blocking request on the IO dispatcher. Both fetches turn any failure, missing body or
 * missing data into an empty list. ProductRow draws one product and is shared with the favourites
 * list; a tap sets selectedProduct before navigating.
 */
package com.velrovan.bibliatakatifuinswahili.view.bibleProduct

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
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
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.product.bibleproduct.bibleProductData
import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.product.productCategoryList.productCategoryData
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.navigation.Screen
import com.velrovan.bibliatakatifuinswahili.repository.api_rep.productRepository
import com.velrovan.bibliatakatifuinswahili.view.home.darkmode
import com.velrovan.bibliatakatifuinswahili.view.themeStatusBarColor
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The product that ProductDetails and FavouriteDetail show. */
var selectedProduct by mutableStateOf<bibleProductData?>(null)

/** The first page of one category's products, or none when the server can't be reached. */
suspend fun loadProducts(context: Context, categoryId: String): List<bibleProductData> = withContext(Dispatchers.IO) {
    // A null versionName is sent as an empty string.
    val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    // runCatching wraps both building and executing the call, so a network error gives null, which
    // the elvis below turns into an empty list just like a missing body.
    runCatching {
        // The country comes from the default locale, e.g. "TZ" for Swahili as used in Tanzania; a
        // locale with no country sends an empty string.
        productRepository().BibleProductList(Locale.getDefault().country, "1", categoryId, "android", context.packageName, version, "", "").execute().body()?.data
    }.getOrNull() ?: emptyList()
}

/** A product's name, price and first picture; a tap opens it. */
@Composable
internal fun ProductRow(product: bibleProductData, onClick: () -> Unit) {
    val textColor = if (darkmode.value) Color.White else Color.Black
    // clickable is applied before padding, so the padded area is part of the tap target.
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
        // Only the text before the first comma is loaded, e.g. "a.jpg,b.jpg" gives "a.jpg"; a
        // value with no comma is used whole.
        AsyncImage(product.product_image.split(",").first(), null, Modifier.size(64.dp), contentScale = ContentScale.Crop)
        Column(Modifier.padding(start = 12.dp)) {
            Text(product.product_name, color = textColor, fontWeight = FontWeight.Bold)
            Text(product.product_price, color = textColor)
        }
    }
}

/** The product categories of this app and the products of the chosen one. */
@Composable
fun ProductHome(navController: NavHostController) {
    val context = LocalContext.current
    val categories = remember { mutableStateListOf<productCategoryData>() }
    var category by remember { mutableStateOf<productCategoryData?>(null) }
    val products = remember { mutableStateListOf<bibleProductData>() }
    // Keyed on Unit, so the categories are fetched once each time the screen enters composition.
    LaunchedEffect(Unit) {
        val found = withContext(Dispatchers.IO) {
            runCatching { productRepository().getProductCategoryListbyAppid(context.packageName, "1").execute().body()?.data }.getOrNull()
        } ?: emptyList()
        categories.addAll(found)
        // Selecting the first category starts the product effect; with no categories it stays null
        // and no products are asked for.
        category = found.firstOrNull()
    }
    // A new selection cancels this effect's unfinished run before starting again, so an older
    // category's products never land after the newer one's.
    LaunchedEffect(category) {
        val chosen = category ?: return@LaunchedEffect
        val found = loadProducts(context, chosen.category_id)
        // Clearing just before adding keeps the previous category's products on screen until the
        // new ones arrive.
        products.clear()
        products.addAll(found)
    }
    Scaffold(topBar = {
        TopAppBar(
            title = { Text(stringResource(R.string.bible_product), color = Color.White) },
            navigationIcon = { IconButton(onClick = { navController.popBackStack() }) { Icon(Icons.Default.ArrowBack, null, tint = Color.White) } },
            actions = {
                IconButton(onClick = { navController.navigate(Screen.ProductFavourite.route) }) {
                    Icon(Icons.Default.Favorite, stringResource(R.string.favourite_products), tint = Color.White)
                }
            },
            backgroundColor = Color(themeStatusBarColor())
        )
    }) { padding ->
        Column(Modifier.padding(padding).fillMaxSize().background(if (darkmode.value) Color.DarkGray else Color.White)) {
            LazyRow(Modifier.padding(8.dp)) {
                items(categories) {
                    // The chip equal to category is drawn in the theme colour with white text;
                    // tapping a chip sets category, which restarts the product effect.
                    Text(it.category_name,
                        Modifier.padding(4.dp).background(if (it == category) Color(themeStatusBarColor()) else Color.LightGray, RoundedCornerShape(16.dp))
                            .clickable { category = it }.padding(horizontal = 12.dp, vertical = 6.dp),
                        color = if (it == category) Color.White else Color.Black)
                }
            }
            LazyColumn {
                // Same hand-off as the favourites list, but to ProductDetails.
                items(products) { ProductRow(it) { selectedProduct = it; navController.navigate(Screen.ProductDetails.route) } }
            }
        }
    }
}
