/*
 * Holds the shared church state, the churches list and selectedChurch, which the other church
 * screens read and write. loadChurches asks the server with the coordinates from lastLocation, if
 * any, and replaces the list when a body arrives. description_page loads once on entry. If coarse
 * location is not granted it also asks for location permissions and loads again when that dialog
 * returns. It shows selectedChurch or else the first listed church. A heart keeps at most one
 * favourite in the favouritechurch table.
 */
package com.velrovan.bibliatakatifuinswahili.view.nearbychurch

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.List
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.nearbychurch.churchData
import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.nearbychurch.nearbychurch
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.apiServices.Api
import com.velrovan.bibliatakatifuinswahili.databases.bibleDatabase
import com.velrovan.bibliatakatifuinswahili.navigation.Screen
import com.velrovan.bibliatakatifuinswahili.view.BannerAdStaus
import com.velrovan.bibliatakatifuinswahili.view.ads_Controller
import com.velrovan.bibliatakatifuinswahili.view.home.darkmode
import com.velrovan.bibliatakatifuinswahili.view.themeStatusBarColor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The server's churches, nearest first. */
val churches = mutableStateListOf<churchData>()

/** The church that description_page shows: the one chosen in FHomeScreen, else the nearest. */
var selectedChurch by mutableStateOf<churchData?>(null)

/** The phone's most recent known location, or null without a location permission or fix. */
fun lastLocation(context: Context): Location? {
    // Coarse permission is enough. Without it the result is null, and the request goes out without
    // coordinates.
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) return null
    val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    // Each enabled provider's last known fix is collected, and the newest by time wins. For
    // example, a GPS fix at time 100 and a network fix at time 200 give the network fix. With no
    // fixes the result is null.
    return manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
}

/** Asks the server for the churches nearest the phone's location. */
fun loadChurches(mainActivity: MainActivity) {
    // With no location, null latitude and longitude strings are passed to getNearbyChurches.
    val location = lastLocation(mainActivity)
    Api.liveserverolybible().getNearbyChurches(location?.latitude?.toString(), location?.longitude?.toString())
        .enqueue(object : Callback<nearbychurch> {
            override fun onResponse(call: Call<nearbychurch>, response: Response<nearbychurch>) {
                // A missing body, as on an error status, leaves the current list untouched.
                val body = response.body() ?: return
                // Clearing and then adding replaces the whole list in the server's order. Each
                // screen reading churches then recomposes.
                churches.clear()
                churches.addAll(body.data)
            }

            // A failed call keeps whatever list was there before.
            override fun onFailure(call: Call<nearbychurch>, t: Throwable) {}
        })
}

/**
 * One church: the chosen or the nearest one, with its address, distance and tap-to-dial numbers.
 * The heart makes it the favourite church; the list shows all churches.
 */
@Composable
fun description_page(mainActivity: MainActivity, navController: NavHostController) {
    // The result is ignored, and the churches are reloaded whatever the answer. After a grant this
    // second call can send coordinates; after a denial it repeats without them.
    val permission = rememberLauncherForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { loadChurches(mainActivity) }
    // Keyed on Unit, this runs once each time the screen enters composition. It loads before the
    // permission answer, so a list can appear without location.
    LaunchedEffect(Unit) {
        loadChurches(mainActivity)
        // Only coarse location is checked, but both fine and coarse are requested together.
        if (ContextCompat.checkSelfPermission(mainActivity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            permission.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
    }
    // A choice from FHomeScreen wins. Otherwise the first church is shown, and the value stays
    // null until the first load fills the list.
    val church = selectedChurch ?: churches.firstOrNull()
    val favourites = bibleDatabase.getInstance(mainActivity).favouritechurchDao()
    // Keyed on church, so the flag is recomputed when the shown church changes. It is true only
    // when the stored favourite has this church's chruch_id.
    var favourite by remember(church) { mutableStateOf(church != null && favourites.get()?.chruch_id == church.chruch_id) }
    val isDark = darkmode.value
    // Back clears selectedChurch before popping, so the next visit shows the first church again.
    // The heart clears the table before any insert, which keeps at most one favourite. A second
    // tap therefore removes it. For example, with A as favourite, tapping on B clears A, inserts B
    // and fills the heart.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(church?.chruch_name ?: stringResource(R.string.module_title), color = Color.White) },
                navigationIcon = {
                    IconButton(onClick = { selectedChurch = null; navController.popBackStack() },
                        content = (if (church == null) DescriptionPageBackIcons.loadingBackIcon else DescriptionPageBackIcons.churchBackIcon) as @Composable () -> Unit)
                },
                actions = {
                    if (church != null) IconButton(onClick = {
                        favourites.clear()
                        if (!favourite) favourites.insert(church)
                        favourite = !favourite
                    }) { Icon(if (favourite) Icons.Default.Favorite else Icons.Default.FavoriteBorder, stringResource(R.string.favourite_church), tint = Color.White) }
                    IconButton(onClick = { navController.navigate(Screen.FHomeScreen.route) }) {
                        // The list opens FHomeScreen, where a tap sets selectedChurch and returns
                        // here.
                        Icon(Icons.Default.List, stringResource(R.string.all_churches), tint = Color.White)
                    }
                },
                backgroundColor = Color(themeStatusBarColor())
            )
        },
        bottomBar = { ads_Controller().NearByChurchBottom_View(mainActivity, BannerAdStaus.MutipleBanner, Modifier) }
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxSize().background(if (isDark) Color.DarkGray else Color.White).padding(16.dp)) {
            // The colour is chosen once and shared by all the text below.
            val textColor = if (isDark) Color.White else Color.Black
            // Until a church is known, only the loading text shows. return@Column skips the
            // details.
            if (church == null) {
                Text(stringResource(R.string.churches_loading), color = textColor)
                return@Column
            }
            Text(church.chruch_name, color = textColor, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            Text(church.chruch_address, Modifier.padding(vertical = 8.dp), color = textColor)
            // As in FHomeScreen, only "0.0" hides the distance; null shows it with an empty
            // string.
            if (church.distance != "0.0") Text(stringResource(R.string.church_distance, church.distance ?: ""), color = textColor)
            // ChruchAddressPhoneText is called first for the phone and then for the landline, and
            // what it returns is invoked in place.
            ChruchAddressPhoneText(church.chruch_phone, isDark, mainActivity)()
            ChruchAddressPhoneText(church.chruch_landline, isDark, mainActivity)()
            // A null description shows as empty text.
            Text(church.chruch_description ?: "", Modifier.padding(top = 8.dp), color = textColor)
        }
    }
}
