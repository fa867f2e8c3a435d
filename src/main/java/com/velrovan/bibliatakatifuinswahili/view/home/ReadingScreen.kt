/*
 * Composes the reading screen. homeScreen gathers the view models and the list and pager states,
 * steps the chapter loading, and hands everything to HomeUiBoxContent and the settings sheet.
 * MaincontentofDrawerScreen draws the chapter: its title bar, verses, chapter arrows, the verse
 * action popup, and the dialogs chosen by the name in commonpopupvariable. BookListPopup and
 * ChapterCountPopup let the reader pick a book and then a chapter. Much of the shared state is
 * top-level, such as commonpopupvariable, chapernum and utils.booknum, so a value written by one
 * of these functions recomposes the others. The back handler closes open layers in a fixed order,
 * one per press.
 */
package com.velrovan.bibliatakatifuinswahili.view.home

import android.content.Intent
import android.graphics.Color.parseColor
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Snackbar
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.imagechangeforAlert
import com.velrovan.bibliatakatifuinswahili.imagechangeforAlertBookmark
import com.velrovan.bibliatakatifuinswahili.navigation.Screen
import com.velrovan.bibliatakatifuinswahili.view.BannerAdStaus
import com.velrovan.bibliatakatifuinswahili.view.ads_Controller
import com.velrovan.bibliatakatifuinswahili.view.checkForInternet
import com.velrovan.bibliatakatifuinswahili.view.fontChoices
import com.velrovan.bibliatakatifuinswahili.view.loginscreen.LoginApis
import com.velrovan.bibliatakatifuinswahili.view.settingButtonSheet
import com.velrovan.bibliatakatifuinswahili.view.themeColorGrid
import com.velrovan.bibliatakatifuinswahili.view.utils
import com.velrovan.bibliatakatifuinswahili.view.verseindex
import com.velrovan.bibliatakatifuinswahili.view.word
import com.velrovan.bibliatakatifuinswahili.viewModel.BibleViewModel
import com.velrovan.bibliatakatifuinswahili.viewModel.Bookmark_viewModel
import com.velrovan.bibliatakatifuinswahili.viewModel.Note_viewModel
import com.velrovan.bibliatakatifuinswahili.viewModel.mark_viewModel
import com.velrovan.bibliatakatifuinswahili.viewModel.popupimageEntity_viewmodel
import com.velrovan.bibliatakatifuinswahili.viewModel.verseColorSaver_viewModel
import com.velrovan.bibliatakatifuinswahili.viewModel.verse_viewModel
import java.util.Calendar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The reading screen (routes home/…): the theme-5 row of drawer and chapter. The chapter is
 * loaded through ReadingScreenDataStoreINQueue, one step a call until CLOSE, and again each time
 * the book or chapter changes.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun homeScreen(mainActivity: MainActivity, navController: NavHostController) {
    val homeViewmodelObj = mainActivity.homeViewmodelObj
    // A provider on the activity returns the same view model instances to every screen that asks
    // the activity for them.
    val provider = ViewModelProvider(mainActivity)
    val bibleViewModel = provider[BibleViewModel::class.java]
    val verModel = provider[verse_viewModel::class.java]
    val marker = provider[mark_viewModel::class.java]
    val popupImageViewmodelObj = provider[popupimageEntity_viewmodel::class.java]
    // Seeded once from the theme at first composition. The settings sheet and the drawer write to
    // it, and the effect below copies each new value to the window's status bar.
    val themeStatusbar = remember { mutableStateOf(if (darkmode.value) parseColor("#000000") else parseColor(theme.value)) }
    // fontChoices pairs font names with font resources. A stored name that is not among them falls
    // back to gillsansmedium.
    val fonterFamily = remember { mutableStateOf(readingFont(mainActivity)) }
    val scope = rememberCoroutineScope()
    val pagerState = rememberPagerState(initialPage = 0)
    // The row starts at item 1, the chapter, so the drawer at item 0 begins off screen.
    val themefiveLazyRowstate = rememberLazyListState(1)
    val oldtestmentbooklazycolumn = rememberLazyListState()
    val newtestmentbooklazycolumn = rememberLazyListState()
    val pagerStateforlazycolumn = rememberLazyListState()
    val countpopupScrollstate = rememberLazyListState()
    // The tint for chapters marked as read in the chapter popup.
    val markasreadcolor = remember { mutableStateOf(Color(0xFFB9E4C9)) }
    val toolbarOffsetHeightPx = remember { mutableStateOf(0) }
    // Stays transparent except during the short flash of a verse reached through blinkVerse.
    val textBlinker = remember { mutableStateOf(Color.Transparent) }
    val loadinDialogAds = remember { mutableStateOf(false) }
    val verseValue = homeViewmodelObj.readingScreencontent.collectAsState()

    // Keyed on book and chapter, so changing either one cancels the running loop and starts a new
    // one. Each pass reads readingScreenState before calling ReadingScreenDataStoreINQueue, which
    // moves the state on. The loop ends after a pass that began at CLOSE, so the CLOSE step itself
    // runs exactly once.
    LaunchedEffect(utils.booknum.value, chapernum.value) {
        do {
            val step = readingScreenState
            // The internet check is taken again on every pass, so one step can run offline and the
            // next online.
            homeViewmodelObj.ReadingScreenDataStoreINQueue(bibleViewModel, verModel, mainActivity, checkForInternet(mainActivity))
            // Online, this step returns while its jobs still run; they move the state on.
            while (step == ReadingScreenDataState.SUBSCRIPTIONAPICALL && readingScreenState == step) delay(50)
        } while (step != ReadingScreenDataState.CLOSE)
    }
    // Keyed on Unit, so the drawer and verse-popup menus load once while the screen stays in
    // composition, not on each book or chapter change.
    LaunchedEffect(Unit) {
        homeViewmodelObj.LoadNavBarMenuList(mainActivity)
        homeViewmodelObj.LoadBottomMenu(mainActivity)
    }
    // A new font name stored in share_pref_valueis rebuilds fonterFamily.
    LaunchedEffect(share_pref_valueis.value) { fonterFamily.value = readingFont(mainActivity) }
    LaunchedEffect(themeStatusbar.value) { mainActivity.window.statusBarColor = themeStatusbar.value }
    // The sheet's open flag lives in the activity's view model: a page opened from it returns to a closed sheet.
    DisposableEffect(Unit) { onDispose { homeViewmodelObj.SettingMenuEventHandler(PopUpOpenCloseEvent.CLOSE) } }

    // getOrNull covers the frames before readName is filled; the title is then blank and the
    // chapter count 0.
    val book = readName.getOrNull(utils.booknum.value)
    Box(Modifier.fillMaxSize()) {
        BoxWithConstraints(Modifier.fillMaxSize()) {
            // HomeUiBoxContent returns a function over the BoxWithConstraints scope, which is
            // called at once with this.
            HomeUiBoxContent(
                themefiveLazyRowstate, homeViewmodelObj, mainActivity, navController, themeStatusbar, fonterFamily,
                pagerState, scope, oldtestmentbooklazycolumn, newtestmentbooklazycolumn, markasreadcolor, verModel,
                pagerStateforlazycolumn, countpopupScrollstate, toolbarOffsetHeightPx, popupImageViewmodelObj,
                book?.book_name ?: "", book?.chapter_count ?: 0, textBlinker, verseValue, marker, loadinDialogAds
            )(this)
        }
        // Composed after the row inside the same Box, so the sheet draws on top of it. Its open
        // flag and load callbacks all go through the view model, which owns settingMenu.
        settingButtonSheet(
            mainActivity, fonterFamily, sliderPosition, fontSpacing, lineheight, darkmode, theme, navController,
            share_pref_valueis, themeStatusbar, homeViewmodelObj.settingMenu,
            { homeViewmodelObj.SettingMenuEventHandler(PopUpOpenCloseEvent.CLOSE) },
            { homeViewmodelObj.LoadSettingMenu(mainActivity) }, homeViewmodelObj.iconsSetting,
            { homeViewmodelObj.AutoScrollStateHandler() }, homeViewmodelObj.isAutoScrollState
        )
    }

    // Back closes what is open first: popups, the book list, the drawer.
    val drawerOpen = themefiveLazyRowstate.firstVisibleItemIndex == 0
    // Enabled only while something is open. With everything closed, back is not caught here and
    // goes on to the system or the nav host.
    BackHandler(enabled = commonpopupvariable.value != "" || bookListPopup.currentState || popUp_state.value == 1 || drawerOpen || homeViewmodelObj.settingMenu) {
        // The order sets the priority: settings sheet, named popup, book list, verse popup, and
        // last the drawer. For example, with the book list and a chapter popup both open, the
        // first back clears commonpopupvariable and the second hides the book list.
        when {
            homeViewmodelObj.settingMenu -> homeViewmodelObj.SettingMenuEventHandler(PopUpOpenCloseEvent.CLOSE)
            commonpopupvariable.value != "" -> commonpopupvariable.value = ""
            bookListPopup.currentState -> bookListPopup.targetState = false
            // popUp_state 1 marks the verse popup as open. HomeUiSelectAction is given the index
            // in textClickChecker, the selected verse.
            popUp_state.value == 1 -> HomeUiSelectAction(homeViewmodelObj)(textClickChecker.value)
            else -> scope.launch { themefiveLazyRowstate.animateScrollToItem(1) }
        }
    }
}

