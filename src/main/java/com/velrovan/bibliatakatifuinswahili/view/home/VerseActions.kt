package com.velrovan.bibliatakatifuinswahili.view.home

import android.graphics.Color.parseColor
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.apiServices.Api
import com.velrovan.bibliatakatifuinswahili.navigation.Screen
import com.velrovan.bibliatakatifuinswahili.view.loginscreen.syncCallback
import com.velrovan.bibliatakatifuinswahili.view.shimmerLoadingAnimation
import com.velrovan.bibliatakatifuinswahili.view.utils
import com.velrovan.bibliatakatifuinswahili.viewModel.mark_viewModel
import com.velrovan.bibliatakatifuinswahili.viewModel.verse_viewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The reading screen's verse popup: its state, its actions and its small pieces.

/** The tapped verse, 0-based, and its text. */
val verseIndex: MutableState<Int> = mutableStateOf(0)
val verseContent: MutableState<String> = mutableStateOf("")
/** 1 while the verse popup shows. */
val popUp_state: MutableState<Int> = mutableStateOf(0)
/** The verse drawn as tapped, -1 for none. */
val textClickChecker: MutableState<Int> = mutableStateOf(-1)
/** Set by the share action: the reading screen then shares the verse that verseindex names. */
val sharebottomimages: MutableState<Boolean> = mutableStateOf(false)
val alerttoastValue: MutableState<Boolean> = mutableStateOf(false)
/** Whether the tapped verse is bookmarked. */
val bookmark_button: MutableState<Boolean?> = mutableStateOf(false)
/** The text of the popup that follows a note change. */
var notespopupText = ""
/** The reading screen's book list popup. */
val bookListPopup = MutableTransitionState(false)
var objectForNavigationHelper = 0
/** The note action's icon colour: red while the tapped verse has a note. */
val noteIconColor: MutableState<Color> = mutableStateOf(Color.Black)
/** The verse the reading screen scrolls to and marks once its chapter shows, -1 for none. */
var blinkVerse = -1

fun setColorforNoteUpdateIcon(color: Color) {
    noteIconColor.value = color
}

/** Removes the signed-in user's bookmark (type "2"), note ("3") or highlight ("4") of a verse from the server. */
fun DeleteDatasApi(
    mainActivity: MainActivity, type: String, versionId: String, book: String, chapter: String, verse: String,
    userId: String, onDone: () -> Unit
) {
    Api.liveserverolybible().deleteData(userId, type, versionId, book, chapter, verse).enqueue(syncCallback(onDone))
}

/** After a highlight tap: its popup state clears after a moment. */
fun ToppopupviewClickCoroutine(): suspend CoroutineScope.() -> Unit = { toppopupviewClearPopup() }

/** Opens the reading screen at a verse; book, chapter and verse are 0-based. */
fun openVerse(mainActivity: MainActivity, navController: NavHostController, book: Int, chapter: Int, verse: Int) {
    utils.booknum.value = book
    chapernum.value = chapter
    utils.sharedHelper.putInt(mainActivity, utils.booknum_key, book)
    utils.sharedHelper.putInt(mainActivity, utils.chapternum, chapter)
    blinkVerse = verse
    navController.navigate(Screen.home.route + "/null /null /null /null") {
        HomeNavOptions(this)
        launchSingleTop = true
    }
}

/**
 * Opens a chapter from the book list or the chapter arrows; book and chapter are 0-based. The
 * reading screen loads the chapter when they change, with its list back at the top.
 */
internal class HomeUiPopupAction(
    private val mainActivity: MainActivity,
    private val toolbarOffsetHeightPx: MutableState<Int>,
    val marker: mark_viewModel,
    private val verModel: verse_viewModel,
    private val scope: CoroutineScope,
    private val loadinDialogAds: MutableState<Boolean>,
    private val pagerStateforlazycolumn: LazyListState
) : (Int, Int) -> Unit {
    override fun invoke(book: Int, chapter: Int) {
        utils.booknum.value = book
        chapernum.value = chapter
        utils.sharedHelper.putInt(mainActivity, utils.booknum_key, book)
        utils.sharedHelper.putInt(mainActivity, utils.chapternum, chapter)
        toolbarOffsetHeightPx.value = 0
        bookListPopup.targetState = false
        commonpopupvariable.value = ""
        popUp_state.value = 0
        textClickChecker.value = -1
        scope.launch { pagerStateforlazycolumn.scrollToItem(0) }
    }
}

/** Leaves the reading screen for a route; the reading screen stays below it. */
internal class HomeUiNavigateAction(private val navController: NavHostController) : (String) -> Unit {
    override fun invoke(route: String) = navController.navigate(route, HomeNavOptions)
}

/** A tap on a verse: opens its popup, or closes it when it is the verse already tapped. */
internal class HomeUiSelectAction(private val homeViewmodelObj: homeViewmodel) : (Int) -> Unit {
    override fun invoke(verse: Int) {
        if (textClickChecker.value == verse) {
            textClickChecker.value = -1
            popUp_state.value = 0
            homeViewmodelObj.modelBottomSheetStateChange(PopUpOpenCloseEvent.CLOSE)
        } else {
            textClickChecker.value = verse
            verseIndex.value = verse
            popUp_state.value = 1
            homeViewmodelObj.modelBottomSheetStateChange(PopUpOpenCloseEvent.OPEN)
        }
    }
}

/** One colour of the highlight popup; the verse's colour is ticked while nothing is pending. */
@Composable
fun HighLightItem(index: Int, selected: Boolean, onClick: () -> Unit, value: String?) {
    val color = utils.color_popup_highlight[index]
    Box(
        modifier = Modifier
            .padding(6.dp)
            .size(34.dp)
            .clip(CircleShape)
            .background(Color(parseColor(color)))
            .semantics { contentDescription = color }
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        if (selected && value == color) Icon(Icons.Default.Check, contentDescription = null, tint = Color.Black)
    }
}

/** One action of the verse popup: its icon over its name. The bookmark and note icons show the verse's state. */
@Composable
fun BottomBarCard(item: bottompopup, mainActivity: MainActivity, darkmode: Boolean, onClick: () -> Unit, bookmarked: Boolean) {
    val textColor = if (darkmode) Color.White else Color.Black
    val tint = when (item.icon) {
        R.drawable.n_bookmark -> if (bookmarked) Color.Red else textColor
        R.drawable.n_notes -> noteIconColor.value
        else -> textColor
    }
    Column(
        modifier = Modifier.width(72.dp).clickable(onClick = onClick).padding(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(painterResource(item.icon), contentDescription = null, modifier = Modifier.size(26.dp), tint = tint)
        Text(text = item.name, color = textColor, fontSize = 11.sp, textAlign = TextAlign.Center)
    }
}

/** A grey stand-in for a verse action while the actions load. */
internal class BottomPopupItemsContent(private val mainActivity: MainActivity) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        if (utils.isTabDevice(mainActivity)) Spacer(Modifier.padding(6.dp))
        Box(
            Modifier.padding(6.dp).size(60.dp).clip(RoundedCornerShape(8.dp))
                .background(Color.LightGray).shimmerLoadingAnimation()
        )
    }
}
