/*
 * Lists the bible versions from the local database as radio rows and lets the user pick one. The
 * pick lives only in the remembered chosen state until Continue is pressed. If it then differs
 * from the stored BIBLECATEGORYVALUE, it is written to prefs, the shared versevalues list is
 * cleared and a closed reading screen is switched to its verse list. After that it navigates home.
 * Colours follow the shared darkmode and theme states, and the small layout pieces come from
 * BibleListScreenPieces.
 */
package com.velrovan.bibliatakatifuinswahili.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.IconButton
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.databases.bibleDatabase
import com.velrovan.bibliatakatifuinswahili.navigation.Screen
import com.velrovan.bibliatakatifuinswahili.view.home.HomeNavOptions
import com.velrovan.bibliatakatifuinswahili.view.home.ReadingScreenDataState
import com.velrovan.bibliatakatifuinswahili.view.home.darkmode
import com.velrovan.bibliatakatifuinswahili.view.home.readingScreenState
import com.velrovan.bibliatakatifuinswahili.view.home.theme
import com.velrovan.bibliatakatifuinswahili.view.home.versevalues

/**
 * Change Bible (route bibleListScreen): the bundled translations. Continue stores the choice in
 * pref BIBLECATEGORYVALUE and opens the reading screen, which loads its verses again.
 */
@Composable
fun bibleListScreen(mainActivity: MainActivity, navController: NavHostController) {
    // The DAO call is synchronous and runs on the composing thread once per entry into
    // composition. The list is not refreshed while the screen stays open.
    val versions = remember { bibleDatabase.getInstance(mainActivity).bibleversionDao().getAll() }
    // Starts from the stored version so the current one already shows selected; tapping rows
    // writes nothing until Continue.
    val chosen = remember { mutableStateOf(utils.sharedHelper.getInt(mainActivity, "BIBLECATEGORYVALUE")) }
    // theme holds a colour string for the platform parser, such as "#RRGGBB"; dark mode replaces
    // it with black.
    val themeColor = if (darkmode.value) Color.Black else Color(android.graphics.Color.parseColor(theme.value))
    val textColor = if (darkmode.value) Color.White else Color.Black
    val pieces = BibleListScreenPieces
    Column(Modifier.fillMaxSize().background(if (darkmode.value) Color.Black else Color.White)) {
        TopAppBar(
            title = { Text(mainActivity.getString(R.string.change_bible)) },
            navigationIcon = { IconButton(onClick = { navController.popBackStack() }, content = pieces.backIcon) },
            backgroundColor = themeColor,
            contentColor = Color.White
        )
        Button(
            onClick = {}, modifier = Modifier.padding(12.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = themeColor), content = pieces.allLanguagesLabel
        )
        // weight(1f) gives the list only the height left after the bar, buttons and spacer, so
        // Continue stays on screen however many versions there are.
        LazyColumn(Modifier.weight(1f)) {
            // Tapping the row and tapping its radio both set the same bible_id, so the two targets
            // always agree.
            items(versions) { version ->
                Row(
                    Modifier.fillMaxWidth().clickable { chosen.value = version.bible_id }.padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    RadioButton(selected = chosen.value == version.bible_id, onClick = { chosen.value = version.bible_id })
                    pieces.radioNameSpacer()
                    Column {
                        Text(version.name, color = textColor, fontWeight = FontWeight.Bold)
                        Text(version.language, color = textColor)
                    }
                }
                // itemSpacer has a LazyItemScope receiver, so this item's scope is passed in
                // explicitly.
                pieces.itemSpacer(this)
            }
        }
        Button(
            onClick = {
                if (chosen.value != utils.sharedHelper.getInt(mainActivity, "BIBLECATEGORYVALUE")) {
                    utils.sharedHelper.putInt(mainActivity, "BIBLECATEGORYVALUE", chosen.value)
                    // Emptying the shared verse list makes the reading screen fetch its verses
                    // again in the new version instead of showing the old text.
                    versevalues.clear()
                    if (readingScreenState == ReadingScreenDataState.CLOSE) readingScreenState = ReadingScreenDataState.VERSELIST
                }
                navController.navigate(Screen.home.route + "/null /null /null /null") {
                    HomeNavOptions(this)
                    launchSingleTop = true
                }
            },
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = themeColor),
            content = pieces.continueLabel
        )
        // Leaves a small gap under Continue at the bottom edge.
        pieces.bottomSpacer()
    }
}
