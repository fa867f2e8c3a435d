package com.velrovan.bibliatakatifuinswahili.view.home

import androidx.lifecycle.ViewModelProvider
import com.google.accompanist.pager.PagerState
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.verseoftheday
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.databases.bibleDatabase
import com.velrovan.bibliatakatifuinswahili.view.chapterTitlename
import com.velrovan.bibliatakatifuinswahili.view.utils
import com.velrovan.bibliatakatifuinswahili.viewModel.Apiviewmodel_viewmodel.audiobible_viewmodel
import com.velrovan.bibliatakatifuinswahili.viewModel.BibleViewModel
import com.velrovan.bibliatakatifuinswahili.viewModel.verse_viewModel
import java.text.SimpleDateFormat
import java.util.Calendar

// The steps of homeViewmodel.ReadingScreenDataStoreINQueue and the jobs they run.

fun readingScreenOtherFinished() {
    readingScreenState = ReadingScreenDataState.BOOKLIST
}

fun readingScreenFinished() {
    readingScreenState = ReadingScreenDataState.SUBSCRIPTIONAPICALL
}

/** Loads the section headings of every chapter once. */
fun readingScreenJob(mainActivity: MainActivity) {
    if (chapterTitlename.isEmpty()) {
        chapterTitlename.addAll(bibleDatabase.getInstance(mainActivity).chaptertitleDao().getAll())
    }
}

/** Loads every verse once. */
fun verseDataJob(verseViewmodelObj: verse_viewModel) {
    if (versevalues.isEmpty()) versevalues.addAll(verseViewmodelObj.displayAllverseList())
}

/**
 * Asks the server which modules this app shows and stores its answer in the prefs the menus and
 * banner ads read.
 * A failed request leaves the stored values as they were.
 */
fun backgroundSubJob(mainActivity: MainActivity) {
    val response = runCatching {
        ViewModelProvider(mainActivity)[audiobible_viewmodel::class.java]
            .getAppSettingsApi(mainActivity.packageName).execute()
    }.getOrNull() ?: return
    val settings = response.body()?.takeIf { response.isSuccessful && it.result == "1" }?.data?.firstOrNull() ?: return
    with(utils.sharedHelper) {
        putString(mainActivity, "imagecatid", settings.imagecatid)
        putString(mainActivity, "textcatid", settings.textcatid)
        putString(mainActivity, "videocatid", settings.videocatid)
        putString(mainActivity, "wallcatid", settings.wallcatid)
        putString(mainActivity, "BibleStoryAppId", settings.BibleStoryAppId)
        putString(mainActivity, "SUBSCRIPTIONISENABLE", settings.SUBSCRIPTIONISENABLE)
        putInt(mainActivity, "PRODUCT_IS_ENABLE", settings.PRODUCT_IS_ENABLE)
        putInt(mainActivity, "readingplanisenable", settings.readingplanisenable)
        putInt(mainActivity, "THOUSANR_PARISES_APP_ID", settings.THOUSANR_PARISES_APP_ID)
        putInt(mainActivity, "POPULARVERSEAPPID", settings.POPULARVERSEAPPID)
        putString(mainActivity, "POPUP_IMAGE_APPID", settings.POPUP_IMAGE_APPID)
        putString(mainActivity, utils.adsType, settings.adsType)
        putString(mainActivity, utils.mutipleBannerId, settings.mutipleBannerId)
    }
}

/**
 * Stores today's verse of the day unless one is stored already. The verse is taken from the
 * bundled text by the day's number, so every day shows the next verse in turn.
 */
fun DailyverseJob(mainActivity: MainActivity, biblebookviewmodel_obj: BibleViewModel) {
    val dao = bibleDatabase.getInstance(mainActivity).verseofthedaydao()
    val dateFormat = SimpleDateFormat("MM/dd/yyyy")
    val now = Calendar.getInstance()
    if (dao.getAlldata().any { dateFormat.format(it.timestamp) == dateFormat.format(now.timeInMillis) }) return
    val verses = bibleDatabase.getInstance(mainActivity).verseDao().getAll()
    if (verses.isEmpty() || biblebookviewmodel_obj.readAllbylist().isEmpty()) return
    val verse = verses[(now.timeInMillis / (24 * 60 * 60 * 1000L) % verses.size).toInt()]
    dao.insert(verseoftheday(now.timeInMillis, verse.book_num + 1, verse.chapter_num + 1, (verse.verse_num + 1).toString()))
}

/** The actions of the verse popup, in the order the popup shows them. */
fun bottomMenuJob(mainActivity: MainActivity) {
    val resources = mainActivity.resources
    _listofbottompopup.value = BottomMenuList(
        false,
        listOf(
            bottompopup(R.drawable.n_copy, resources.getString(R.string.verse_copy)),
            bottompopup(R.drawable.n_bookmark, resources.getString(R.string.verse_bookmark)),
            bottompopup(R.drawable.n_notes, resources.getString(R.string.verse_note)),
            bottompopup(R.drawable.darkmode_book_icon, resources.getString(R.string.verse_study)),
            bottompopup(R.drawable.n_versecompare, resources.getString(R.string.verse_compare)),
            bottompopup(R.drawable.comment, resources.getString(R.string.verse_comment)),
            bottompopup(R.drawable.n_verseeditor, resources.getString(R.string.verse_image)),
            bottompopup(R.drawable.share, resources.getString(R.string.label_share))
        ),
        false
    )
}

/** 0 while the book pager shows the Old Testament, 1 for the New. */
fun currentTestamentOf(pagerState: PagerState): Int = pagerState.currentPage
