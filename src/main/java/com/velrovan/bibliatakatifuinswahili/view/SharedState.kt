package com.velrovan.bibliatakatifuinswahili.view

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.chaptertitle

/** The search screen's text, its book filter (-1: all books) and its topic (-1: none). */
var word = TextFieldValue("")
var booknum_for_search = -1
val searchByTopicCategoryId: MutableState<Int> = mutableStateOf(-1)

/** Read-aloud pitch and speed, as stored. */
val pitch: MutableState<String> = mutableStateOf("1")
val range: MutableState<String> = mutableStateOf("1")

/** Section headings of all chapters, loaded once. */
val chapterTitlename: MutableList<chaptertitle> = mutableListOf()

/** A section heading of the open chapter; verse_No is the verse it stands above. */
data class GroupModel(val book_Num: Int, val chapter_No: Int, val verse_No: String, val title: String)

/** Picks the page talktosupport shows: customer support or FAQs. */
fun setScreenName(name: String) {
    screenName = name
}

fun checkForInternet(context: Context): Boolean {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}
