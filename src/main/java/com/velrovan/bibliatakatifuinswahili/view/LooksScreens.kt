/*
 * Screens that set the app's look: theme colour, home layout, reading font and text metrics, and a
 * reset, plus the theme-six home screen. Every choice is written to preferences through
 * utils.sharedHelper and also copied into shared Compose state from the home package (theme,
 * darkmode, sliderPosition, fontSpacing, lineheight, share_pref_valueis). Other screens reading
 * that state redraw as soon as it changes, without reading preferences again. Colour strings go
 * through android.graphics.Color.parseColor twice: once for Compose colours and once for the
 * window's status bar, which is not Compose state. Navigation uses the NavHostController passed
 * in, and choosing a home layout replaces the whole back stack.
 */
package com.velrovan.bibliatakatifuinswahili.view

import android.graphics.Color.parseColor
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.databases.bibleDatabase
import com.velrovan.bibliatakatifuinswahili.getNonScaledSp
import com.velrovan.bibliatakatifuinswahili.navigation.Screen
import com.velrovan.bibliatakatifuinswahili.view.home.applySavedTheme
import com.velrovan.bibliatakatifuinswahili.view.home.darkmode
import com.velrovan.bibliatakatifuinswahili.view.home.fontSpacing
import com.velrovan.bibliatakatifuinswahili.view.home.lineheight
import com.velrovan.bibliatakatifuinswahili.view.home.share_pref_valueis
import com.velrovan.bibliatakatifuinswahili.view.home.sliderPosition
import com.velrovan.bibliatakatifuinswahili.view.home.theme
import com.velrovan.bibliatakatifuinswahili.viewModel.BibleViewModel
import kotlinx.coroutines.launch

/** The theme colours the user can choose, the default of this app first. */
val themeColors = listOf(
    "#043153", "#4083F2", "#3B7A57", "#90265E", "#505050", "#3C99BA", "#8B777A",
    "#6A33A4", "#1B635F", "#1B3C63", "#CC006E", "#7D8A00", "#AA47BA"
)

/** Stores the chosen theme colour; the bars and the status bar follow it. Not at night. */
@Composable
fun themeColorSelectScreen(mainActivity: MainActivity, navController: NavHostController) {
    // This is assigned during composition, so it runs again on every recomposition of this screen,
    // not only when the screen opens.
    mainActivity.window.statusBarColor = themeStatusBarColor()
    Scaffold(topBar = {
        settingTopBar(mainActivity.getString(R.string.themes)) {
            // Back only pops this screen; a colour is saved at the moment it is tapped, so there
            // is nothing to commit on leaving.
            IconButton(onClick = { navController.popBackStack() }, content = ThemeColorSelectScreenIcons.backIcon)
        }
    }) { padding -> themeColorGrid(mainActivity, Modifier.padding(padding).padding(10.dp)) }
}

