/*
 * Lists every church in the shared churches list as a row with name, address, distance and a share
 * button. Tapping a row stores it in selectedChurch and pops back, so the screen beneath shows
 * that church through the shared state. The heart in the top bar appears only while a favourite is
 * stored, and it opens the favourite's screen. Because churches is snapshot state, a reload by
 * loadChurches redraws the list.
 */
package com.velrovan.bibliatakatifuinswahili.view.nearbychurch

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.navigation.Screen
import com.velrovan.bibliatakatifuinswahili.view.home.darkmode
import com.velrovan.bibliatakatifuinswahili.view.themeStatusBarColor

/** All churches from the server, nearest first; a tap shows that church, the icon shares it. */
@Composable
fun FHomeScreen(mainActivity: MainActivity, navController: NavHostController) {
    // The colour is computed once per recomposition and reused for all three text lines in every
    // row.
    val textColor = if (darkmode.value) Color.White else Color.Black
    Scaffold(topBar = {
        TopAppBar(
            title = { Text(stringResource(R.string.module_title), color = Color.White) },
            navigationIcon = { IconButton(onClick = { navController.popBackStack() }) { ChurchBackIcon() } },
            actions = {
                if (getFavSelectedItem() != null) IconButton(onClick = { navController.navigate(Screen.nearbychurchDescriptionFromMyLib.route) }) {
                    // The heart is composed only when getFavSelectedItem finds a stored favourite.
                    // That database read happens each time the top bar's actions recompose.
                    Icon(Icons.Default.Favorite, stringResource(R.string.favourite_church), tint = Color.White)
                }
            },
            backgroundColor = Color(themeStatusBarColor())
        )
    }) { padding ->
        LazyColumn(Modifier.padding(padding).fillMaxSize().background(if (darkmode.value) Color.DarkGray else Color.White)) {
            // Each row sets selectedChurch before popBackStack, so the choice is in place when the
            // previous screen recomposes.
            items(churches) { church ->
                Row(Modifier.fillMaxWidth().clickable { selectedChurch = church; navController.popBackStack() }.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                    // weight(1f) gives the text column all the width the share button does not
                    // need, which keeps the button at the row's end.
                    Column(Modifier.weight(1f)) {
                        Text(church.chruch_name, color = textColor, fontWeight = FontWeight.Bold)
                        Text(church.chruch_address, color = textColor)
                        // Only a distance of exactly "0.0" is hidden. A null distance still shows,
                        // with an empty string in the church_distance text.
                        if (church.distance != "0.0") Text(stringResource(R.string.church_distance, church.distance ?: ""), color = textColor)
                    }
                    // The shared text is three lines, "name\naddress\nphone", sent as text/plain
                    // through a chooser with no title.
                    IconButton(onClick = {
                        val text = "${church.chruch_name}\n${church.chruch_address}\n${church.chruch_phone}"
                        mainActivity.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null))
                    }, modifier = Modifier.background(Color(themeStatusBarColor()), CircleShape)) { ChurchShareIcon() }
                }
                // A divider follows every row, the last one included.
                Divider()
            }
        }
    }
}
