/*
 * Builds the app's main menu screen in Jetpack Compose. On first use it loads book names and
 * verses from activity-scoped view models into shared lists, picks a status-bar color, and fills
 * the shared iconsSetting_menu list with entries chosen by app type and saved preferences. The
 * screen shows a top bar and a three-column grid whose cells come from menuGridItem by index, plus
 * a books bottom sheet that opens and closes through menuScreenBooks. The string in
 * commonpopupvariable decides which popup is shown, while the rate-us and loader popups follow
 * local remembered flags. The back key closes an open books sheet; when the sheet is already
 * closed it asks for the close-app popup.
 */
package com.velrovan.bibliatakatifuinswahili.view

import android.graphics.Color
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.google.accompanist.pager.rememberPagerState
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.getNonScaledSp
import com.velrovan.bibliatakatifuinswahili.view.commonComponent.NoRippleEffectIconButton
import com.velrovan.bibliatakatifuinswahili.view.home.commonpopupvariable
import com.velrovan.bibliatakatifuinswahili.view.home.darkmode
import com.velrovan.bibliatakatifuinswahili.view.home.loadinDialog
import com.velrovan.bibliatakatifuinswahili.view.home.readName
import com.velrovan.bibliatakatifuinswahili.view.home.versevalues
import com.velrovan.bibliatakatifuinswahili.viewModel.BibleViewModel
import com.velrovan.bibliatakatifuinswahili.viewModel.mark_viewModel
import com.velrovan.bibliatakatifuinswahili.viewModel.verse_viewModel
import kotlinx.coroutines.launch

var booknumber=0
var booktitle_toalerttop =""
var no_of_chapter=0
/**
 * Delegated to mutableStateOf, so composables that read it recompose when it changes; menuscreen
 * sets it to 1 once, on its first composition.
 */
var bottomsheetviewcreateHandler by mutableStateOf(0)
/**
 * Starts hidden with both current and target state false. Setting targetState starts the sheet
 * transition, and currentState only takes the new value once that transition finishes.
 */
var menuScreenBooks = MutableTransitionState(false).apply { targetState = false }
/**
 * Filled by menuscreen only while it is empty, so the order in which entries are added is the
 * order they appear in the grid.
 */
var iconsSetting_menu = ArrayList<SettingEntitys>()

/**
 * Takes the hosting MainActivity directly because it reads shared preferences, resources and the
 * window from it, and scopes view models to it.
 */