/** The reading font the stored name stands for, as the font dialog lists them. */
private fun readingFont(mainActivity: MainActivity) =
    FontFamily(Font(fontChoices(mainActivity).toMap()[share_pref_valueis.value] ?: R.font.gillsansmedium))

/**
 * The chapter: its title bar, its verses with their headings and highlights, the chapter arrows,
 * the verse popup, the book list and the settings sheet.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
internal fun MaincontentofDrawerScreen(
    mainacitivity: MainActivity,
    navController: NavHostController,
    markasreadcolor: MutableState<Color>,
    verModel: verse_viewModel,
    fonterFamily: MutableState<FontFamily>,
    modifier: Modifier,
    pagerState: PagerState,
    pagerStateforlazycolumn: LazyListState,
    themefiveLazyRowstate: LazyListState,
    oldtestmentbooklazycolumn: LazyListState,
    newtestmentbooklazycolumn: LazyListState,
    countpopupScrollstate: LazyListState,
    titleName: MutableTransitionState<Boolean>,
    toolbarOffsetHeightPx: MutableState<Int>,
    popupImageViewmodelObj: popupimageEntity_viewmodel,
    verse: VerseScreenUiUpdate,
    action: HomeUiPopupAction,
    bookNameFromBookNum: String,
    chapterCountFromBookNum: Int,
    navigateaction: (String) -> Unit,
    loguotaction: () -> Unit,
    selectedAction: (Int) -> Unit,
    textBlinker: MutableState<Color>,
    homeViewmodelObj: homeViewmodel
) {
    // Each click handler launches into this scope, which is tied to this composable.
    val scope = rememberCoroutineScope()
    val provider = ViewModelProvider(mainacitivity)
    val bookmarkObj = provider[Bookmark_viewModel::class.java]
    val noter = provider[Note_viewModel::class.java]
    val colorSaver = provider[verseColorSaver_viewModel::class.java]
    // Remembered, so one LoginApis serves every sync call the popups make while this screen is
    // shown.
    val loginApis = remember { LoginApis() }
    // Passed to the popups so a finished sync or delete can open the snackbar; the effect further
    // down closes it after 2.5 s.
    val showSnacBarShow = { homeViewmodelObj.snacBarStateHandle(PopUpOpenCloseEvent.OPEN) }
    // Dark mode swaps the theme, text and page colours together.
    val themeColor = if (darkmode.value) Color.Black else Color(parseColor(theme.value))
    val textColor = if (darkmode.value) Color.White else Color.Black
    val background = if (darkmode.value) Color(0xFF121212) else Color.White
    // Read at composition. The click handlers below capture these values, so they act on the book
    // and chapter shown when the list was drawn.
    val book = utils.booknum.value
    val chapter = chapernum.value
    val userId = utils.sharedHelper.getString(mainacitivity, "user_id")!!
    // Read again after each popup change, so a new highlight shows at once.
    val colors = remember(verse, commonpopupvariable.value) {
        // Maps each verse number to its saved highlight string, or null when there is none, with
        // one getColor lookup per verse.
        verse.verses.associate { it.verse_num to colorSaver.getColor(book, chapter, it.verse_num) }
    }
    // The verse number being flashed, or -1 when none is.
    val blinkTarget = remember { mutableStateOf(-1) }
    // True while auto-scroll runs; the arrow row's toggle flips it.
    val autoScrolling = remember { mutableStateOf(false) }
    val accountDialog = remember { mutableStateOf(false) }

    // Runs when a new chapter arrives. If blinkVerse names a verse in it, blinkVerse is cleared
    // first so a reload of the same chapter does not flash again. The list then jumps to the verse
    // and the verse flashes for 1.5 s.
    LaunchedEffect(verse) {
        val index = verse.verses.indexOfFirst { it.verse_num == blinkVerse }
        // With no match, blinkVerse is left as it is, so it still applies once the chapter holding
        // that verse loads.
        if (index < 0) return@LaunchedEffect
        blinkVerse = -1
        blinkTarget.value = verse.verses[index].verse_num
        textBlinker.value = Color(0x66FFC107)
        // scrollToItem takes the verse's position in verse.verses, which is the lazy item index,
        // not its verse number.
        pagerStateforlazycolumn.scrollToItem(index)
        delay(1500)
        textBlinker.value = Color.Transparent
    }
    // When the book list is asked to show, the row moves to the chapter, which closes the drawer
    // if it was open.
    LaunchedEffect(titleName.targetState) {
        if (titleName.targetState) themefiveLazyRowstate.animateScrollToItem(1)
    }
    // Scrolls 2 px then waits 30 ms, so at most about 67 px a second, until the flag drops or the
    // list can go no further. Reaching the end clears the flag, which resets the button tint.
    // Turning the flag off changes the key, which cancels the loop.
    LaunchedEffect(autoScrolling.value) {
        while (autoScrolling.value && pagerStateforlazycolumn.canScrollForward) {
            pagerStateforlazycolumn.scrollBy(2f)
            delay(30)
        }
        autoScrolling.value = false
    }
    // sharebottomimages is a one-shot request, so it is lowered before anything else. The selected
    // verse is then shared as book, chapter:verse and its text, with both numbers 1-based. For
    // example, chapter 2, verse 0 of Yohana gives "Yohana 3:1".
    LaunchedEffect(sharebottomimages.value) {
        if (!sharebottomimages.value) return@LaunchedEffect
        sharebottomimages.value = false
        // Nothing is shared if verseindex is not a verse of the loaded chapter.
        val text = verse.verses.firstOrNull { it.verse_num == verseindex }?.verse ?: return@LaunchedEffect
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "$bookNameFromBookNum ${chapter + 1}:${verseindex + 1}\n\n$text")
        mainacitivity.startActivity(Intent.createChooser(send, mainacitivity.getString(R.string.label_share)))
    }
    // A second OPEN while the snackbar shows keeps the key at true, so the 2.5 s timer does not
    // restart.
    LaunchedEffect(homeViewmodelObj.showSnacBar) {
        if (homeViewmodelObj.showSnacBar) {
            delay(2500)
            homeViewmodelObj.snacBarStateHandle(PopUpOpenCloseEvent.CLOSE)
        }
    }

    Box(modifier.background(background)) {
        Column(Modifier.fillMaxSize()) {
            TopAppBar(backgroundColor = themeColor, contentColor = Color.White) {
                // Item 0 of the row is the drawer, so scrolling there opens it.
                IconButton(onClick = { scope.launch { themefiveLazyRowstate.animateScrollToItem(0) } }) {
                    Icon(Icons.Default.Menu, contentDescription = mainacitivity.getString(R.string.menu))
                }
                Text(
                    text = "$bookNameFromBookNum ${chapter + 1}",
                    modifier = Modifier.weight(1f).clickable {
                        // The lists scroll to the book once the popup has laid them out.
                        showBookListPopup(titleName)
                        // Books below 39 scroll the Old Testament list and the rest scroll the New
                        // Testament list, matching the page split in BookListPopup.
                        scope.launch {
                            if (book < 39) scrollOldTestamentBook(pagerState, oldtestmentbooklazycolumn, titleName, true)
                            else scrollNewTestamentBook(pagerState, newtestmentbooklazycolumn, titleName)
                        }
                    },
                    fontWeight = FontWeight.Bold,
                    fontSize = 18.sp
                )
                // The account button shows only while a user id is stored.
                if (userId.isNotEmpty()) IconButton(onClick = { accountDialog.value = true }) {
                    Icon(Icons.Default.AccountCircle, contentDescription = mainacitivity.getString(R.string.account))
                }
                // The global search text is cleared before the search route opens, so search
                // starts empty.
                IconButton(onClick = { word = TextFieldValue(""); navigateaction(Screen.search.route) }) {
                    Icon(Icons.Default.Search, contentDescription = mainacitivity.getString(R.string.label_search))
                }
                // Only sets the view model's flag; the settings sheet in homeScreen reads it and
                // shows itself.
                IconButton(onClick = { homeViewmodelObj.SettingMenuEventHandler(PopUpOpenCloseEvent.OPEN) }) {
                    Icon(Icons.Default.Settings, contentDescription = mainacitivity.getString(R.string.settings))
                }
            }
            // Takes the remaining height between the top bar and the arrow row; its state is the
            // one the flash and auto-scroll effects drive.
            LazyColumn(Modifier.weight(1f).padding(horizontal = 12.dp), state = pagerStateforlazycolumn) {
                items(verse.verses) { item ->
                    verse.titles.filter { it.verse_No == (item.verse_num + 1).toString() }.forEach {
                        Text(
                            text = it.title, color = textColor, fontWeight = FontWeight.Bold,
                            fontSize = (sliderPosition.value + 2).sp, modifier = Modifier.padding(top = 12.dp, bottom = 4.dp)
                        )
                    }
                    // A saved colour string is parsed for the background. While a verse has a
                    // highlight its text is forced to black so it stays readable, even in dark
                    // mode.
                    val highlight = colors[item.verse_num]?.let { Color(parseColor(it)) } ?: Color.Transparent
                    Text(
                        text = buildAnnotatedString {
                            // The 1-based verse number is drawn bold and 4 sp smaller than the
                            // verse text.
                            withStyle(SpanStyle(fontWeight = FontWeight.Bold, fontSize = (sliderPosition.value - 4).sp)) {
                                append("${item.verse_num + 1} ")
                            }
                            append(item.verse)
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(if (blinkTarget.value == item.verse_num) textBlinker.value else highlight)
                            .background(if (textClickChecker.value == item.verse_num) Color(0x33000000) else Color.Transparent)
                            .clickable {
                                // Tapping a verse loads everything the popup shows for it: its
                                // text and selection, bookmark state, saved colour (a default
                                // string when none is saved) and whether a note exists, which
                                // tints the note icon red.
                                verseContent.value = item.verse
                                selectedAction(item.verse_num)
                                bookmark_button.value = bookmarkObj.isBookmarked(book, chapter, item.verse_num)
                                ticksetter.value = colorSaver.getColor(book, chapter, item.verse_num) ?: "#000000"
                                setColorforNoteUpdateIcon(if (noter.NoteChecker(book, chapter, item.verse_num)) Color.Red else textColor)
                            }
                            .padding(vertical = 4.dp),
                        color = if (highlight != Color.Transparent) Color.Black else textColor,
                        fontFamily = fonterFamily.value,
                        fontSize = sliderPosition.value.sp,
                        letterSpacing = fontSpacing.value.sp,
                        lineHeight = lineheight.value.sp
                    )
                }
            }
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                // Goes back one chapter, or to the last chapter of the previous book. From book 5
                // chapter 0 it goes to book 4 at chapter_count - 1; at book 0 chapter 0 nothing
                // happens.
                IconButton(onClick = {
                    if (chapter > 0) action(book, chapter - 1)
                    else if (book > 0) action(book - 1, readName[book - 1].chapter_count - 1)
                }) { Icon(Icons.Default.KeyboardArrowLeft, mainacitivity.getString(R.string.previous_chapter), tint = textColor) }
                // Shown only while the view model allows auto-scroll; the theme tint marks a
                // running scroll.
                if (homeViewmodelObj.isAutoScrollState) IconButton(onClick = { autoScrolling.value = !autoScrolling.value }) {
                    Icon(painterResource(R.drawable.auto_scroll), mainacitivity.getString(R.string.autoscroll), Modifier.size(26.dp),
                        tint = if (autoScrolling.value) themeColor else textColor)
                }
                // Goes forward one chapter, or to chapter 0 of the next book; on the last chapter
                // of the last book nothing happens.
                IconButton(onClick = {
                    if (chapter + 1 < chapterCountFromBookNum) action(book, chapter + 1)
                    else if (book + 1 < readName.size) action(book + 1, 0)
                }) { Icon(Icons.Default.KeyboardArrowRight, mainacitivity.getString(R.string.next_chapter), tint = textColor) }
            }
            // A banner sits at the foot of the column, under the arrows.
            ads_Controller().ReadingScreenBottom_View(mainacitivity, BannerAdStaus.MutipleBanner, {}, {}, {})
        }

        // The verse popup is drawn over the verses: the colour row is pinned under the top bar and
        // the action row above the arrows.
        if (popUp_state.value == 1) {
            val actions = homeViewmodelObj.listofbottompopup.collectAsState()
            Card(Modifier.align(Alignment.TopCenter).padding(top = 64.dp), backgroundColor = background, elevation = 6.dp) {
                // Gets the number of highlight colours, the selected verse position and the colour
                // saver for that verse.
                LazyRow(content = ToppopupviewItemsLambda(
                    utils.color_popup_highlight.size, scope, colorSaver, book, chapter, verseIndex.value,
                    mainacitivity, showSnacBarShow, loginApis
                ))
            }
            Card(Modifier.align(Alignment.BottomCenter).padding(bottom = 56.dp).fillMaxWidth(), backgroundColor = background, elevation = 6.dp) {
                // Copies the selected verse's stored note into the view model's note text, or an
                // empty one when the verse has no note.
                val noteValueAssign = { homeViewmodelObj.NoteEventHandler(noter.getNote(book, chapter, verseIndex.value) ?: "") }
                // Until the action list has loaded, BottomPopupItems fills the row. After that,
                // each entry of menuList becomes a card.
                LazyRow(content = if (actions.value.Loading) BottomPopupItems(mainacitivity) else { lazyRow ->
                    lazyRow.items(actions.value.menuList.size) {
                        BottomPopupCardItem(
                            actions.value.menuList, mainacitivity, darkmode.value, 0, navController, bookNameFromBookNum,
                            showSnacBarShow, bookmarkObj, loginApis, noteValueAssign
                        )(this, it)
                    }
                })
            }
        }

        // Always composed; AnimatedVisibility inside shows it only while titleName targets true.
        BookListPopup(mainacitivity, titleName, pagerState, oldtestmentbooklazycolumn, newtestmentbooklazycolumn, background, textColor, themeColor)
        // Composed after the book list, so the chapter popup sits on top of it.
        if (commonpopupvariable.value == utils.theme_two_numberofchapterCount_popup) {
            ChapterCountPopup(mainacitivity, countpopupScrollstate, action, markasreadcolor.value, background, textColor)
        }
        // commonpopupvariable holds one name at a time, so at most one of these branches shows.
        when (commonpopupvariable.value) {
            "VerseCopyPopup" -> VerseAlert(mainacitivity.getString(R.string.label_Text_copied)) {
                imagechangeforAlert(Modifier.size(200.dp), mainacitivity, popupImageViewmodelObj)
            }
            "Bookmarkpopup" -> VerseAlert(utils.ALERTCONTENT) {
                imagechangeforAlertBookmark(Modifier.size(200.dp), popupImageViewmodelObj, mainacitivity)
            }
            "UpDateNotes" -> VerseAlert(notespopupText) {}
            // Set by the settings sheet's and the drawer's theme entries.
            "ThemeOpenPopup" -> AlertDialog(
                onDismissRequest = { commonpopupvariable.value = "" },
                title = { Text(mainacitivity.getString(R.string.themes), fontWeight = FontWeight.Bold) },
                text = { themeColorGrid(mainacitivity, Modifier.height(300.dp)) },
                confirmButton = { TextButton(onClick = { commonpopupvariable.value = "" }) { Text(stringResource(R.string.ok)) } }
            )
            "AddNotePopup" -> Card(Modifier.align(Alignment.Center).padding(24.dp), backgroundColor = background, elevation = 8.dp) {
                Column(Modifier.padding(16.dp)) {
                    // The heading shows the chapter and the verse 1-based, the same way the share
                    // text does.
                    Text("$bookNameFromBookNum ${chapter + 1}:${verseIndex.value + 1}", color = textColor, fontWeight = FontWeight.Bold)
                    TextField(
                        value = homeViewmodelObj.note, onValueChange = homeViewmodelObj::NoteEventHandler,
                        modifier = Modifier.padding(vertical = 8.dp),
                        placeholder = { Text(mainacitivity.getString(R.string.note_hint)) }
                    )
                    Row(Modifier.align(Alignment.End)) {
                        TextButton(onClick = ClearPopupAction(homeViewmodelObj::NoteEventHandler)) { Text(mainacitivity.getString(R.string.label_Close)) }
                        // Delete is offered only when the verse already has a stored note.
                        if (noter.NoteChecker(book, chapter, verseIndex.value)) {
                            TextButton(onClick = NoteDeleteAction(mainacitivity, homeViewmodelObj::NoteEventHandler, noter, showSnacBarShow, darkmode.value)) {
                                Text(mainacitivity.getString(R.string.delete))
                            }
                        }
                        // A blank note does nothing. Otherwise it is stored with the current time,
                        // and when a user id is stored it is also passed to
                        // socialServiceAddDatatoApi with the book, chapter and verse index. The
                        // editor is then cleared and the popup switches to the saved message.
                        TextButton(onClick = {
                            val note = homeViewmodelObj.note.trim()
                            if (note.isEmpty()) return@TextButton
                            noter.saveNote(book, chapter, verseIndex.value, note, Calendar.getInstance().timeInMillis)
                            if (userId.isNotEmpty()) loginApis.socialServiceAddDatatoApi(
                                mainacitivity, "3", utils.GetDevice_UDID(mainacitivity), "android",
                                mainacitivity.getString(R.string.app_name), note, "",
                                utils.sharedHelper.getLong(mainacitivity, "GLOBAL_APP_VERSION_ID").toString(),
                                book.toString(), chapter.toString(), verseIndex.value.toString(), userId, showSnacBarShow
                            )
                            setColorforNoteUpdateIcon(Color.Red)
                            notespopupText = mainacitivity.getString(R.string.note_saved)
                            homeViewmodelObj.NoteEventHandler("")
                            commonpopupvariable.value = "UpDateNotes"
                        }) { Text(mainacitivity.getString(R.string.save)) }
                    }
                }
            }
        }
        // Done closes the dialog and runs the logout action; delete closes it and opens the
        // settings sheet.
        loginDialogs(
            openDialog = accountDialog.value, context = mainacitivity,
            onDone = { accountDialog.value = false; loguotaction() },
            onCancel = { accountDialog.value = false },
            onDeleteAccount = { accountDialog.value = false; homeViewmodelObj.SettingMenuEventHandler(PopUpOpenCloseEvent.OPEN) }
        )
        // The message is chosen from the user id read at this composition. The logout actions open
        // the snackbar and then clear the id, so after a logout it reads logout_done.
        if (homeViewmodelObj.showSnacBar) {
            Snackbar(Modifier.align(Alignment.BottomCenter).padding(12.dp)) {
                Text(mainacitivity.getString(if (userId.isNotEmpty()) R.string.synced else R.string.logout_done))
            }
        }
    }
}

/** The book list: Old and New Testament pages; a book opens its chapters. */
@OptIn(ExperimentalPagerApi::class)
@Composable
private fun BookListPopup(
    mainActivity: MainActivity, bookListPopup: MutableTransitionState<Boolean>, pagerState: PagerState,
    oldtestmentbooklazycolumn: LazyListState, newtestmentbooklazycolumn: LazyListState,
    background: Color, textColor: Color, themeColor: Color
) {
    val scope = rememberCoroutineScope()
    // Shown while the passed transition state targets true; the close button sets it to false and
    // the list animates out.
    AnimatedVisibility(visibleState = bookListPopup) {
        Column(Modifier.fillMaxSize().background(background)) {
            TopAppBar(backgroundColor = themeColor, contentColor = Color.White) {
                Text(mainActivity.getString(R.string.books), Modifier.weight(1f).padding(start = 16.dp), fontWeight = FontWeight.Bold)
                IconButton(onClick = { bookListPopup.targetState = false }) {
                    Icon(Icons.Default.Close, contentDescription = mainActivity.getString(R.string.label_Close))
                }
            }
            // The selected tab follows the pager, and tapping a tab animates the pager to that
            // page.
            TabRow(selectedTabIndex = pagerState.currentPage, backgroundColor = background, contentColor = textColor) {
                listOf(R.string.label_oldtestment, R.string.label_newtestment).forEachIndexed { page, name ->
                    Tab(selected = pagerState.currentPage == page, onClick = { scope.launch { pagerState.animateScrollToPage(page) } },
                        text = { Text(mainActivity.getString(name)) })
                }
            }
            // Page 0 lists books numbered below 39 and page 1 lists the rest. Each page has its
            // own list state, so the title bar's scroll helpers can reach either one.
            HorizontalPager(count = 2, state = pagerState) { page ->
                LazyColumn(Modifier.fillMaxSize(), state = if (page == 0) oldtestmentbooklazycolumn else newtestmentbooklazycolumn) {
                    // Filtered from readName each time the page composes; the open book is drawn
                    // in the theme colour.
                    items(readName.filter { (it.book_num < 39) == (page == 0) }) { book ->
                        Text(
                            text = book.book_name,
                            modifier = Modifier.fillMaxWidth().clickable {
                                // Records the book in chapterCountBook and opens the chapter popup
                                // by name; the book list stays open underneath.
                                chapterCountBook = book.book_num
                                commonpopupvariable.value = utils.theme_two_numberofchapterCount_popup
                            }.padding(16.dp),
                            color = if (book.book_num == utils.booknum.value) themeColor else textColor
                        )
                    }
                }
            }
        }
    }
}

