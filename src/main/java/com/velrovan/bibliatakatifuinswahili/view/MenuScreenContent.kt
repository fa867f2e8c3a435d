/*
 * Pieces of the menu screen: its tiles, its two-page book sheet and its chapter grid. They share
 * top-level variables: booknumber, booktitle_toalerttop and no_of_chapter are filled when a book
 * is tapped and read later by the chapter grid and the popup button. commonpopupvariable and
 * menuScreenBooks decide whether the chapter popup or the book sheet shows. A chapter tap writes
 * the book and chapter into state and preferences, raises the loader and navigates to the reading
 * screen after a short delay. readName is a shared list of books, filled from the Room book table
 * by loadMenuScreenBooks or refreshMenuBooks.
 */
package com.velrovan.bibliatakatifuinswahili.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.databases.bibleDatabase
import com.velrovan.bibliatakatifuinswahili.getNonScaledSp
import com.velrovan.bibliatakatifuinswahili.navigation.Screen
import com.velrovan.bibliatakatifuinswahili.view.home.chapernum
import com.velrovan.bibliatakatifuinswahili.view.home.commonpopupvariable
import com.velrovan.bibliatakatifuinswahili.view.home.darkmode
import com.velrovan.bibliatakatifuinswahili.view.home.readName
import com.velrovan.bibliatakatifuinswahili.viewModel.mark_viewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// The pieces of menuscreen: its tiles, its book sheet and its chapter popup.

/** Books 0 to 38 are the Old Testament, page 0 of the book sheet; the rest are page 1. */
private const val OLD_TESTAMENT_BOOKS = 39

/**
 * One tile of the menu grid, chosen by index. MenuScreenItemClick builds its tap action from the
 * arguments and MenuScreenItemContent builds its face.
 */
@Composable
fun menuGridItem(
    index: Int,
    navController: NavHostController,
    mainActivity: MainActivity,
    scope: CoroutineScope,
    menuscreen_to_home_loader: MutableState<Boolean>,
    rate_us: MutableState<Boolean>,
    pagerState: PagerState
) {
    // MenuScreenItemClick takes the scope and both states in Ref.ObjectRef boxes, so each is
    // wrapped in a new box on every composition.
    val click = MenuScreenItemClick(
        index, navController, mainActivity,
        Ref.ObjectRef<CoroutineScope>().apply { element = scope },
        Ref.ObjectRef<MutableState<Boolean>>().apply { element = menuscreen_to_home_loader },
        Ref.ObjectRef<MutableState<Boolean>>().apply { element = rate_us },
        pagerState
    )
    // aspectRatio(1f) keeps the tile square. MenuScreenItemContent returns a composable lambda,
    // which the trailing () calls straight away.
    Card(
        modifier = Modifier.padding(8.dp).aspectRatio(1f).clickable(onClick = click),
        shape = RoundedCornerShape(10.dp),
        backgroundColor = if (darkmode.value) Color(0xFF2B2B2B) else Color.White,
        elevation = 4.dp
    ) { MenuScreenItemContent(index, mainActivity)() }
}

/** The book sheet: two pages, the Old and the New Testament. Tapping a book opens its chapters. */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun menuScreenBookSheetContent(
    mainActivity: MainActivity,
    statusBarColor: Int,
    pagerState: PagerState,
    scope: CoroutineScope,
    menuscreen_to_home_loader: MutableState<Boolean>,
    navController: NavHostController,
    marker: mark_viewModel
) {
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth()) {
            // forEachIndexed gives 0 and 1, the same numbers as the pager's pages, so a tap
            // scrolls to the matching testament. The current page's label is fully white and the
            // other is drawn at 60 percent alpha.
            listOf(R.string.oldtestament, R.string.newtestament).forEachIndexed { page, label ->
                Text(
                    text = mainActivity.getString(label),
                    modifier = Modifier.weight(1f).clickable { scope.launch { pagerState.animateScrollToPage(page) } }
                        .padding(12.dp),
                    color = if (pagerState.currentPage == page) Color.White else Color.White.copy(alpha = 0.6f),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }
        }
        // The filter keeps a book when "below 39" agrees with "page 0". For example, book_num 38
        // gives true == true and goes on page 0, while 39 gives false == false and goes on page 1.
        HorizontalPager(count = 2, state = pagerState) { page ->
            val books = readName.filter { (it.book_num < OLD_TESTAMENT_BOOKS) == (page == 0) }
            LazyColumn(Modifier.fillMaxSize().background(if (darkmode.value) Color.Black else Color.White)) {
                items(books) { book ->
                    Text(
                        text = book.book_name,
                        modifier = Modifier.fillMaxWidth().clickable {
                            // The book's number, title and chapter count are stored before the
                            // popup value changes, so the chapter grid and booksButtonContent
                            // already have them when they draw. Setting menuScreenBooks' target
                            // state to false hides the sheet.
                            booknumber = book.book_num
                            booktitle_toalerttop = book.book_name
                            no_of_chapter = book.chapter_count
                            commonpopupvariable.value = utils.theme_two_numberofchapterCount_popup
                            menuScreenBooks.targetState = false
                        }.padding(16.dp),
                        color = if (book.book_num == utils.booknum.value) Color(statusBarColor)
                        else if (darkmode.value) Color.White else Color.Black,
                        fontSize = getNonScaledSp(utils.default_fontSize + 2),
                        fontFamily = FontFamily(Font(R.font.regular))
                    )
                    Divider()
                }
            }
        }
    }
}