@Composable
fun menuscreen(navController: NavHostController, mainActivity: MainActivity){
    //Initialized validation for the loading books count and storing the books
    if (readName.isEmpty()) {
        // ViewModelProvider scoped to the activity returns the same BibleViewModel instance on
        // every recomposition and on every screen that uses the same activity.
        val homeViewModel = ViewModelProvider(mainActivity).get(BibleViewModel::class.java)
        val itemList = homeViewModel.readAllbylist()
        // readName is shared, so this load runs only once; later compositions see a non-empty list
        // and skip the query.
        readName.addAll(itemList)
    }
    //Initialized validation for the loading verses count and storing the verses
    if (versevalues.isEmpty()) {
        val versevalue = ViewModelProvider(mainActivity).get(verse_viewModel::class.java)
        val itemList = versevalue.displayAllverseList()
        // Same once-only rule as the book names: versevalues is filled only while it is empty.
        versevalues.addAll(itemList)
    }
    //Initialized loader
    loadinDialog = remember {
        // Assigns the shared loadinDialog to a state remembered in this composition, so other code
        // that toggles loadinDialog drives a state owned by this screen.
        mutableStateOf(false)
    }
    // Passed to both the books sheet and the chapter popup, so both use one mark_viewModel
    // instance.
    val marker = ViewModelProvider(mainActivity).get(mark_viewModel::class.java)
    val scope = rememberCoroutineScope()
    // Created here and shared by the grid cells and the books sheet, so they all see the same
    // pager position.
    val pagerState = rememberPagerState()

    //To define the status bar color
    val statusBarColor = when {
        // Dark mode always wins: the status bar is black whatever theme is saved.
        darkmode.value -> {
            Color.parseColor("#000000")
        }
        else -> {
            // A saved theme string has priority over the built-in defaults. Color.parseColor
            // throws on a string it cannot parse, so only valid color strings such as "#3e54af"
            // may be stored under utils.theme.
            if (!utils.sharedHelper.getString(mainActivity, utils.theme).isNullOrEmpty()) {
                Color.parseColor(utils.sharedHelper.getString(mainActivity,utils.theme)!!)
            }else{
                // Built-in fallback: APPTYPE 1 with APPTHEME 5 gives "#043153", APPTYPE 1 with any
                // other theme gives "#3e54af", and any other APPTYPE gives "#009000".
                when (utils.APPTYPE) {
                    1 -> {

                        when (utils.APPTHEME) {
                            5 -> "#043153"
                            else -> "#3e54af"
                        }
                    }
                    else -> "#009000"
                }.let { Color.parseColor(it) }
            }
        }
    }
    // The same color is reused for the top bar background and the books sheet card, so the three
    // always match.
    mainActivity.window.statusBarColor = statusBarColor

    //Initialized for the Rate us implementation
    val rate_us =  remember {
        // Local flag that shows the rate-us alert. Inside the APPTYPE branches below, a local
        // named rate_us refers to the menu entry, not this state.
        mutableStateOf(false)
    }

    // Runs only while the list is empty, so the menu is built once per process and its contents
    // are fixed for that process's remaining lifetime.
    if (iconsSetting_menu.isEmpty()){
        // These five entries (search, daily verse, prayer request, library, calendar) are common
        // to both app types. Each branch adds them in one block after its quotes, videos and
        // wallpapers entries.
        var entityss =listOf(
         SettingEntitys(9, R.drawable.n_search,stringResource(R.string.label_search)),
         SettingEntitys(10, R.drawable.n_dailyverse,stringResource(R.string.label_dailyverse)),
         SettingEntitys(27, R.drawable.prayer_request,mainActivity.resources.getString(R.string.Prayer_request)),
         SettingEntitys(11, R.drawable.n_mylibrary,stringResource(R.string.label_mylibrary)),
         SettingEntitys(12, R.drawable.n_calendar,stringResource(R.string.festival_cal)),
        )
        // APPTYPE 1 builds the full menu. Any other value builds a shorter menu that starts with
        // the Quran and continue-reading entries.
        when(utils.APPTYPE){
            1->{
                var popularversses = SettingEntitys(25, R.drawable.popular_verse,mainActivity.resources.getString(R.string.Popular_Verses))
                var products=SettingEntitys(28, R.drawable.bible_product,mainActivity.resources.getString(R.string.bible_product))
                var thousand_parises=SettingEntitys(26, R.drawable.thousand_parises,mainActivity.resources.getString(R.string.M_praises))
                var nearby_church=SettingEntitys(23, R.drawable.n_nearbychurch,mainActivity.resources.getString(R.string.module_title))
                var biblestory_parises=SettingEntitys(24, R.drawable.n_biblestory,mainActivity.resources.getString(R.string.bible_storys))
                var oldtestment = SettingEntitys(2, R.drawable.n_oldtestament,mainActivity.resources.getString(R.string.oldtestament))
                var newtestment = SettingEntitys(3, R.drawable.n_newtestament,mainActivity.resources.getString(R.string.newtestament))
                // The Bible entry's label depends on a saved boolean: true shows the
                // continue-reading label, otherwise the plain Bible label.
                var bible = SettingEntitys(4, R.drawable.n_bible,
                    when (utils.sharedHelper.getBoolean(mainActivity,"THEMESIXHOMESCREENBOOKSHOWPOPUPONETIMESHOW")) {
                        true->{
                            stringResource(R.string.label_continue_reading)
                        } else ->{
                        stringResource(R.string.bible)
                    }
                    }
                )
                var quotes = SettingEntitys(6, R.drawable.n_image_quote,mainActivity.getString(R.string.label_Quotes))
                var videos = SettingEntitys(7, R.drawable.n_videos,mainActivity.getString(R.string.label_Videos))
                var wallpapers = SettingEntitys(8, R.drawable.n_wallpaper,stringResource(R.string.label_wallpapers))
                var subscription = SettingEntitys(16, R.drawable._sub,stringResource(R.string.subscription))
                var miracle_prayers = SettingEntitys(17, R.drawable.ic_miracle_prayers,stringResource(R.string.label_miracle_prayers))
                var readingplan = SettingEntitys(18, R.drawable.n_readingplans, stringResource(R.string.reading_plan_menu))
                var rate_us = SettingEntitys(13, R.drawable.ic_rate_us, mainActivity.resources.getString(R.string.label_rate_us))
                var about_us = SettingEntitys(14, R.drawable.about_us,mainActivity.resources.getString(R.string.about_us_title))
                var feedback = SettingEntitys(15, R.drawable.ic_feedback, mainActivity.resources.getString(R.string.feedback))
                var alarmclock = SettingEntitys(19, R.drawable.alarmclock, mainActivity.getString(R.string.alarmclock))
                var legal = SettingEntitys(20, R.drawable.privacy_policy, mainActivity.resources.getString(R.string.legal))
                var talktosupport = SettingEntitys(21, R.drawable.talk_to_support_icon, mainActivity.resources.getString(R.string.talk_to_support))
                var fqa = SettingEntitys(22, R.drawable.faq_icon,mainActivity.resources.getString(R.string.label_faqs))

                if (!iconsSetting_menu.contains(bible))
                    iconsSetting_menu.add(bible)

                if (!iconsSetting_menu.contains(oldtestment))
                    iconsSetting_menu.add(oldtestment)

                if (!iconsSetting_menu.contains(newtestment))
                    iconsSetting_menu.add(newtestment)

                // Quotes is added at most once, when either an image or a text category id is
                // stored. If both are empty, no quotes entry appears.
                if (!utils.sharedHelper.getString(mainActivity, "imagecatid").isNullOrEmpty()){
                    iconsSetting_menu.add(quotes)
                }else if (!utils.sharedHelper.getString(mainActivity, "textcatid").isNullOrEmpty()){
                    iconsSetting_menu.add(quotes)
                }

                // Videos and wallpapers each appear only when their saved category id is
                // non-empty.
                if (!utils.sharedHelper.getString(mainActivity, "videocatid").isNullOrEmpty()){
                    iconsSetting_menu.add(videos)
                }

                if (!utils.sharedHelper.getString(mainActivity, "wallcatid").isNullOrEmpty()){
                    iconsSetting_menu.add(wallpapers)
                }
                iconsSetting_menu.addAll(entityss)

                //Set miracle prayers
                if (!iconsSetting_menu.contains(miracle_prayers))
                    iconsSetting_menu.add(miracle_prayers)

                //This is for visible the products
                if (utils.sharedHelper.getInt(mainActivity, "PRODUCT_IS_ENABLE")==1){
                    if (!iconsSetting_menu.contains(products))
                        iconsSetting_menu.add(products)
                }

                //Set Reading plan
                if (!iconsSetting_menu.contains(readingplan) && utils.sharedHelper.getInt(mainActivity, "readingplanisenable")==1)
                    iconsSetting_menu.add(readingplan)

                //enable for Thousand parises
                if (utils.sharedHelper.getInt(mainActivity, "THOUSANR_PARISES_APP_ID")!=0){
                    if (!iconsSetting_menu.contains(thousand_parises))
                        iconsSetting_menu.add(thousand_parises)
                }

                //enable for mostpopular verses
                if (utils.sharedHelper.getInt(mainActivity, "POPULARVERSEAPPID")!=0){
                    if (!iconsSetting_menu.contains(popularversses))
                        iconsSetting_menu.add(popularversses)
                }

                //enable for biblestory parises
                if (!utils.sharedHelper.getString(mainActivity, "BibleStoryAppId").isNullOrEmpty()){
                    if (utils.sharedHelper.getString(mainActivity, "BibleStoryAppId")!="0"){
                        if (!iconsSetting_menu.contains(biblestory_parises))
                            iconsSetting_menu.add(biblestory_parises)
                    }

                }

                // The entries from here to the end of this branch are added without any preference
                // check, so they always close the APPTYPE 1 menu in this order.
                if (!iconsSetting_menu.contains(nearby_church))
                    iconsSetting_menu.add(nearby_church)

                //Set rate us
                if (!iconsSetting_menu.contains(rate_us))
                    iconsSetting_menu.add(rate_us)

                //Set about us
                if (!iconsSetting_menu.contains(about_us))
                    iconsSetting_menu.add(about_us)

                //Set feedback
                if (!iconsSetting_menu.contains(feedback))
                    iconsSetting_menu.add(feedback)

                //Set legal
                if (!iconsSetting_menu.contains(legal))
                    iconsSetting_menu.add(legal)

                //Set talktosupport
                if (!iconsSetting_menu.contains(talktosupport))
                    iconsSetting_menu.add(talktosupport)

                //Set fqa
                if (!iconsSetting_menu.contains(fqa))
                    iconsSetting_menu.add(fqa)

            }
            else -> {
                // Ids here mirror the APPTYPE 1 entries, except 5, which appears only in this
                // branch. Its label is a fixed English string rather than a string resource.
                var quran = SettingEntitys(5, R.drawable.n_bible,"Quran Books")
                var bible = SettingEntitys(4, R.drawable.n_bible,stringResource(R.string.label_continue_reading))
                var quotes = SettingEntitys(6, R.drawable.n_image_quote,mainActivity.getString(R.string.label_Quotes))
                var alarmclock = SettingEntitys(19, R.drawable.alarmclock, mainActivity.getString(R.string.alarmclock))
                var videos = SettingEntitys(7, R.drawable.n_videos,mainActivity.getString(R.string.label_Videos))
                var wallpapers = SettingEntitys(8, R.drawable.n_wallpaper,stringResource(R.string.label_wallpapers))
                var rate_us = SettingEntitys(13, R.drawable.ic_rate_us, mainActivity.resources.getString(R.string.label_rate_us))
                var about_us = SettingEntitys(14, R.drawable.about_us,mainActivity.resources.getString(R.string.about_us_title))
                var feedback = SettingEntitys(15, R.drawable.ic_feedback, mainActivity.resources.getString(R.string.feedback))
                var legal = SettingEntitys(20, R.drawable.privacy_policy, mainActivity.resources.getString(R.string.legal))
                var talktosupport = SettingEntitys(21, R.drawable.talk_to_support_icon, mainActivity.resources.getString(R.string.talk_to_support))
                var faq = SettingEntitys(21, R.drawable.faq_icon,mainActivity.resources.getString(R.string.label_faqs))

                if (!iconsSetting_menu.contains(quran))
                    // The list is empty when this branch starts, so index 0 and then index 1 are
                    // valid positions. Quran becomes the first cell and continue-reading the
                    // second.
                    iconsSetting_menu.add(0,quran)

                if (!iconsSetting_menu.contains(bible))
                    iconsSetting_menu.add(1,bible)

                // Same rule as the other branch: quotes is added once when either category id is
                // stored.
                if (!utils.sharedHelper.getString(mainActivity, "imagecatid").isNullOrEmpty()){
                    iconsSetting_menu.add(quotes)
                }else{
                    if (!utils.sharedHelper.getString(mainActivity, "textcatid").isNullOrEmpty()){
                        iconsSetting_menu.add(quotes)
                    }
                }

                if (!utils.sharedHelper.getString(mainActivity, "videocatid").isNullOrEmpty()){
                    iconsSetting_menu.add(videos)
                }

                if (!utils.sharedHelper.getString(mainActivity, "wallcatid").isNullOrEmpty()){
                    iconsSetting_menu.add(wallpapers)
                }
                // The shared five entries follow the optional media entries. Rate us, about us,
                // feedback, legal, support and FAQ then always end this shorter menu.
                iconsSetting_menu.addAll(entityss)

                //Set rate us
                if (!iconsSetting_menu.contains(rate_us))
                    iconsSetting_menu.add(rate_us)

                //Set about us
                if (!iconsSetting_menu.contains(about_us))
                    iconsSetting_menu.add(about_us)

                //Set Feedback
                if (!iconsSetting_menu.contains(feedback))
                    iconsSetting_menu.add(feedback)

                //Set legal
                if (!iconsSetting_menu.contains(legal))
                    iconsSetting_menu.add(legal)

                //Set Talk to support
                if (!iconsSetting_menu.contains(talktosupport))
                    iconsSetting_menu.add(talktosupport)

                //Set Faq
                if (!iconsSetting_menu.contains(faq))
                    iconsSetting_menu.add(faq)

            }
        }

    }

    // Shared by the grid cells, the books sheet and the chapter popup. It drives the
    // onboardingLoader shown at the end of the screen.
    val menuscreen_to_home_loader =  remember {
        mutableStateOf(false)
    }

    // A constant key makes this effect run once per entry into the composition, not on every
    // recomposition.
    LaunchedEffect(key1 = true) {
        bottomsheetviewcreateHandler =1
    }

    val theme_val = utils.sharedHelper.getString(mainActivity, utils.theme)

    // In dark mode the page body is dark grey (#454545) while the top bar is black. In light mode
    // the body is white under a bar in the status-bar color.
    Column(modifier = Modifier
        .fillMaxSize()
        .background(if (darkmode.value) androidx.compose.ui.graphics.Color(Color.parseColor("#454545")) else androidx.compose.ui.graphics.Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start){

        // Only the bottom corners are rounded (10dp), so the bar joins the status bar flat at the
        // top.
        TopAppBar(
            modifier = Modifier.clip(shape = RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomEnd = 10.dp, bottomStart = 10.dp)),
            backgroundColor = androidx.compose.ui.graphics.Color(statusBarColor)
        ){
            // Tablet devices get 20dp of side padding and phones get 10dp, for both start and end.
            Box(modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = if (utils.isTabDevice(mainActivity)) 20.dp else 10.dp,
                    end = if (utils.isTabDevice(mainActivity)) 20.dp else 10.dp,
                    top = 0.dp,
                    bottom = 0.dp,
                )
                .background(
                    if (darkmode.value) androidx.compose.ui.graphics.Color(Color.parseColor("#000000"))
                    else androidx.compose.ui.graphics.Color(statusBarColor)
                )) {

                Image(painter = painterResource(id = R.drawable.ic_night_mode), contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .clickable {
                            // The moon icon on the left toggles night mode through
                            // onNightModeClick.
                            onNightModeClick(mainActivity)
                        })

                Text(
                    text = mainActivity.getString(R.string.app_name),
                    modifier = Modifier
                        .align(Alignment.Center),
                    color = androidx.compose.ui.graphics.Color.White,
                    fontSize = getNonScaledSp(utils.fontsizefortoppar),
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.regular))
                )

                // The subscription button appears only when the stored flag is the string "1".
                // This read uses utils.activity rather than mainActivity.
                if (utils.sharedHelper.getString(utils.activity!!, "SUBSCRIPTIONISENABLE")==1.toString()){
                    NoRippleEffectIconButton(onClick = {
                        subscriptionClick(navController)
                    }, modifier = Modifier.align(Alignment.CenterEnd)) {
                        subscriptionContent(mainActivity=mainActivity)
                    }
                }

            }
        }

        // Three fixed columns. Each cell gets only its index and looks its entry up itself, so the
        // index must stay valid for iconsSetting_menu.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier.fillMaxSize()
        ) {
            // The item count is read from a plain ArrayList, not a Compose state. Changing the
            // list does not by itself recompose the grid.
            items(iconsSetting_menu.size) {
                menuGridItem(index=it, navController=navController, mainActivity=mainActivity, scope=scope, menuscreen_to_home_loader=menuscreen_to_home_loader, rate_us=rate_us, pagerState=pagerState)
            }
        }

    }

    // The sheet is shown or hidden by menuScreenBooks. Its card uses the status-bar color so it
    // matches the top bar.
    CustomeBottomSheet(
        bottomSheetCustom = menuScreenBooks,
        content = {
            Card(
                modifier = Modifier.fillMaxHeight(),
                backgroundColor = androidx.compose.ui.graphics.Color(statusBarColor)
            ) {
                menuScreenBookSheetContent(mainActivity, statusBarColor, pagerState,scope,menuscreen_to_home_loader,navController,marker)
            }
        }
    )

    // Handlers
    if (commonpopupvariable.value == "AppClosePopup"){
        CloseAppPopup(mainActivity, statusBarColor)
    }

    // Shown when another screen part sets commonpopupvariable to the chapter-count popup key.
    // Dismissing it goes through dismissMenuScreenPopup.
    if (commonpopupvariable.value==utils.theme_two_numberofchapterCount_popup){
        AlertDialog(
            onDismissRequest = {
                dismissMenuScreenPopup()
            },
            buttons =
            {
                Box(modifier = Modifier
                    .height(470.dp)
                    .fillMaxWidth()
                ) {
                    Card(
                        modifier = Modifier
                            .fillMaxSize(),
                        backgroundColor = androidx.compose.ui.graphics.Color(Color.parseColor("#FFFFFF"))
                    )
                    {
                        menuScreenChapterCardContent(marker, mainActivity, scope, menuscreen_to_home_loader, navController)
                    }
                    // The book button is hidden while the books sheet's current state is shown, so
                    // it can't be pressed to open a sheet that is already on screen.
                    if (!menuScreenBooks.currentState) {
                        Box(modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .align(Alignment.BottomCenter)
                            .background(androidx.compose.ui.graphics.Color.White)
                        ) {
                            //book name
                            Button(onClick = {
                                selectBook(scope)
                            },
                                modifier = Modifier
                                    .align(Alignment.Center),
                                colors = ButtonDefaults.buttonColors(backgroundColor = androidx.compose.ui.graphics.Color(Color.parseColor("#000000")))
                            ){
                                booksButtonContent(mainActivity)
                            }

                        }
                    }
                }

            },
            shape = RoundedCornerShape(20.dp)
        )
    }

    //To show the rate us
    if (rate_us.value){
        // where_to_show is passed as "Manuvel", marking that the alert was raised from this menu
        // screen.
        rateus_alert(showPopupRateUs =rate_us, darkmode=darkmode,navController=navController,currentActivity=mainActivity, where_to_show ="Manuvel")
    }
    //Menuscreen to home screen loader
    onboardingLoader(showloader = menuscreen_to_home_loader, mainActivity)

    //Back press and do actions
    BackHandler(true) {
        // Closes an open sheet by flipping its target state inside the coroutine scope, which
        // starts the hide transition.
        if (menuScreenBooks.currentState) {
            try {
                scope.launch {
                    menuScreenBooks.let {
                        it.targetState = !it.currentState
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // currentState keeps its old value until the sheet's transition finishes, so pressing back
        // while the sheet is open only closes it. The close-app popup is requested only when the
        // sheet was already closed.
        if (!menuScreenBooks.currentState) {
            commonpopupvariable.value = "AppClosePopup"
        }
    }
}
