/*
 * Searches the verses of the stored translation for the typed word and lists the matches; tapping
 * one opens its verse. The field's text lives in the global word, and sea marks whether a search
 * is active. The local copy typed is rebuilt from word each time sea flips, so the clear button,
 * which empties word and sets sea to false, also empties the field. Results are recomputed from
 * the database whenever the typed text changes, filtered by booknum_for_search.
 */
package com.velrovan.bibliatakatifuinswahili.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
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
import com.velrovan.bibliatakatifuinswahili.view.home.darkmode
import com.velrovan.bibliatakatifuinswahili.view.home.openVerse
import com.velrovan.bibliatakatifuinswahili.view.home.theme

/** True while the search has a word to look for. */
val sea: MutableState<Boolean> = mutableStateOf(false)

/** The verse the share action shares, 0-based. */
var verseindex = 0

/**
 * The verse search (route search): the verses of the chosen translation whose text holds the
 * typed word, in booknum_for_search's book or in all books. A result opens its chapter.
 */
@Composable
fun search(mainActivity: MainActivity, navController: NavHostController) {
    val database = bibleDatabase.getInstance(mainActivity)
    // Taken from word again whenever the search starts or is cleared.
    val typed = remember(sea.value) { mutableStateOf(word) }
    // Keyed on the text only, so changing booknum_for_search or the translation alone does not
    // rerun the query until the text changes.
    val results = remember(typed.value.text) {
        // Blank text skips the database; otherwise the query runs during composition on the UI
        // thread with the text trimmed, so "  love " searches "love". A filter of -1 keeps every
        // book.
        if (typed.value.text.isBlank()) emptyList()
        else database.bibleversionDao().search(utils.sharedHelper.getInt(mainActivity, "BIBLECATEGORYVALUE"), typed.value.text.trim())
            .filter { booknum_for_search == -1 || it.book_num == booknum_for_search }
    }
    val textColor = if (darkmode.value) Color.White else Color.Black
    Column(Modifier.fillMaxSize().background(if (darkmode.value) Color.Black else Color.White)) {
        TopAppBar(
            title = { Text(mainActivity.getString(R.string.label_search)) },
            navigationIcon = { IconButton(onClick = { navController.popBackStack() }) { Icon(Icons.Default.ArrowBack, null) } },
            backgroundColor = if (darkmode.value) Color.Black else Color(android.graphics.Color.parseColor(theme.value)),
            contentColor = Color.White
        )
        TextField(
            value = typed.value,
            onValueChange = {
                typed.value = it
                word = it
                sea.value = it.text.isNotBlank()
            },
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            placeholder = { VerseSearchHint() },
            singleLine = true,
            trailingIcon = { if (sea.value) VerseSearchClearButton() }
        )
        LazyColumn {
            items(results) { verse ->
                Column(Modifier.fillMaxWidth().clickable {
                    // The stored 0-based chapter and verse numbers are passed on unchanged.
                    openVerse(mainActivity, navController, verse.book_num, verse.chapter_num, verse.verse_num)
                }.padding(horizontal = 16.dp, vertical = 8.dp)) {
                    Text(
                        "${database.bookDao().getBookName(verse.book_num)} ${verse.chapter_num + 1}:${verse.verse_num + 1}",
                        color = textColor, fontWeight = FontWeight.Bold
                    )
                    Text(verse.verse, color = textColor)
                }
            }
        }
    }
}
