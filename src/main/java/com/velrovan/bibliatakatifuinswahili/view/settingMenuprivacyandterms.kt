/*
 * Draws the legal menu under a back bar. Each title and route pair becomes a tappable row,
 * followed by a divider, that navigates to that route.
 */
package com.velrovan.bibliatakatifuinswahili.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.navigation.Screen
import com.velrovan.bibliatakatifuinswahili.view.home.darkmode

/** The legal menu: the privacy policy and the terms and conditions. */
@Composable
fun settingMenuprivacyandterms(mainActivity: MainActivity, navController: NavHostController) {
    Column(Modifier.fillMaxSize().background(if (darkmode.value) Color.Black else Color.White)) {
        // Back pops the navigation stack rather than closing the activity.
        backTopBar(mainActivity.getString(R.string.legal), { navController.popBackStack() })
        // A new legal page needs only one more pair here: a string resource id for the title and a
        // Screen route.
        for ((title, route) in listOf(R.string.privacy_policy to Screen.privacy.route, R.string.terms_conditions to Screen.termsandCondition.route)) {
            Text(
                text = mainActivity.getString(title),
                color = if (darkmode.value) Color.White else Color.Black,
                modifier = Modifier.fillMaxWidth().clickable { navController.navigate(route) }.padding(16.dp)
            )
            // Each row is followed by a divider, the last one included.
            Divider()
        }
    }
}
