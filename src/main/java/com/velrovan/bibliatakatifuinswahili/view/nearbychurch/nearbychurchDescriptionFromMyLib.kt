/*
 * Shows the single favourite church that getFavSelectedItem reads from the favouritechurch table
 * through utils.activity. The layout depends on darkmode. In dark mode the address, distance and
 * phone helpers are called directly inside one item. In light mode each is wrapped in a Box,
 * handed that BoxScope with a bottom padding, and placed in its own item. The landline and the
 * about section follow in both modes.
 */
package com.velrovan.bibliatakatifuinswahili.view.nearbychurch

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.nearbychurch.churchData
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.databases.bibleDatabase
import com.velrovan.bibliatakatifuinswahili.view.home.darkmode
import com.velrovan.bibliatakatifuinswahili.view.utils
import com.velrovan.bibliatakatifuinswahili.view.themeStatusBarColor

/** The user's favourite church, kept in the favouritechurch table; null when none is chosen. */
fun getFavSelectedItem(): churchData? = bibleDatabase.getInstance(utils.activity!!).favouritechurchDao().get()

/**
 * The favourite church: its address, distance, phone and landline (a tap dials) and its
 * description. In dark mode the lines stand without the white bubbles.
 */
@Composable
fun nearbychurchDescriptionFromMyLib(mainActivity: MainActivity, navController: NavHostController) {
    // The favourite is read from the database on each recomposition. When none is stored, the
    // Scaffold body returns early and only the top bar shows.
    val church = getFavSelectedItem()
    val isDark = darkmode.value
    Scaffold(topBar = {
        TopAppBar(
            title = { Text(church?.chruch_name ?: stringResource(R.string.favourite_church), color = Color.White) },
            navigationIcon = { IconButton(onClick = { navController.popBackStack() }) { FavouriteChurchBackIcon() } },
            backgroundColor = Color(themeStatusBarColor())
        )
    }) { padding ->
        if (church == null) return@Scaffold
        // The light mode background is a pale grey, 0xFFEEEEEE, in place of white, so the boxed
        // sections stand out from it.
        LazyColumn(Modifier.padding(padding).fillMaxSize().background(if (isDark) Color.DarkGray else Color(0xFFEEEEEE)).padding(16.dp)) {
            item {
                // In dark mode the address, distance and phone helpers are invoked in order inside
                // one item. In light mode that item holds only the address box.
                if (isDark) {
                    ChruchAddressBubbleText(isDark)()
                    ChruchAddressDistanceText(isDark)()
                    ChruchAddressPhoneText(church.chruch_phone, isDark, mainActivity)()
                } else Box {
                    ChruchAddressBubbleBox(isDark)(this, Modifier.padding(bottom = 8.dp))
                }
            }
            // The distance and phone boxes exist only in light mode, each as its own list item. In
            // dark mode the first item already covers them.
            if (!isDark) {
                item { Box { ChruchAddressDistanceBubble(isDark)(this, Modifier.padding(bottom = 8.dp)) } }
                item { Box { ChruchAddressPhoneBubble(church.chruch_phone, isDark, mainActivity)(this, Modifier.padding(bottom = 8.dp)) } }
            }
            item {
                // The landline is plain text in both modes. Its click handler comes from
                // ChruchAddressLandlineClick with the same number.
                Text(church.chruch_landline, Modifier.clickable(onClick = ChruchAddressLandlineClick(mainActivity, church.chruch_landline)).padding(8.dp),
                    color = if (isDark) Color.White else Color.Black)
            }
            // AboutusScreenForFavItem receives the item's LazyItemScope through this.
            item { AboutusScreenForFavItem(mainActivity, isDark)(this) }
        }
    }
}
