/*
 * Shows praise categories and then the praises of one category, passing the choice between the two
 * screens through the global praisecategory. Each screen hands serverAnswer a key and a lambda
 * that makes a blocking Retrofit execute() call and returns the body's data, or null without a
 * body. answerList draws the answer as textCards. The home screen must set praisecategory before
 * navigating, because ParisesList reads it without an argument.
 */
package com.velrovan.bibliatakatifuinswahili.view.praises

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

/** The category ParisesList shows, chosen on Praises_homeScreen. */
var praisecategory: devotioncategory? = null

/** The praise categories of app THOUSANR_PARISES_APP_ID; each opens ParisesList. */
@Composable
fun Praises_homeScreen(mainActivity: MainActivity, navController: NavHostController) {
    // The stored int id becomes the request string; for example, 12 is sent as "12".
    val appId = utils.sharedHelper.getInt(mainActivity, "THOUSANR_PARISES_APP_ID").toString()
    // The lambda yields null when the response has no body.
    val categories by serverAnswer(appId) { Api.liveserverolybible().getPraiseCategories(appId).execute().body()?.data }
    Column(Modifier.fillMaxSize().background(screenBackground())) {
        backTopBar(stringResource(R.string.M_praises), { navController.popBackStack() })
        answerList(categories) { _, category ->
            textCard(category.category_name, null) {
                // The category is set before navigate, so ParisesList finds it when it composes.
                praisecategory = category
                navController.navigate(Screen.ParisesList.route)
            }
        }
    }
}

/** The praises of the chosen category. */
@Composable
fun ParisesList(mainActivity: MainActivity, navController: NavHostController) {
    // praisecategory is a plain var, not Compose state, so changing it later does not recompose
    // this screen.
    val category = praisecategory
    // With no category an empty id is sent, and the title falls back to the M_praises string.
    val praises by serverAnswer(category) { Api.liveserverolybible().getPraises(category?.category_id ?: "").execute().body()?.data }
    Column(Modifier.fillMaxSize().background(screenBackground())) {
        backTopBar(category?.category_name ?: stringResource(R.string.M_praises), { navController.popBackStack() })
        // Each praise card shows the title and the text; no tap action is passed.
        answerList(praises) { _, praise -> textCard(praise.title, praise.text) }
    }
}
