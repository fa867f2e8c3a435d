/*
 * Shows one verse of the day. The last row of the verse-of-the-day table is read when the screen
 * enters composition. If the table is empty, DailyverseJob runs on the IO dispatcher and the table
 * is read again. The row's 1-based book, chapter and verse become the 0-based numbers the verse
 * and book DAOs take, and the Read chapter button hands the same numbers to openVerse. A popup
 * image sits above the verse and a collapsible banner ad sits below the scrolling area.
 */
package com.velrovan.bibliatakatifuinswahili.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.databases.bibleDatabase
import com.velrovan.bibliatakatifuinswahili.dailyversePopupImage
import com.velrovan.bibliatakatifuinswahili.view.home.DailyverseJob
import com.velrovan.bibliatakatifuinswahili.view.home.darkmode
import com.velrovan.bibliatakatifuinswahili.view.home.openVerse
import com.velrovan.bibliatakatifuinswahili.view.home.theme
import com.velrovan.bibliatakatifuinswahili.viewModel.BibleViewModel
import com.velrovan.bibliatakatifuinswahili.viewModel.popupimageEntity_viewmodel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The verse of the day (route daily_verse): the latest row of the verse-of-the-day table, which
 * the home header shows too. Without any row, today's is chosen first.
 */
@Composable
fun daily_verse(mainActivity: MainActivity, navController: NavHostController) {
    val dao = bibleDatabase.getInstance(mainActivity).verseofthedaydao()
    // lastOrNull gives null on an empty table, which is what starts the job below. This first read
    // happens synchronously during composition.
    val latest = remember { mutableStateOf(dao.getAlldata().lastOrNull()) }
    // The Unit key runs this check once per entry into composition, not on every recomposition.
    LaunchedEffect(Unit) {
        if (latest.value == null) {
            // Only the job runs on IO; the re-read below runs back on the effect's own dispatcher
            // once withContext returns. If the job adds no row, latest stays null and only the
            // image is shown.
            withContext(Dispatchers.IO) { DailyverseJob(mainActivity, ViewModelProvider(mainActivity)[BibleViewModel::class.java]) }
            // Writing the state recomposes the screen with the new row.
            latest.value = dao.getAlldata().lastOrNull()
        }
    }
    val themeColor = if (darkmode.value) Color.Black else Color(android.graphics.Color.parseColor(theme.value))
    val textColor = if (darkmode.value) Color.White else Color.Black
    Column(Modifier.fillMaxSize().background(if (darkmode.value) Color.Black else Color.White)) {
        TopAppBar(
            title = { Text(mainActivity.getString(R.string.label_dailyverse)) },
            navigationIcon = { IconButton(onClick = { navController.popBackStack() }) { Icon(Icons.Default.ArrowBack, null) } },
            backgroundColor = themeColor,
            contentColor = Color.White
        )
        val row = latest.value
        // Stored 1-based; the tables are 0-based.
        val book = (row?.book_Id ?: 1) - 1
        val chapter = (row?.chapter ?: 1) - 1
        // verse is stored as text, and a value that is not a number falls back to 1, which is
        // index 0. Example: book_Id 1, chapter 3, verse "16" gives book 0, chapter 2, verseNum 15.
        val verseNum = (row?.verse?.toIntOrNull() ?: 1) - 1
        // With no row nothing is queried and verse stays null. This lookup is not remembered, so
        // it repeats on every recomposition.
        val verse = row?.let { bibleDatabase.getInstance(mainActivity).verseDao().getVerse(book, chapter, verseNum) }
        Column(
            Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Both view models come from the activity's ViewModelProvider, so they are scoped to
            // the activity, not to this screen.
            dailyversePopupImage(mainActivity, Modifier.fillMaxWidth().height(200.dp),
                ViewModelProvider(mainActivity)[popupimageEntity_viewmodel::class.java])
            // The text, reference and button appear only when the verse row was found.
            if (verse != null) {
                Text(verse.verse, Modifier.padding(vertical = 16.dp), color = textColor, fontSize = 18.sp, textAlign = TextAlign.Center)
                // Adds 1 back for display: chapter 2, verseNum 15 shows as 3:16. The book name is
                // looked up by its 0-based id.
                Text(
                    "${bibleDatabase.getInstance(mainActivity).bookDao().getBookName(book)} ${chapter + 1}:${verseNum + 1}",
                    color = textColor, fontWeight = FontWeight.Bold
                )
                // openVerse gets the same 0-based numbers that were used for the lookup.
                Button(
                    onClick = { openVerse(mainActivity, navController, book, chapter, verseNum) },
                    modifier = Modifier.padding(top = 20.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = themeColor, contentColor = Color.White)
                ) { Text(mainActivity.getString(R.string.read_chapter)) }
            }
        }
        // Comes after the weighted column, so the ad keeps its own height at the bottom and the
        // column takes only what is left.
        ads_Controller().CollapsibleBannerAdView_DailyVerse(mainActivity, BannerAdStaus.MutipleBanner)
    }
}
