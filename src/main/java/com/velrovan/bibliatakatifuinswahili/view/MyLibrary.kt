/*
 * Shows the user's saved bookmarks, notes and highlights in one tabbed list. Three view models
 * feed it. Each kind is mapped into a common LibraryRow, so one list layout draws all three, and
 * only the colour dot and note text differ. The visible rows are cached under two keys: the
 * selected tab and a change counter. Switching tabs or deleting a row changes a key, and the list
 * is fetched again. Book names and verse text are looked up from the database per row, using the
 * Bible version stored in preferences.
 */
package com.velrovan.bibliatakatifuinswahili.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.databases.bibleDatabase
import com.velrovan.bibliatakatifuinswahili.view.home.DeleteDatasApi
import com.velrovan.bibliatakatifuinswahili.view.home.darkmode
import com.velrovan.bibliatakatifuinswahili.view.home.openVerse
import com.velrovan.bibliatakatifuinswahili.view.home.theme
import com.velrovan.bibliatakatifuinswahili.viewModel.Bookmark_viewModel
import com.velrovan.bibliatakatifuinswahili.viewModel.HighLightEvent
import com.velrovan.bibliatakatifuinswahili.viewModel.Note_viewModel
import com.velrovan.bibliatakatifuinswahili.viewModel.verseColorSaver_viewModel

/** One saved verse of the library: 0-based place, and its note or highlight colour. */
private data class LibraryRow(val book: Int, val chapter: Int, val verse: Int, val note: String = "", val color: String? = null)

/**
 * My library (routes mylib, bookmarknotesearch/{tab}): the bookmarks, notes and highlights, a tab
 * each; utils.myLibraryFav_Screen is the tab it opens on. A row opens its verse; delete removes it,
 * from the server too when signed in.
 */
@Composable
fun myLibrary(mainActivity: MainActivity, navController: NavHostController) {
    /**
     * The provider is scoped to mainActivity, so these view models outlive this composable.
     */
    val provider = ViewModelProvider(mainActivity)
    val bookmarks = provider[Bookmark_viewModel::class.java]
    val notes = provider[Note_viewModel::class.java]
    val highlights = provider[verseColorSaver_viewModel::class.java]
    val database = bibleDatabase.getInstance(mainActivity)
    val tab = remember { mutableStateOf(utils.myLibraryFav_Screen) }
    val changes = remember { mutableStateOf(0) }
    /**
     * The rows are cached across recompositions and rebuilt only when the tab changes or a delete
     * bumps changes.
     */
    val rows = remember(tab.value, changes.value) {
        when (tab.value) {
            // Bookmarks carry no note or colour, so they keep LibraryRow's defaults of an empty
            // note and a null colour.
            0 -> bookmarks.getAllBookmarks().map { LibraryRow(it.book, it.chapter, it.verse) }
            // Notes and highlights store the verse under verseIndex, which becomes
            // LibraryRow.verse.
            1 -> notes.getAllNotes().map { LibraryRow(it.book, it.chapter, it.verseIndex, note = it.note) }
            else -> highlights.getAllHighlights().map { LibraryRow(it.book, it.chapter, it.verseIndex, color = it.color) }
        }
    }
    /**
     * This is the Bible version used both to fetch each row's verse text and to delete a
     * highlight.
     */
    val bible = utils.sharedHelper.getInt(mainActivity, "BIBLECATEGORYVALUE")
    val textColor = if (darkmode.value) Color.White else Color.Black
    val background = if (darkmode.value) Color.Black else Color.White
    Column(Modifier.fillMaxSize().background(background)) {
        TopAppBar(
            title = { Text(mainActivity.getString(R.string.mylibrary)) },
            navigationIcon = { IconButton(onClick = { navController.popBackStack() }) { Icon(Icons.Default.ArrowBack, null) } },
            backgroundColor = if (darkmode.value) Color.Black else Color(android.graphics.Color.parseColor(theme.value)),
            contentColor = Color.White
        )
        // The tab order matches the when branches: index 0 is bookmarks, 1 is notes, and the else
        // branch takes 2, the highlights.
        TabRow(selectedTabIndex = tab.value, backgroundColor = background, contentColor = textColor) {
            listOf(R.string.verse_bookmark, R.string.verse_note, R.string.verse_highlight).forEachIndexed { index, name ->
                Tab(selected = tab.value == index, onClick = { tab.value = index }, text = { Text(mainActivity.getString(name)) })
            }
        }
        // The empty message sits above the list, which still takes the remaining height.
        if (rows.isEmpty()) Text(mainActivity.getString(R.string.nothing_yet), Modifier.padding(20.dp), color = textColor)
        // weight(1f) lets the list fill the space between the tabs and the banner ad at the
        // bottom.
        LazyColumn(Modifier.weight(1f)) {
            items(rows) { row ->
                Row(
                    Modifier.fillMaxWidth().clickable { openVerse(mainActivity, navController, row.book, row.chapter, row.verse) }
                        .padding(start = 16.dp, top = 8.dp, bottom = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Only highlight rows have a colour. It is parsed with parseColor and drawn as
                    // a 16 dp dot before the text.
                    row.color?.let {
                        Box(Modifier.size(16.dp).clip(CircleShape).background(Color(android.graphics.Color.parseColor(it))))
                    }
                    Column(Modifier.weight(1f).padding(start = 8.dp)) {
                        // Chapter and verse are stored 0-based, so chapter 2, verse 4 is shown as
                        // 3:5.
                        Text(
                            "${database.bookDao().getBookName(row.book)} ${row.chapter + 1}:${row.verse + 1}",
                            color = textColor, fontWeight = FontWeight.Bold
                        )
                        // If the version has no such verse, an empty line is shown.
                        Text(database.bibleversionDao().verse(bible, row.book, row.chapter, row.verse)?.verse ?: "", color = textColor)
                        // Only note rows have a non-empty note, so the other tabs skip this line.
                        if (row.note.isNotEmpty()) Text(row.note, color = textColor, fontWeight = FontWeight.Light)
                    }
                    // The local delete happens first, then the server call, then the counter bump
                    // that reloads the list.
                    IconButton(onClick = {
                        when (tab.value) {
                            0 -> bookmarks.deleteBookmark(row.book, row.chapter, row.verse)
                            1 -> notes.deleteNote(row.book, row.chapter, row.verse)
                            else -> highlights.onEvent(HighLightEvent.DeleteHighLightColor(row.book, row.chapter, row.verse, bible))
                        }
                        val userId = utils.sharedHelper.getString(mainActivity, "user_id")!!
                        if (userId.isNotEmpty()) DeleteDatasApi(
                            mainActivity, listOf("2", "3", "4")[tab.value],
                            utils.sharedHelper.getLong(mainActivity, "GLOBAL_APP_VERSION_ID").toString(),
                            row.book.toString(), row.chapter.toString(), row.verse.toString(), userId
                        ) {}
                        changes.value++
                    }) { Icon(Icons.Default.Delete, mainActivity.getString(R.string.delete), tint = textColor) }
                }
            }
        }
        // The banner ad sits under the list because the list takes the leftover weight.
        ads_Controller().CollapsibleBannerAdView_My_Libarary(mainActivity, BannerAdStaus.MutipleBanner)
    }
}
