/*
 * Builders for menuscreenHome's book lists and its verse-of-the-day header. The two testament
 * functions return LazyListScope lambdas for the caller's lazy list, not composables. They split
 * readName at book number 39, so 0 to 38 form the first list and 39 onwards the second, and both
 * draw through homeBookItems. A book tap records the book in the same top-level variables the menu
 * screen uses, hides bookListPopup_MenuScreenHome and sets counter. verseoftheday_content finds
 * today's row in the verse-of-the-day table, runs DailyverseJob when there is none, and then looks
 * the verse up in the verse table.
 */
package com.velrovan.bibliatakatifuinswahili.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.Book
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.databases.bibleDatabase
import com.velrovan.bibliatakatifuinswahili.getNonScaledSp
import com.velrovan.bibliatakatifuinswahili.view.home.DailyverseJob
import com.velrovan.bibliatakatifuinswahili.viewModel.BibleViewModel
import com.velrovan.bibliatakatifuinswahili.viewModel.mark_viewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The pieces of menuscreenHome: its two book lists and its verse-of-the-day header.

/** The Old Testament books of the home book sheet. A tap opens the book's chapter popup. */
fun MenuScreenHomeOldTestamentContent(
    readName: List<Book>,
    vm: BibleViewModel,
    mainActivity: MainActivity,
    darkmode: MutableState<Boolean>,
    counter: MutableState<Boolean>,
    scope: CoroutineScope,
    menuscreenToHomeLoader: MutableState<Boolean>,
    navController: NavHostController,
    statuebarColor: Int,
    marker: mark_viewModel
): LazyListScope.() -> Unit = {
    homeBookItems(readName.filter { it.book_num < 39 }, darkmode, counter, statuebarColor)
}

/** The New Testament books of the home book sheet. */
fun MenuScreenHomeNewTestamentContent(
    readName: List<Book>,
    vm: BibleViewModel,
    mainActivity: MainActivity,
    darkmode: MutableState<Boolean>,
    counter: MutableState<Boolean>,
    statuebarColor: Int,
    marker: mark_viewModel
): LazyListScope.() -> Unit = {
    homeBookItems(readName.filter { it.book_num >= 39 }, darkmode, counter, statuebarColor)
}

// The book last read is drawn in the theme colour. Choosing a book closes the sheet and raises
// counter, the home screen's chapter popup.
private fun LazyListScope.homeBookItems(
    books: List<Book>,
    darkmode: MutableState<Boolean>,
    counter: MutableState<Boolean>,
    statuebarColor: Int
) {
    // The book's number, title and chapter count are stored first, so the chapter popup raised
    // through counter reads the right book. The sheet's target state is set to false to hide it.
    items(books) { book ->
        Text(
            text = book.book_name,
            modifier = Modifier.fillMaxWidth().clickable {
                booknumber = book.book_num
                booktitle_toalerttop = book.book_name
                no_of_chapter = book.chapter_count
                bookListPopup_MenuScreenHome.targetState = false
                counter.value = true
            }.padding(16.dp),
            color = if (book.book_num == utils.booknum.value) Color(statuebarColor)
            else if (darkmode.value) Color.White else Color.Black,
            fontSize = getNonScaledSp(utils.default_fontSize + 2),
            fontFamily = FontFamily(Font(R.font.regular))
        )
        Divider()
    }
}

/**
 * Today's verse over the home header: the verse stored for today in the verse-of-the-day table,
 * chosen first when there is none yet.
 */
@Composable
fun verseoftheday_content(mainActivity: MainActivity, modifier: Modifier) {
    val database = bibleDatabase.getInstance(mainActivity)
    // Rows are matched by calendar day: any two timestamps that format to the same month, day and
    // year in the default time zone are equal here, whatever the time of day.
    val dateFormat = SimpleDateFormat("MM/dd/yyyy")
    val today = dateFormat.format(Calendar.getInstance().timeInMillis)
    // remember does the first lookup once. find returns the first row dated today, or null.
    val verseOfToday = remember { mutableStateOf(database.verseofthedaydao().getAlldata().find { dateFormat.format(it.timestamp) == today }) }
    // The key is whether the verse is missing. When the effect fills it in, the key changes and
    // the effect starts again, but the if then skips the work.
    LaunchedEffect(verseOfToday.value == null) {
        if (verseOfToday.value == null) {
            val bibleViewModel = ViewModelProvider(mainActivity)[BibleViewModel::class.java]
            // DailyverseJob runs on the IO dispatcher. The table is then searched again for
            // today's row.
            withContext(Dispatchers.IO) { DailyverseJob(mainActivity, bibleViewModel) }
            verseOfToday.value = database.verseofthedaydao().getAlldata().find { dateFormat.format(it.timestamp) == today }
        }
    }
    // Until today's row exists, nothing is drawn.
    val row = verseOfToday.value ?: return
    // The stored ids are one-based, and a missing value counts as 1, so 1 is subtracted for the
    // zero-based lookup. For example, book 43, chapter 3 and verse "16" become indices 42, 2 and
    // 15. A verse string that is not a number also becomes index 0.
    val bookIndex = (row.book_Id ?: 1) - 1
    val chapterIndex = (row.chapter ?: 1) - 1
    val verseIndex = (row.verse?.toIntOrNull() ?: 1) - 1
    // If the verse table has no such verse, nothing is drawn.
    val verse = database.verseDao().getVerse(bookIndex, chapterIndex, verseIndex) ?: return
    Column(modifier.padding(horizontal = 20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = mainActivity.getString(R.string.label_dailyverse),
            color = Color.White,
            fontWeight = FontWeight.Bold,
            fontSize = getNonScaledSp(16)
        )
        Text(
            text = verse.verse,
            modifier = Modifier.padding(top = 8.dp),
            color = Color.White,
            textAlign = TextAlign.Center,
            fontSize = getNonScaledSp(utils.default_fontSize + 1),
            fontFamily = FontFamily(Font(R.font.regular))
        )
        // The reference adds 1 back to the chapter and verse, so indices 42, 2 and 15 print as the
        // book name followed by 3:16.
        Text(
            text = "${database.bookDao().getBookName(bookIndex)} ${chapterIndex + 1}:${verseIndex + 1}",
            modifier = Modifier.padding(top = 6.dp),
            color = Color.White,
            fontWeight = FontWeight.Bold
        )
    }
}

/** Points at the grid items below the fold. */
@Composable
fun ScrolDownArrow(modifier: Modifier, color: Color) {
    // Drawn at 32 dp in the colour the caller passes.
    Icon(Icons.Filled.KeyboardArrowDown, contentDescription = null, modifier = modifier.size(32.dp), tint = color)
}