/** The chapters of the chosen book; chapters marked as read are tinted. A tap opens the chapter. */
@Composable
fun menuScreenChapterCardContent(
    marker: mark_viewModel,
    mainActivity: MainActivity,
    scope: CoroutineScope,
    menuscreen_to_home_loader: MutableState<Boolean>,
    navController: NavHostController
) {
    // Keyed on booknumber, so the marked chapters are looked up again only when another book is
    // chosen. The chapter numbers in this set are compared with the grid's zero-based indices.
    val marked = remember(booknumber) { marker.markedChapters(booknumber) }
    Column(Modifier.fillMaxSize().padding(bottom = 48.dp)) {
        Text(
            text = booktitle_toalerttop + " - " + mainActivity.getString(R.string.chapters),
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            color = Color.Black,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        // Five columns: a book with 50 chapters gives 10 rows, with cells 0 to 49 labelled 1 to
        // 50.
        LazyVerticalGrid(columns = GridCells.Fixed(5)) {
            items(no_of_chapter) { chapter ->
                Box(
                    modifier = Modifier.padding(4.dp).aspectRatio(1f)
                        .background(if (chapter in marked) Color(0xFFB9E4C9) else Color(0xFFEEEEEE), RoundedCornerShape(6.dp))
                        .clickable {
                            // The book and chapter go into both the in-memory state and
                            // preferences, so the reading screen and a later launch agree.
                            // Clearing commonpopupvariable closes the popup. The loader shows
                            // before the delayed navigation in openHomeFromMenu.
                            utils.booknum.value = booknumber
                            chapernum.value = chapter
                            utils.sharedHelper.putInt(mainActivity, utils.booknum_key, booknumber)
                            utils.sharedHelper.putInt(mainActivity, utils.chapternum, chapter)
                            commonpopupvariable.value = ""
                            menuscreen_to_home_loader.value = true
                            scope.launch { openHomeFromMenu(navController) }
                        },
                    contentAlignment = Alignment.Center
                ) { Text(text = (chapter + 1).toString(), color = Color.Black) }
            }
        }
    }
}

/** The chapter popup's button: the chosen book's name. */
@Composable
fun RowScope.booksButtonContent(mainActivity: MainActivity) {
    // Shows the title the last book tap stored.
    Text(text = booktitle_toalerttop, color = Color.White, fontFamily = FontFamily(Font(R.font.regular)))
}

/** From the chapter popup back to the book sheet. */
fun selectBook(scope: CoroutineScope) {
    // The chapter popup is closed at once, and the sheet's target state is set inside a coroutine
    // on the given scope.
    commonpopupvariable.value = ""
    scope.launch { menuScreenBooks.targetState = true }
}

fun dismissMenuScreenPopup() {
    // The empty string is the value chapter taps and selectBook also write, so whichever popup is
    // keyed on this variable closes.
    commonpopupvariable.value = ""
}

/** Reads the books again from the database. */
suspend fun refreshMenuBooks() {
    // The query runs on the IO dispatcher. The shared list is then cleared and refilled in place
    // rather than replaced, so anything holding a reference to it sees the new books.
    // utils.activity!! throws if no activity is set.
    val books = withContext(Dispatchers.IO) { bibleDatabase.getInstance(utils.activity!!).bookDao().getAll() }
    readName.clear()
    readName.addAll(books)
}

suspend fun loadMenuScreenBooks() {
    // The list is loaded only when empty, so repeated calls never add the books twice. The query
    // runs on the caller's dispatcher.
    if (readName.isEmpty()) readName.addAll(bibleDatabase.getInstance(utils.activity!!).bookDao().getAll())
}

/** Opens the book sheet on the page of the book last read. */
suspend fun loadMenuPage(pagerState: PagerState) {
    // The page follows the last book read: booknum 5 gives page 0 and booknum 40 gives page 1.
    menuScreenBooks.targetState = true
    pagerState.scrollToPage(if (utils.booknum.value < OLD_TESTAMENT_BOOKS) 0 else 1)
}

/** Opens the book sheet on the Old Testament. */
suspend fun openMenuPage(pagerState: PagerState) {
    // Like loadMenuPage but always on page 0.
    menuScreenBooks.targetState = true
    pagerState.scrollToPage(0)
}

/** Opens the book sheet on the New Testament, the closing page of the sheet. */
suspend fun closeMenuPage(pagerState: PagerState) {
    // Like loadMenuPage but always on page 1.
    menuScreenBooks.targetState = true
    pagerState.scrollToPage(1)
}

/** Opens the reading screen at the stored book and chapter. */
suspend fun openHomeFromMenu(navController: NavHostController) {
    // The loader flag set by the chapter tap stays visible for at least this half second before
    // the route changes.
    delay(500)
    navController.navigate(Screen.home.route + "/null /null /null /null")
}