/** The theme colours as circles, the chosen one ticked; also the reading screen's theme popup. */
@Composable
fun themeColorGrid(mainActivity: MainActivity, modifier: Modifier) {
    // Four fixed columns: the 13 colours fill three rows of four, and the thirteenth sits alone in
    // a fourth row.
    LazyVerticalGrid(GridCells.Fixed(4), modifier) {
        items(themeColors.size) { index ->
            val colour = themeColors[index]
            // Padding plus aspectRatio(1f) makes each cell square, so CircleShape draws a true
            // circle. The hex string doubles as the content description that accessibility
            // services read out.
            Box(
                Modifier
                    .padding(8.dp)
                    .aspectRatio(1f)
                    .background(Color(parseColor(colour)), CircleShape)
                    .semantics { contentDescription = colour }
                    .clickable {
                        // In dark mode a tap only shows a toast. Nothing is stored and the theme
                        // state is left as it was.
                        if (darkmode.value) {
                            utils.ToastMessage(mainActivity, mainActivity.getString(R.string.you_can_not_change_the_theme_color_if_you_are_in_night_mode))
                        } else {
                            // The order is: store the colour, then update the theme state so every
                            // composable reading it recomposes, then set the window's status bar
                            // by hand, because that is not driven by Compose state.
                            utils.sharedHelper.putString(mainActivity, utils.theme, colour)
                            theme.value = colour
                            mainActivity.window.statusBarColor = parseColor(colour)
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                // The comparison ignores case, so a stored "#aa47ba" still ticks the "#AA47BA"
                // circle.
                if (theme.value.equals(colour, true)) Icon(Icons.Default.Check, null, tint = Color.White)
            }
        }
    }
}

/** The home layouts, by the route the splash opens for each. */
val homeLayouts = listOf(
    Screen.hambarMenuScreen.route to R.string.home_layout_grid,
    Screen.menu.route to R.string.home_layout_menu,
    Screen.themesixhomeScreen.route to R.string.home_layout_six
)

/** Chooses the home layout: stored under "HOMESCREEN", which the splash opens from now on. */
@Composable
fun themeschange(mainActivity: MainActivity, navController: NavHostController) {
    // The starting selection comes from homeScreenRoute once and is kept by remember; after that
    // only taps change it.
    val current = remember { mutableStateOf(homeScreenRoute(mainActivity)) }
    Scaffold(topBar = { settingTopBar(mainActivity.getString(R.string.change_Theme)) { ThemeschangeBackIcon(navController) } }) { padding ->
        Column(Modifier.padding(padding).padding(10.dp)) {
            // Each pair splits into a route and a string id. The same choose lambda serves both
            // the row click and the radio button, so tapping either does the same thing. Its
            // navigate pops up to the graph id inclusively, which empties the back stack, so Back
            // on the new home leaves the app instead of returning here.
            homeLayouts.forEach { (route, name) ->
                val choose = {
                    utils.sharedHelper.putString(mainActivity, "HOMESCREEN", route)
                    current.value = route
                    navController.navigate(route) { popUpTo(navController.graph.id) { inclusive = true } }
                }
                Row(Modifier.fillMaxWidth().clickable(onClick = choose), verticalAlignment = Alignment.CenterVertically) {
                    // A button is selected when its route equals current.value; its tint is the
                    // theme colour, parsed again on each composition.
                    RadioButton(
                        current.value == route, choose,
                        colors = RadioButtonDefaults.colors(selectedColor = Color(parseColor(theme.value)))
                    )
                    Text(mainActivity.getString(name), fontSize = getNonScaledSp(17))
                }
            }
        }
    }
}

/**
 * The theme-six home: the settings button, the Bible (or continue reading once it was opened)
 * and the books, each opening the reading screen.
 */
@Composable
fun themesixhomeScreen(mainActivity: MainActivity, navController: NavHostController) {
    // The ViewModel is scoped to the activity, so it is the same instance other screens get.
    // remember makes readAllbylist run once per entry to this screen rather than on every
    // recomposition.
    val books = remember { ViewModelProvider(mainActivity)[BibleViewModel::class.java].readAllbylist() }
    // themeStatusBarColor supplies both the bar and button colour here and the window's status bar
    // on the next line.
    val themeColor = Color(themeStatusBarColor())
    mainActivity.window.statusBarColor = themeStatusBarColor()
    // A null book means continue: the stored book and chapter are kept. A number stores that book
    // and resets the chapter to 0, so picking a book always opens its chapter 0. The flag is set
    // either way, so once the reader has opened once, the top button reads continue reading. The
    // route carries four literal "null " arguments, the same string openHomeFromMenu navigates to.
    val openBook = { book: Int? ->
        if (book != null) {
            utils.sharedHelper.putInt(mainActivity, utils.booknum_key, book)
            utils.sharedHelper.putInt(mainActivity, utils.chapternum, 0)
        }
        utils.sharedHelper.putBoolean(mainActivity, "THEMESIXHOMESCREENBOOKSHOWPOPUPONETIMESHOW", true)
        navController.navigate(Screen.home.route + "/null /null /null /null")
    }
    Scaffold(topBar = {
        TopAppBar(backgroundColor = themeColor) {
            Text(
                mainActivity.getString(R.string.app_name),
                Modifier.weight(1f).padding(start = 10.dp),
                color = Color.White,
                fontSize = getNonScaledSp(utils.fontsizefortoppar),
                fontWeight = FontWeight.ExtraBold,
                fontFamily = FontFamily(Font(R.font.regular))
            )
            IconButton(onClick = { navController.navigate(Screen.newSettingScreen.route) }) {
                Icon(painterResource(R.drawable.setting), mainActivity.getString(R.string.settings), tint = Color.White)
            }
        }
    }) { padding ->
        LazyColumn(Modifier.padding(padding)) {
            item {
                // The button calls openBook(null), so it reopens whatever book and chapter are
                // stored.
                Button(
                    onClick = { openBook(null) },
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = themeColor)
                ) {
                    // The flag is read from preferences during composition, not from state, so the
                    // label only changes when this screen composes again, for example on returning
                    // from the reader.
                    Text(
                        mainActivity.getString(
                            if (utils.sharedHelper.getBoolean(mainActivity, "THEMESIXHOMESCREENBOOKSHOWPOPUPONETIMESHOW")) R.string.label_continue_reading
                            else R.string.label_bible
                        ),
                        color = Color.White
                    )
                }
            }
            // A tap passes the row's book_num, which openBook stores before navigating. The text
            // colour follows darkmode so the list stays readable on either background.
            items(books) { book ->
                Text(
                    book.book_name,
                    Modifier.fillMaxWidth().clickable { openBook(book.book_num) }.padding(horizontal = 20.dp, vertical = 12.dp),
                    color = if (darkmode.value) Color.White else Color.Black,
                    fontSize = getNonScaledSp(17)
                )
            }
        }
    }
}

/** The reading text's font, size and spacing, with a verse written in them. */
@Composable
fun fontDecorationScreen(mainActivity: MainActivity, navController: NavHostController) {
    // The remember block runs once per entry and loads the stored font name, size and spacings
    // into shared state before the first draw. The !! throws if the helper returns null. An empty
    // font name falls back to the euphemia name. Each number replaces its state only when it
    // parses as a Float, so an empty or malformed value keeps the current one. The keys go to
    // states as shown: "font_space" feeds fontSpacing and "letterspace" feeds lineheight.
    val fonterFamily = remember {
        share_pref_valueis.value = utils.sharedHelper.getString(mainActivity, utils.fontis)!!
            .ifEmpty { mainActivity.getString(R.string.fontfamily_euphemia) }
        utils.sharedHelper.getString(mainActivity, "textsize")!!.toFloatOrNull()?.let { sliderPosition.value = it }
        utils.sharedHelper.getString(mainActivity, "font_space")!!.toFloatOrNull()?.let { fontSpacing.value = it }
        utils.sharedHelper.getString(mainActivity, "letterspace")!!.toFloatOrNull()?.let { lineheight.value = it }
        // fontChoices pairs a font name with a font resource. A name that matches no pair uses
        // gillsansmedium.
        val font = fontChoices(mainActivity).firstOrNull { it.first == share_pref_valueis.value }?.second ?: R.font.gillsansmedium
        mutableStateOf(FontFamily(Font(font)))
    }
    // Indices 0, 0, 0 are the zero-based first book, chapter and verse. If that verse is missing,
    // the preview is empty text.
    val sample = remember { bibleDatabase.getInstance(mainActivity).verseDao().getVerse(0, 0, 0)?.verse ?: "" }
    val textcollor = if (darkmode.value) Color.White else Color.Black
    Scaffold(
        topBar = { settingTopBar(mainActivity.getString(R.string.fontsettings)) { ThemeschangeBackIcon(navController) } },
        backgroundColor = if (darkmode.value) Color.Black else Color.White
    ) { padding ->
        Column(Modifier.padding(padding).padding(16.dp)) {
            // The preview reads the shared state directly, so every change made in the controls
            // below redraws it at once.
            Text(
                sample,
                color = textcollor,
                fontFamily = fonterFamily.value,
                fontSize = sliderPosition.value.sp,
                letterSpacing = fontSpacing.value.sp,
                lineHeight = lineheight.value.sp
            )
            // The controls get the same state objects the preview reads. The accent is white in
            // dark mode and otherwise the parsed theme colour.
            fontSettingsContent(
                mainActivity, fonterFamily, sliderPosition, fontSpacing, lineheight, share_pref_valueis,
                textcollor, if (darkmode.value) Color.White else Color(parseColor(theme.value))
            )
        }
    }
}

/** Asks, then restores the default look: day mode, the default colour and font and text metrics. */
@Composable
fun resetScreen(mainActivity: MainActivity, navController: NavHostController) {
    // The coroutine scope is needed because applySavedTheme suspends and the click handler cannot.
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    // These three holders and listState exist only to be handed to applySavedTheme. The button
    // colour reads themeStatusbar, the same state passed to it.
    val themeStatusbar = remember { mutableStateOf(themeStatusBarColor()) }
    val fonterFamily = remember { mutableStateOf(FontFamily(Font(R.font.regular))) }
    Scaffold(
        topBar = { settingTopBar(mainActivity.getString(R.string.reset)) { ThemeschangeBackIcon(navController) } },
        backgroundColor = if (darkmode.value) Color.Black else Color.White
    ) { padding ->
        LazyColumn(Modifier.padding(padding).padding(20.dp), listState) {
            item {
                Text(mainActivity.getString(R.string.reset_desc), color = if (darkmode.value) Color.White else Color.Black, fontSize = getNonScaledSp(16))
            }
            item {
                Button(
                    onClick = {
                        scope.launch {
                            // The toast comes only after applySavedTheme returns, because both run
                            // one after the other in the same coroutine.
                            applySavedTheme(mainActivity, themeStatusbar, fonterFamily, listState)
                            utils.ToastMessage(mainActivity, mainActivity.getString(R.string.reset_done))
                        }
                    },
                    modifier = Modifier.padding(top = 20.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color(themeStatusbar.value))
                ) { Text(mainActivity.getString(R.string.reset), color = Color.White) }
            }
        }
    }
}
