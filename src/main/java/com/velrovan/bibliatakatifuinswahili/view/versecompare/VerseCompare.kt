/*
 * Shows one verse in each version that the bibleversion DAO's getAll returns. The book, chapter
 * and verse come from shared state (utils.booknum, chapernum, verseIndex). Each version's text is
 * looked up once, and the versions are listed as cards under a heading with the book name and a
 * 1-based place. Colours follow darkmode and the theme colour string, and the back arrow pops the
 * navigation stack.
 */
package com.velrovan.bibliatakatifuinswahili.view.versecompare

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.databases.bibleDatabase
import com.velrovan.bibliatakatifuinswahili.view.home.chapernum
import com.velrovan.bibliatakatifuinswahili.view.home.darkmode
import com.velrovan.bibliatakatifuinswahili.view.home.theme
import com.velrovan.bibliatakatifuinswahili.view.home.verseIndex
import com.velrovan.bibliatakatifuinswahili.view.utils

/** Set by the verse actions before they leave the reading screen. */
val cencelbutton: MutableState<Boolean> = mutableStateOf(false)

/** Verse compare (route versecompare): the verse tapped on the reading screen in each bundled translation. */
@Composable
fun versecompare(mainActivity: MainActivity, navController: NavHostController) {
    val database = bibleDatabase.getInstance(mainActivity)
    val book = utils.booknum.value
    val chapter = chapernum.value
    val verse = verseIndex.value
    // remember has no keys, so the list is built on the first composition only. If the shared
    // verse state changes while this screen is open, the heading follows it but the cards keep the
    // first verse.
    val versions = remember {
        // One getAll query, plus one verse query per version. Each version is paired with its
        // text, which is null when that version has no row for this place.
        database.bibleversionDao().getAll().map { it to database.bibleversionDao().verse(it.bible_id, book, chapter, verse)?.verse }
    }
    // Only the heading uses textColor; the card texts keep the default content colour.
    val textColor = if (darkmode.value) Color.White else Color.Black
    Column(Modifier.fillMaxSize().background(if (darkmode.value) Color.Black else Color.White)) {
        TopAppBar(
            title = { Text(mainActivity.getString(R.string.verse_compare)) },
            navigationIcon = { IconButton(onClick = { navController.popBackStack() }) { Icon(Icons.Default.ArrowBack, null) } },
            backgroundColor = if (darkmode.value) Color.Black else Color(android.graphics.Color.parseColor(theme.value)),
            contentColor = Color.White
        )
        // Chapter and verse are kept 0-based and shown 1-based. For example, chapter 2 and verse
        // 15 are shown as "3:16".
        Text(
            "${database.bookDao().getBookName(book)} ${chapter + 1}:${verse + 1}",
            Modifier.padding(16.dp), color = textColor, fontWeight = FontWeight.Bold
        )
        LazyColumn {
            // Each item is a (version, text) Pair, split apart by destructuring.
            items(versions) { (version, text) ->
                Card(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp), backgroundColor = if (darkmode.value) Color.DarkGray else Color.White) {
                    Column(Modifier.padding(12.dp)) {
                        Text("${version.name} (${version.language})", fontWeight = FontWeight.Bold)
                        // A version without this verse shows a dash instead of an empty card.
                        Text(text ?: "—", Modifier.padding(top = 6.dp))
                    }
                }
            }
        }
    }
}
