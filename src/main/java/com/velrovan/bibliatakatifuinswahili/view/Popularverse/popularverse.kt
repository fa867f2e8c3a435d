/*
 * Two server-backed list screens: the popular-verse categories of one app, and the verses of one
 * category. The category list is kept in a file-level cache. It is fetched again only when the
 * menus set `refresh_for_popular_verse` or nothing is cached, so coming back from a category's
 * verses reuses it. Tapping a category navigates with its id and name, and the verse screen
 * fetches that id's verses on its own.
 */
package com.velrovan.bibliatakatifuinswahili.view.Popularverse

import android.net.Uri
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
import com.velrovan.bibliatakatifuinswahili.model.devotioncategory
import com.velrovan.bibliatakatifuinswahili.navigation.Screen
import com.velrovan.bibliatakatifuinswahili.view.answerList
import com.velrovan.bibliatakatifuinswahili.view.backTopBar
import com.velrovan.bibliatakatifuinswahili.view.screenBackground
import com.velrovan.bibliatakatifuinswahili.view.serverAnswer
import com.velrovan.bibliatakatifuinswahili.view.textCard
import com.velrovan.bibliatakatifuinswahili.view.utils

/** The categories last loaded, shown again on the way back from a category's verses. */
private var popularversecategories: List<devotioncategory>? = null

/** The popular-verse categories of app POPULARVERSEAPPID, loaded afresh when the menus ask. */
@Composable
fun popularverse_category(mainActivity: MainActivity, navController: NavHostController) {
    // The stored int is sent as text, whatever `getInt` returns when the key is unset.
    val appId = utils.sharedHelper.getInt(mainActivity, "POPULARVERSEAPPID").toString()
    val categories by serverAnswer(appId) {
        // The flag is cleared after the fetch, so one request from the menus causes one reload. A
        // null body empties the cache, so the next opening asks again.
        if (refresh_for_popular_verse || popularversecategories == null) {
            popularversecategories = Api.liveserverolybible().getPopularVerseCategories(appId).execute().body()?.data
            refresh_for_popular_verse = false
        }
        popularversecategories
    }
    Column(Modifier.fillMaxSize().background(screenBackground())) {
        backTopBar(stringResource(R.string.Popular_Verses), { navController.popBackStack() })
        answerList(categories) { _, category ->
            textCard(category.category_name, null) {
                // `Uri.encode` keeps the name as one path segment; for example, "Love & Hope"
                // becomes "Love%20%26%20Hope".
                navController.navigate("${Screen.popularverse.route}/${category.category_id}/${Uri.encode(category.category_name)}")
            }
        }
    }
}

/** The verses of category id, under its name. */
@Composable
fun popularverse(mainActivity: MainActivity, navController: NavHostController, id: String, title: String) {
    // Verses are not cached; the id is fetched each time this loader runs.
    val verses by serverAnswer(id) { Api.liveserverolybible().getPopularVerses(id).execute().body()?.data }
    Column(Modifier.fillMaxSize().background(screenBackground())) {
        backTopBar(title, { navController.popBackStack() })
        answerList(verses) { _, verse -> textCard(verse.title, verse.text) }
    }
}