/** The book whose chapters the chapter popup lists. */
private var chapterCountBook = 0

/** The chapters of the chosen book, five a row; chapters marked as read are tinted. */
@Composable
private fun ChapterCountPopup(
    mainActivity: MainActivity, countpopupScrollstate: LazyListState, action: HomeUiPopupAction,
    markasreadcolor: Color, background: Color, textColor: Color
) {
    // chapterCountBook is used as an index into readName, so a book's number must equal its
    // position in the list.
    val book = readName[chapterCountBook]
    // Looked up again only when the book changes.
    val marked = remember(book) { action.marker.markedChapters(book.book_num) }
    AlertDialog(
        onDismissRequest = { commonpopupvariable.value = "" },
        title = { Text("${book.book_name} - ${mainActivity.getString(R.string.chapters)}", fontWeight = FontWeight.Bold) },
        text = {
            LazyColumn(state = countpopupScrollstate) {
                // Chapters 0 to chapter_count - 1 are cut into rows of five. A book of 12 chapters
                // gives rows of 5, 5 and 2.
                itemsIndexed((0 until book.chapter_count).chunked(5)) { _, row ->
                    Row {
                        // Each square shows its chapter 1-based and passes the 0-based number to
                        // action.
                        for (chapter in row) Box(
                            Modifier.weight(1f).padding(3.dp).aspectRatio(1f)
                                .background(if (chapter in marked) markasreadcolor else Color(0x22000000))
                                .clickable { action(book.book_num, chapter) },
                            contentAlignment = Alignment.Center
                        ) { Text((chapter + 1).toString(), color = textColor) }
                        // The short last row is padded with empty weighted boxes so its squares
                        // keep the width of a full row; the row of 2 gets 3 fillers.
                        repeat(5 - row.size) { Box(Modifier.weight(1f)) }
                    }
                }
            }
        },
        confirmButton = {},
        backgroundColor = background
    )
}

/** A short message after a verse action, with its popup image; Sawa closes it. */
@Composable
private fun VerseAlert(text: String, image: @Composable () -> Unit) {
    // Both dismissing and OK clear commonpopupvariable, which removes this dialog on the next
    // composition.
    AlertDialog(
        onDismissRequest = { commonpopupvariable.value = "" },
        text = {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                image()
                Text(text, fontWeight = FontWeight.Bold)
            }
        },
        confirmButton = { TextButton(onClick = { commonpopupvariable.value = "" }) { Text(stringResource(R.string.ok)) } }
    )
}
