/*
 * Two screens show miracle prayers from the server, fetched with a blocking execute() call in the
 * language utils.BANNERAPPLANG. The list screen sends a prayer's position in the list as the route
 * argument. The detail screen fetches the whole list again and picks that position. serverAnswer
 * runs each fetch and keeps the result keyed on its first argument, and answerList draws it above
 * a collapsible banner ad.
 */
package com.velrovan.bibliatakatifuinswahili.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.apiServices.Api
import com.velrovan.bibliatakatifuinswahili.navigation.Screen

/** The server's miracle prayers in the app's language; each opens MiraclePrayersDetailed. */
@Composable
fun MiraclePrayers(mainActivity: MainActivity, navController: NavHostController) {
    // Keyed on Unit, so the list is fetched once per entry to the screen. A response without a
    // body gives null data.
    val prayers by serverAnswer(Unit) { Api.liveserverolybible().getMiraclePrayers(utils.BANNERAPPLANG).execute().body()?.data }
    Column(Modifier.fillMaxSize().background(screenBackground())) {
        backTopBar(stringResource(R.string.label_miracle_prayers), { navController.popBackStack() })
        // weight(1f) gives the list all the height left after the banner. The tapped row's index
        // is appended to the description route.
        answerList(prayers, Modifier.weight(1f)) { index, prayer ->
            textCard(prayer.title, null) { navController.navigate("${Screen.description.route}/$index") }
        }
        ads_Controller().CollapsibleBannerAdView_MiraclePrayer_Main(mainActivity, BannerAdStaus.MutipleBanner)
    }
}

/** The miracle prayer at position index of the list. */
@Composable
fun MiraclePrayersDetailed(mainActivity: MainActivity, navController: NavHostController, index: String) {
    val prayer by serverAnswer(index) {
        // An index string that is not a number becomes -1, and getOrNull returns null for it and
        // for any position past the end, so a bad argument gives no prayer instead of throwing.
        Api.liveserverolybible().getMiraclePrayers(utils.BANNERAPPLANG).execute().body()?.data?.getOrNull(index.toIntOrNull() ?: -1)
    }
    Column(Modifier.fillMaxSize().background(screenBackground())) {
        backTopBar(stringResource(R.string.label_miracle_prayers), { navController.popBackStack() })
        // The single prayer is shown through answerList like the list screen. listOfNotNull turns
        // it into a one-item list, drawn with its title and text.
        answerList(prayer?.map { listOfNotNull(it) }, Modifier.weight(1f)) { _, found -> textCard(found.title, found.text) }
        ads_Controller().CollapsibleBannerAdView_MiraclePrayer_SubClass(mainActivity, BannerAdStaus.MutipleBanner)
    }
}
