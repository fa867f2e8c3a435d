/*
 * Builds the app's home menu: a banner header, a grid of feature shortcuts, and the dialogs and
 * bottom sheets these open. Each composition of menuscreenHome calls HomeBannerAPI, which fetches
 * banners only when its day-based gates allow, stores them through home_banner_festival_viewmodel
 * and saves their ids in preferences. The header reads the stored banners, keeps those the rules
 * and ids allow, and pages through them; when none remain it shows a verse of the day over a daily
 * rotating image. Top-level variables carry the request gate, the banner ids, the URL and strings
 * for the sheets and dialogs, and the two sheet transition states that CustomeBottomSheet
 * animates.
 */
package com.velrovan.bibliatakatifuinswahili.view

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.SettingEntity
import com.velrovan.bibliatakatifuinswahili.databases.bibleDatabase
import com.velrovan.bibliatakatifuinswahili.model.homebanner
import com.velrovan.bibliatakatifuinswahili.model.homebannerData
import com.velrovan.bibliatakatifuinswahili.navigation.Screen
import com.velrovan.bibliatakatifuinswahili.view.commonComponent.NoRippleEffectIconButton
import com.velrovan.bibliatakatifuinswahili.view.home.*
import com.velrovan.bibliatakatifuinswahili.view.utils.Companion.TabDevice
import com.velrovan.bibliatakatifuinswahili.viewModel.BibleViewModel
import com.velrovan.bibliatakatifuinswahili.viewModel.home_banner_festival_viewmodel
import com.velrovan.bibliatakatifuinswahili.viewModel.mark_viewModel
import com.velrovan.bibliatakatifuinswahili.viewModel.verse_viewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Held in memory only, so unlike the "onetimeapicallbanner" preference it starts false in every
 * new process; HomeBannerAPI sets it just before enqueueing the request.
 */
var oneTimeCall = false
/**
 * Last successful response body; HomeBannerAPI overwrites it on every successful HTTP reply, even
 * one whose result is not "1", before the result is checked.
 */
var homebannerDatas: homebanner? = null
/**
 * Page that the banner sheet's WebView loads while videoplay holds "weburl", so it has to hold the
 * address before that sheet opens.
 */
var baseUrl = ""
var bannerimageurl = ""
/**
 * Text for the festival dialog, shown together with bannerfefivaldate when popupfestival turns
 * true; this file only reads both.
 */
var bannerfestivalName = ""
var bannerfefivaldate = ""
/**
 * URI string that videoplayer turns into the media item, so it must hold the video address before
 * videoplayer runs.
 */
var demourl = ""
/**
 * Banner ids gathered during one sync; cleared at the start of each successful reply and saved as
 * the "bannerArray" list that the header filter checks.
 */
var banneridArray = ArrayList<String>()
/**
 * Visibility of the book list sheet: setting targetState to true slides it in through
 * CustomeBottomSheet, while the back handler and the continue reading dialog read currentState,
 * which only changes once the animation has finished.
 */
var bookListPopup_MenuScreenHome = MutableTransitionState(false).apply { targetState = false }
/**
 * Same pattern for the banner sheet that holds the WebView; its close icon and the back handler
 * set targetState to false.
 */
var BannerSheetPopup = MutableTransitionState(false).apply { targetState = false }

/**
 * The body runs again on each recomposition: the shortcut list, the banner filter, the database
 * lookups and the status bar colour are recomputed each time, while values wrapped in remember
 * keep their state between passes.
 */
@OptIn(ExperimentalPagerApi::class, ExperimentalMaterialApi::class)
@Composable
fun menuscreenHome(
    navController: NavHostController,
    mainActivity: MainActivity,
    videoplay: MutableState<String>
) {
    // Handed to HomeBannerAPI, which sets it to true after it has stored the last banner of a
    // sync.
    val data = remember {
        mutableStateOf(false)
    }
    // Opens the festival dialog near the end of this function; the banner click handler receives
    // it inside a Ref so it can set it.
    val popupfestival = remember {
        mutableStateOf(false)
    }
    // Points the shared loadinDialog holder at a state remembered here, so the same instance is
    // kept across recompositions of this screen.
    loadinDialog = remember {
        mutableStateOf(false)
    }

    // Scoped to the activity, so this screen and anything else asking the same activity share one
    // banner view model instance.
    val homebanner: home_banner_festival_viewmodel = ViewModelProvider(
        mainActivity
    ).get(home_banner_festival_viewmodel::class.java)

    // Called during composition, so it runs on every recomposition; its preference and in-memory
    // gates keep this from sending a request each time.
    HomeBannerAPI(mainActivity, data, homebanner)
    // Read once when first composed; a later change to the dark preference only shows once this
    // screen is composed afresh.
    val darkmode = remember { mutableStateOf(utils.sharedHelper.getBoolean(mainActivity,
        utils.dark )) }
    val showDialog = remember { mutableStateOf(false) }

    // Both view models come from the activity's store and are passed on to the book sheet pager
    // and the continue reading card.
    val bibleViewModel = ViewModelProvider(mainActivity as ViewModelStoreOwner).get(
        BibleViewModel::class.java
    )
    val mark = ViewModelProvider(mainActivity as ViewModelStoreOwner).get(
        mark_viewModel::class.java
    )
    // Book list handed to the sheet pager content; it is fetched again on each recomposition.
    val readName = bibleViewModel.readAllbylist()
    val scope = rememberCoroutineScope()
    // Two separate pager states: homePagerState drives the two-page book sheet and is also handed
    // to the icon click handler, while videscreenPagerState drives the banner carousel.
    val homePagerState = rememberPagerState(initialPage = 0)
    val videscreenPagerState = rememberPagerState(initialPage = 0)
    // True shows the continue reading dialog further down; its Bible button sets it back to false.
    val counter = remember {
        mutableStateOf(false)
    }
    // Fills the shared verse list from verse_viewModel only while it is empty, so later
    // compositions reuse what the first one loaded; the add goes to the same list through its
    // package-qualified name.
    val versevalues = com.velrovan.bibliatakatifuinswahili.view.home.versevalues
    if (versevalues.isNullOrEmpty()) {
        val versevaluesList =
            ViewModelProvider(mainActivity).get(verse_viewModel::class.java).displayAllverseList()
        com.velrovan.bibliatakatifuinswahili.view.home.versevalues.addAll(versevaluesList)
    }

    // Dark mode always gives black; otherwise the stored "theme" string is used, or "#3e54af" when
    // none is stored. The chosen string must be one android.graphics.Color.parseColor accepts,
    // such as "#RRGGBB", because it throws IllegalArgumentException otherwise.
    var parsecolorcode = ""
    if (darkmode.value) {
        parsecolorcode = "#000000"
    } 
    else {
        if (utils.sharedHelper.getString(mainActivity,utils.theme).isNullOrEmpty()) {
            parsecolorcode = "#3e54af"
        } else {
            parsecolorcode = utils.sharedHelper.getString(mainActivity,utils.theme)!!
        }
    }
    // The same int colours the status bar and the book sheet card, and is passed to the pager
    // content and the close-app popup.
    val statuebarColor = android.graphics.Color.parseColor(parsecolorcode)
    // The state object itself goes to MenuScreenHomeIconClick so that a tap can raise the alarm
    // permission dialog; the delegated var below reads and writes that same state.
    val reuestAlarmPermissionDelegate = remember { mutableStateOf(false) }
    var reuestAlarmPermission by reuestAlarmPermissionDelegate
    // Set on every composition, so a change to the stored theme reaches the status bar as soon as
    // this screen recomposes.
    mainActivity.window.statusBarColor = statuebarColor
    // rate_us opens rateus_alert below; the click handler receives it inside a Ref so it can set
    // it.
    val rate_us = remember { mutableStateOf(false) }
    val dailyVersePopup = remember { mutableStateOf(false) }
    // Nine shortcuts common to both app types, ids 8 to 15 plus 26; both branches append them
    // after their own entries.
    val settingIconsList = listOf(
        SettingEntity(8, painterResource(id = R.drawable.n_search), stringResource(id = R.string.label_search)),
        SettingEntity(9, painterResource(id = R.drawable.n_dailyverse), stringResource(id = R.string.label_dailyverse)),
        SettingEntity(10, painterResource(id = R.drawable.n_mylibrary), stringResource(id = R.string.label_mylibrary)),
        SettingEntity(26, painterResource(id = R.drawable.prayer_request),mainActivity.resources.getString(R.string.Prayer_request)),
        SettingEntity(11, painterResource(id = R.drawable.n_calendar), stringResource(id = R.string.festival_cal)),
        SettingEntity(12, painterResource(id = R.drawable.ic_feedback),mainActivity.resources.getString(R.string.feedback)),
        SettingEntity(13, painterResource(id = R.drawable.ic_rate_us), mainActivity.resources.getString(R.string.label_rate_us)),
        SettingEntity(14, painterResource(id = R.drawable.about_us),mainActivity.resources.getString(R.string.about_us_title)),
        SettingEntity(15, painterResource(id = R.drawable.ic_more_1), mainActivity.resources.getString(R.string.moreapp))
    )
    // Built from scratch on each composition, so the contains checks below only compare against
    // entries added earlier in this same pass; the grid shows entries in the order they are added.
    val settingFinalIconsList = arrayListOf<SettingEntity>()

    // APPTYPE 1 order: old and new testament, Bible, then quotes, videos and wallpapers when their
    // category ids are stored, miracle prayers, product (PRODUCT_IS_ENABLE 1), reading plan
    // (readingplanisenable 1), thousand praises and popular verses (their app ids non-zero),
    // alarm, nearby church, music player, Bible story, the nine common items, and subscription
    // last.
    if (utils.APPTYPE == 1) {
        val SettingEntityRepository = SettingEntity(
            1,
            painterResource(id = R.drawable.n_oldtestament),
            mainActivity.getString(R.string.label_oldtestment)
        )
        val SettingEntityMyLibrary = SettingEntity(
            2,
            painterResource(id = R.drawable.n_newtestament),
            mainActivity.getString(R.string.label_newtestment)
        )
        val SettingEntityKitabi = SettingEntity(
            27,
            painterResource(id = R.drawable.bible_product),
            stringResource(id = R.string.bible_product)
        )
        // Id 4 is titled label_bible until the THEMESIXHOMESCREENBOOKSHOWPOPUPONETIMESHOW
        // preference becomes true, and label_continue_reading after that.
        val SettingEntityFeedback = SettingEntity(
            4, painterResource(
                id = R.drawable.n_bible
            ),if (!utils.sharedHelper.getBoolean(mainActivity,"THEMESIXHOMESCREENBOOKSHOWPOPUPONETIMESHOW")) stringResource(id = R.string.label_bible) else stringResource(id = R.string.label_continue_reading)
        )

        val SettingEntityQuotes = SettingEntity(
            5,
            painterResource(id = R.drawable.n_image_quote),
            mainActivity.getString(R.string.label_Quotes)
        )
        val SettingEntityVideos = SettingEntity(
            6,
            painterResource(id = R.drawable.n_videos),
            mainActivity.getString(R.string.label_Videos)
        )
        val SettingEntityWallpapers = SettingEntity(
            7, painterResource(
                id = R.drawable.n_wallpaper
            ), stringResource(id = R.string.label_wallpapers)
        )

        val SettingEntityPrayer = SettingEntity(
            17, painterResource(
                id = R.drawable.ic_miracle_prayers
            ), stringResource(id = R.string.label_miracle_prayers)
        )
        val SettingEntityReadingPlan = SettingEntity(
            18, painterResource(
                id = R.drawable.n_readingplans
            ), stringResource(id = R.string.reading_plan_menu)
        )
        val SettingEntityallpraise = SettingEntity(
            24, painterResource(id = R.drawable.popular_verse),
            mainActivity.resources.getString(R.string.Popular_Verses)
        )
        val SettingEntitythousanpraise = SettingEntity(
            25,
            painterResource(id = R.drawable.thousand_parises),
            mainActivity.resources.getString(R.string.M_praises)
        )

        val SettingEntityNearByChurch = SettingEntity(
            22, painterResource(
                id = R.drawable.n_nearbychurch
            ), stringResource(id = R.string.module_title)
        )
        val SettingEntityBibleStory = SettingEntity(
            23, painterResource(
                id = R.drawable.n_biblestory
            ), stringResource(id = R.string.bible_storys)
        )
        val SettingEntityAlarmClock = SettingEntity(
            21, painterResource(
                id = R.drawable.n_biblealarm
            ), stringResource(id = R.string.alarmclock)
        )
        // Added only at the very end, after the common items, and only when SUBSCRIPTIONISENABLE
        // is the string "1".
        val subscriptionsettinitem = SettingEntity(
            28,
            painterResource(id = R.drawable._sub),
            stringResource(id = R.string.subscription)
        )
        if (settingFinalIconsList.contains(SettingEntityRepository)) {
        } else {
            settingFinalIconsList.add(SettingEntityRepository)
        }
        if (settingFinalIconsList.contains(SettingEntityMyLibrary)) {
        } else {
            settingFinalIconsList.add(SettingEntityMyLibrary)
        }
        if (settingFinalIconsList.contains(SettingEntityFeedback)) {
        } else {
            settingFinalIconsList.add(SettingEntityFeedback)
        }
        // Quotes appear when either category id is stored: a non-empty imagecatid adds the entry
        // at once, otherwise textcatid must be non-empty. Example: imagecatid "" and textcatid
        // "12" still add quotes, while both empty leave it out.
        if (utils.sharedHelper.getString(mainActivity,"imagecatid")
                .isNullOrEmpty()
        ) {
            if (!utils.sharedHelper.getString(mainActivity,
                    "textcatid"
                ).isNullOrEmpty()
            ) {
                settingFinalIconsList.add(SettingEntityQuotes)
            }
        } else {
            settingFinalIconsList.add(SettingEntityQuotes)
        }

        // Videos and wallpapers each need their own category id to be non-empty.
        if (!utils.sharedHelper.getString(mainActivity,"videocatid")
                .isNullOrEmpty()
        ) {
            settingFinalIconsList.add(SettingEntityVideos)
        }
        if (!utils.sharedHelper.getString(mainActivity,"wallcatid")
                .isNullOrEmpty()
        ) {
            settingFinalIconsList.add(SettingEntityWallpapers)
        }

        if (settingFinalIconsList.contains(SettingEntityPrayer)) {
        } else {
            settingFinalIconsList.add(SettingEntityPrayer)
        }

        // Integer flags are compared to 1 here and for the reading plan; the two app id checks
        // below only need a non-zero value.
        if (utils.sharedHelper.getInt(mainActivity,"PRODUCT_IS_ENABLE") == 1) {
            if (settingFinalIconsList.contains(SettingEntityKitabi)) {
            } else {
                settingFinalIconsList.add(SettingEntityKitabi)
            }
        }

        if (settingFinalIconsList.contains(SettingEntityReadingPlan)) {
        } else {
            if (utils.sharedHelper.getInt(mainActivity,
                    "readingplanisenable"
                ) == 1
            ) {
                settingFinalIconsList.add(SettingEntityReadingPlan)
            }
        }
        if (utils.sharedHelper.getInt(mainActivity,
                "THOUSANR_PARISES_APP_ID"
            ) != 0
        ) {
            if (settingFinalIconsList.contains(SettingEntitythousanpraise)) {
            } else {
                settingFinalIconsList.add(SettingEntitythousanpraise)
            }
        }

        if (utils.sharedHelper.getInt(mainActivity,
                "POPULARVERSEAPPID"
            ) != 0
        ) {
            if (settingFinalIconsList.contains(SettingEntityallpraise)) {
            } else {
                settingFinalIconsList.add(SettingEntityallpraise)
            }
        }

        if (settingFinalIconsList.contains(SettingEntityAlarmClock)) {
        } else {
            settingFinalIconsList.add(SettingEntityAlarmClock)
        }
        if (settingFinalIconsList.contains(SettingEntityNearByChurch)) {
        } else {
            settingFinalIconsList.add(SettingEntityNearByChurch)
        }
        // The music player entry is added unconditionally and without a contains check, so it
        // always follows nearby church.
        settingFinalIconsList.add(SettingEntity(20, painterResource(id = R.drawable.musicplayer_placeholder), stringResource(id = R.string.music_player)))
        // The Bible story id is a string: it must be non-empty and differ from "0". Example: "0"
        // hides the entry, "45" shows it.
        if (utils.sharedHelper.getString(mainActivity,
                "BibleStoryAppId"
            ).isNullOrEmpty().not() && utils.sharedHelper.getString(mainActivity,
                "BibleStoryAppId"
            ) != "0"
        ) {
            if (settingFinalIconsList.contains(SettingEntityBibleStory)) {
            } else {
                settingFinalIconsList.add(SettingEntityBibleStory)
            }
        }

        // The common shortcuts go after all type-specific ones, so the subscription entry, when
        // present, is the last grid cell.
        settingFinalIconsList.addAll(settingIconsList)
        // Reads through utils.activity rather than mainActivity, so utils.activity must already be
        // set when this screen is composed or the !! throws.
        if (utils.sharedHelper.getString(utils.activity!!,
                "SUBSCRIPTIONISENABLE"
            ) == "1"
        ) {
            if (settingFinalIconsList.contains(subscriptionsettinitem)) {
            } else {
                settingFinalIconsList.add(subscriptionsettinitem)
            }
        }
    } 
    else {
        // The other app type starts with a Quran books entry titled with a fixed string, followed
        // by a continue reading entry that reuses id 4.
        val SettingQuranBook = SettingEntity(
            3,
            painterResource(id = R.drawable.n_bible),
            "Quran Books"
        )
        val SettingEntityContinueReading = SettingEntity(
            4, painterResource(
                id = R.drawable.n_bible
            ), stringResource(id = R.string.label_continue_reading)
        )
        val SettingEntityQuote = SettingEntity(
            5,
            painterResource(id = R.drawable.n_image_quote),
            mainActivity.getString(R.string.label_Quotes)
        )
        val SettingEntityVideo = SettingEntity(
            6,
            painterResource(id = R.drawable.n_videos),
            mainActivity.getString(R.string.label_Videos)
        )
        val SettingEntityWallpaper = SettingEntity(
            7, painterResource(
                id = R.drawable.n_wallpaper
            ), stringResource(id = R.string.label_wallpapers)
        )

        // On the fresh list the inserts at index 0 and 1 land at the front in order, so Quran
        // books comes first and continue reading second.
        if (settingFinalIconsList.contains(SettingQuranBook)) {
        } else {
            settingFinalIconsList.add(0, SettingQuranBook)
        }
        if (settingFinalIconsList.contains(SettingEntityContinueReading)) {
        } else {
            settingFinalIconsList.add(1, SettingEntityContinueReading)
        }
        // The same category rules as the first branch apply; after them only the nine common items
        // are added.
        if (utils.sharedHelper.getString(mainActivity,"imagecatid")
                .isNullOrEmpty()
        ) {
            if (!utils.sharedHelper.getString(mainActivity,
                    "textcatid"
                ).isNullOrEmpty()
            ) {
                settingFinalIconsList.add(SettingEntityQuote)
            }
        } else {
            settingFinalIconsList.add(SettingEntityQuote)
        }
        if (!utils.sharedHelper.getString(mainActivity,"videocatid")
                .isNullOrEmpty()
        ) {
            settingFinalIconsList.add(SettingEntityVideo)
        }
        if (!utils.sharedHelper.getString(mainActivity,"wallcatid")
                .isNullOrEmpty()
        ) {
            settingFinalIconsList.add(SettingEntityWallpaper)
        }

        settingFinalIconsList.addAll(settingIconsList)
    }

    // Loader flag shared by the click handler, the sheet pager content, the chapter card and
    // onboardingLoader.
    val menuscreen_to_home_loader = remember {
        mutableStateOf(false)
    }
    // Taken once the list is complete; the grid uses it as its item count.
    val size = settingFinalIconsList.size
    // Scroll states for the old and new testament lists in the book sheet, also passed to the
    // click handler; gridState feeds the scroll arrow check.
    val oldtestament = rememberLazyListState()
    val newtestament = rememberLazyListState()
    val gridState = rememberLazyGridState()


    // The header card and the shortcut card share one Box. The shortcut card is padded down by
    // cardsize250 while the header is imagesize320 high, so the card covers the lower part of the
    // header by the difference of the two.
    Box(
        modifier = Modifier
    )
    {
        Column(
            Modifier.fillMaxSize().background(
                if (darkmode.value) Color(android.graphics.Color.parseColor("#454545")) else Color.White
            )
        ) {
            Box(
                Modifier.fillMaxSize().background(
                    Color(android.graphics.Color.parseColor(if (darkmode.value) "#454545" else "#F9F9F9"))
                )
            ) {

                // Header: the stored banners are filtered below and shown in a pager when any
                // remain, otherwise the verse of the day image block is shown.
                Card(
                    modifier = Modifier.wrapContentSize(),
                    shape = RoundedCornerShape(0.dp),
                    backgroundColor = Color(android.graphics.Color.parseColor(if (!darkmode.value) "#FFFFFF" else "#454545")),
                    elevation = 10.dp
                ) {
                    ViewModelProvider(mainActivity).get(BibleViewModel::class.java)
                    // Reads every stored banner for these two arguments; the loop copies the ones
                    // it keeps into activeBanners, and whether that list is empty decides between
                    // the pager and the fallback.
                    val allBanners = homebanner.displayAllBaners("3", "4")
                    val activeBanners = ArrayList<homebannerData>()
                    // Only rows with is_active "0" pass. A banner_date_is_available of "2" is
                    // copied as it is, while "1" asks displaySingleBaner at the current time and
                    // keeps the result only when it is non-null; any other value is skipped.
                    for (i in 0 until allBanners.size) {
                        // Before the first banner sync every active banner is shown, afterwards only the synced ids
                        if (utils.sharedHelper.getString(mainActivity, "Banner")!!.isEmpty()) {
                            if (allBanners[i].is_active == "0" && allBanners[i].banner_date_is_available == "2") {
                                val banner = allBanners[i]
                                // The copy passes every field positionally to homebannerData, so
                                // the argument order must follow the constructor's parameter
                                // order; each copy in this file uses that same order.
                                activeBanners.add(
                                    homebannerData(
                                        banner.id,
                                        banner.banner_date_is_available,
                                        banner.banner_end_date,
                                        banner.banner_id,
                                        banner.banner_image_url,
                                        banner.banner_name,
                                        banner.banner_start_date,
                                        banner.banner_type,
                                        banner.banner_type_name,
                                        banner.book_number,
                                        banner.chapter_number,
                                        banner.feature_name,
                                        banner.festivel_date,
                                        banner.festivel_name,
                                        banner.festivel_web_url,
                                        banner.is_active,
                                        banner.promotion_name,
                                        banner.promotion_web_url,
                                        banner.subscription_type,
                                        banner.verse_number,
                                        banner.video_type,
                                        banner.video_url
                                    )
                                )
                            } else if (allBanners[i].is_active == "0" && allBanners[i].banner_date_is_available == "1") {
                                // Outside its dates a banner has no slide, as in the synced branch.
                                homebanner.displaySingleBaner(
                                    Calendar.getInstance().timeInMillis, "3", "4", allBanners[i].banner_id
                                )?.let { activeBanners.add(it) }
                            }
                        } else if (allBanners[i].is_active == "0" && allBanners[i].banner_date_is_available == "2"
                            && utils.sharedHelper.getList(mainActivity, "bannerArray").contains(allBanners[i].banner_id)
                        ) {
                            // Here the id must also be in the saved "bannerArray" list, so stored
                            // banners missing from the latest sync are not shown.
                            val banner = allBanners[i]
                            activeBanners.add(
                                homebannerData(
                                    banner.id,
                                    banner.banner_date_is_available,
                                    banner.banner_end_date,
                                    banner.banner_id,
                                    banner.banner_image_url,
                                    banner.banner_name,
                                    banner.banner_start_date,
                                    banner.banner_type,
                                    banner.banner_type_name,
                                    banner.book_number,
                                    banner.chapter_number,
                                    banner.feature_name,
                                    banner.festivel_date,
                                    banner.festivel_name,
                                    banner.festivel_web_url,
                                    banner.is_active,
                                    banner.promotion_name,
                                    banner.promotion_web_url,
                                    banner.subscription_type,
                                    banner.verse_number,
                                    banner.video_type,
                                    banner.video_url
                                )
                            )
                        } else if (allBanners[i].is_active == "0" && allBanners[i].banner_date_is_available == "1"
                            && utils.sharedHelper.getList(mainActivity, "bannerArray").contains(allBanners[i].banner_id)
                        ) {
                            // The date check happens inside displaySingleBaner, which gets the
                            // current time in milliseconds; null means there is nothing to show
                            // now.
                            val singleBanner = homebanner.displaySingleBaner(
                                Calendar.getInstance().timeInMillis, "3", "4", allBanners[i].banner_id
                            )
                            if (singleBanner != null) {
                                activeBanners.add(singleBanner)
                            }
                        }
                    }
                    // Fallback when no banner passed the filter: a verse of the day block over a
                    // background image.
                    if (activeBanners.isEmpty()) {
                        val database = bibleDatabase.getInstance(mainActivity)
                        // These verse of the day lookups key on the row with the greatest
                        // timestamp; an empty verse number becomes "0" so that toInt() gets
                        // digits.
                        val verseNumber = if (!database.verseofthedaydao()
                                .versenum(database.verseofthedaydao().displayMaxTImeStam()).isNullOrEmpty()
                        ) database.verseofthedaydao()
                            .versenum(database.verseofthedaydao().displayMaxTImeStam()) else "0"
                        val bookNumber =
                            database.verseofthedaydao().booknum(database.verseofthedaydao().displayMaxTImeStam())
                        val chapterNumber =
                            database.verseofthedaydao().chapternum(database.verseofthedaydao().displayMaxTImeStam())
                        database.verseDao().getVerse(bookNumber, chapterNumber, verseNumber!!.toInt())
                        Box(
                            Modifier.fillMaxWidth().height(utils.imagesize320.dp).clickable { }
                        ) {
                            var bannerImage = R.drawable.bannerbgone
                            // The background image rotates through utils.bannerimagearrary once a day
                            if (utils.sharedHelper.getLong(mainActivity, "onetimeapicallbannertimestramp") == 0L) {
                                // First showing ever, with no stored timestamp: the current time
                                // and index 0 are saved and bannerbgone is shown, so the next
                                // day's step moves on to index 1 of bannerimagearrary.
                                utils.sharedHelper.putLong(
                                    mainActivity,
                                    "onetimeapicallbannertimestramp",
                                    Calendar.getInstance().timeInMillis
                                )
                                bannerImage = R.drawable.bannerbgone
                                utils.sharedHelper.putInt(mainActivity, "bannerimageonetimeshow", 0)
                            } else {
                                val today: String = utils.CurrentDate()
                                val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                                // On a new day, the stored timestamp and index both move forward.
                                // The index wraps when nextIndex reaches size. Example with 4
                                // images: stored 2 shows image 3 and saves 3; stored 3 gives next
                                // 4, which equals size, so image 0 is shown and 0 is saved.
                                if (utils.getCountOfDays(
                                        outputFormat.format(
                                            utils.sharedHelper.getLong(mainActivity, "onetimeapicallbannertimestramp")
                                        ), today, "dd-MM-yyyy"
                                    ) >= 1
                                ) {
                                    utils.sharedHelper.putLong(
                                        mainActivity,
                                        "onetimeapicallbannertimestramp",
                                        Calendar.getInstance().timeInMillis
                                    )
                                    val nextIndex =
                                        utils.sharedHelper.getInt(mainActivity, "bannerimageonetimeshow") + 1
                                    if (nextIndex < utils.bannerimagearrary.size) {
                                        bannerImage = utils.bannerimagearrary[nextIndex]
                                        utils.sharedHelper.putInt(mainActivity, "bannerimageonetimeshow", nextIndex)
                                    } else {
                                        bannerImage = utils.bannerimagearrary[0]
                                        utils.sharedHelper.putInt(mainActivity, "bannerimageonetimeshow", 0)
                                    }
                                } else {
                                    // Same day: shows the stored image, the one the day's first
                                    // showing saved, so it stays the same for the rest of the day.
                                    val nextIndex =
                                        utils.sharedHelper.getInt(mainActivity, "bannerimageonetimeshow")
                                    // A stored index beyond the end of the array falls back to
                                    // image 0 and stores 0.
                                    if (nextIndex < utils.bannerimagearrary.size) {
                                        bannerImage = utils.bannerimagearrary[nextIndex]
                                    } else {
                                        bannerImage = utils.bannerimagearrary[0]
                                        utils.sharedHelper.putInt(mainActivity, "bannerimageonetimeshow", 0)
                                    }
                                }
                            }
                            // Today's verse is the first record whose timestamp formats to today's
                            // MM/dd/yyyy date. Stored book, chapter and verse are 1-based, so 1 is
                            // taken off each, and a missing record or empty verse gives index 0.
                            // Example: book 1, chapter 3, verse "5" give indexes 0, 2 and 4.
                            val dateFormat = SimpleDateFormat("MM/dd/yyyy")
                            val todayDate = dateFormat.format(Calendar.getInstance().timeInMillis)
                            val verseOfToday = database.verseofthedaydao().getAlldata().find {
                                dateFormat.format(it.timestamp) == todayDate
                            }
                            val verseIndex = if (!verseOfToday?.verse.isNullOrEmpty()) {
                                verseOfToday!!.verse.toInt() - 1
                            } else {
                                0
                            }
                            val chapterIndex = verseOfToday?.chapter?.minus(1) ?: 0
                            val bookIndex = verseOfToday?.book_Id?.minus(1) ?: 0
                            database.bookDao().getBookName(bookIndex)
                            database.verseDao().getVerse(bookIndex, chapterIndex, verseIndex)
                            // Drawn first so that the scrim box and the verse content after it are
                            // layered on top of the image.
                            Image(
                                painter = painterResource(id = bannerImage),
                                contentDescription = "homescreen",
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.FillBounds
                            )
                            Box(
                                Modifier.fillMaxSize().background(ModalBottomSheetDefaults.scrimColor)
                            ) {
                            }
                            // A bottom padding equal to the overlap keeps the verse content clear
                            // of the shortcut card that covers the lower part of the header.
                            verseoftheday_content(
                                mainActivity,
                                Modifier.align(Alignment.Center).padding(
                                    top = 20.dp,
                                    bottom = (utils.imagesize320 - utils.cardsize250).dp
                                )
                            )
                        }
                    } else {
                        // One extra page follows the banners for the verse of the day. Example: 2
                        // banners give 3 pages; pages 0 and 1 show banners and page 2 shows the
                        // verse.
                        HorizontalPager(count = activeBanners.size + 1, state = videscreenPagerState) { page ->
                            if (page < activeBanners.size) {
                                val banner = activeBanners[page]
                                Box(
                                    // Pages count from 0, the handler's index from 1.
                                    Modifier.fillMaxWidth().height(utils.imagesize320.dp).clickable(
                                        onClick = BannerClickHandler(
                                            activeBanners, page + 1, mainActivity, videoplay,
                                            Ref.ObjectRef<CoroutineScope>().apply { element = scope },
                                            Ref.ObjectRef<MutableState<Boolean>>().apply { element = popupfestival },
                                            navController
                                        )
                                    )
                                ) {
                                    // Coil loads the banner image from its URL and stretches it to
                                    // fill the box.
                                    AsyncImage(
                                        model = banner?.banner_image_url,
                                        contentDescription = banner?.banner_name,
                                        modifier = Modifier.fillMaxSize(),
                                        contentScale = ContentScale.FillBounds
                                    )
                                }
                            } else {
                                // The last page shows the verse content without the padding used
                                // in the fallback block.
                                verseoftheday_content(mainActivity, Modifier)
                            }
                        }
                    }
                }

                // The shortcut card takes the rest of the space and is inset by size15 on both
                // sides.
                Card(
                    modifier = Modifier.fillMaxSize().padding(
                        start = utils.size15.dp,
                        top = utils.cardsize250.dp,
                        end = utils.size15.dp
                    ),
                    shape = RoundedCornerShape(15.dp),
                    backgroundColor = if (darkmode.value) Color.Black else Color.White,
                    elevation = 10.dp
                ) {
                    Box(modifier = Modifier) {
                        // 4 columns on devices TabDevice reports as tablets, 3 otherwise. Example:
                        // 21 items on a phone give 7 rows.
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(if (TabDevice(mainActivity)) 4 else 3),
                            state = gridState
                        ) {
                            items(size) { index ->
                                val (id, icon, title) = settingFinalIconsList[index]
                                Column(
                                    // Every id has its action in MenuScreenHomeIconClick.
                                    modifier = Modifier.padding(10.dp).clickable(
                                        onClick = MenuScreenHomeIconClick(
                                            Ref.ObjectRef<ArrayList<SettingEntity>>().apply { element = settingFinalIconsList },
                                            index, navController,
                                            Ref.ObjectRef<CoroutineScope>().apply { element = scope },
                                            mainActivity,
                                            Ref.ObjectRef<MutableState<Boolean>>().apply { element = menuscreen_to_home_loader },
                                            Ref.ObjectRef<MutableState<Boolean>>().apply { element = rate_us },
                                            homePagerState, oldtestament, newtestament, reuestAlarmPermissionDelegate
                                        )
                                    ),
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    Image(
                                        painter = icon,
                                        contentDescription = title,
                                        modifier = Modifier.size(utils.size25.dp)
                                    )
                                    Text(
                                        text = title,
                                        color = if (darkmode.value) Color.White else Color.Black,
                                        textAlign = TextAlign.Center
                                    )
                                }
                            }
                        }
                        // The arrow shows only while the first visible cell is the first item and
                        // more cells lie below. derivedStateOf turns each scroll into a true or
                        // false value, so this check only reacts when that value flips.
                        if (settingFinalIconsList.size > 0) {
                            val showScrollArrow = remember {
                                derivedStateOf { gridState.firstVisibleItemIndex == 0 }
                            }
                            if (showScrollArrow.value && gridState.canScrollForward) {
                                // Tinted with theme.value, which must parse as a colour.
                                ScrolDownArrow(
                                    Modifier.align(Alignment.BottomCenter).clip(CircleShape).background(
                                        if (darkmode.value) ModalBottomSheetDefaults.scrimColor else Color.White.copy(alpha = 0.5f)
                                    ),
                                    Color(android.graphics.Color.parseColor(theme.value))
                                )
                            }
                        }
                    }
                }
                // Header shortcut to the subscription screen, shown under the same
                // SUBSCRIPTIONISENABLE "1" rule as grid id 28, which only the APPTYPE 1 list
                // contains.
                if (utils.sharedHelper.getString(utils.activity!!, "SUBSCRIPTIONISENABLE") == "1") {
                    NoRippleEffectIconButton(
                        { navController.navigate(Screen.subscription.route) },
                        Modifier.align(Alignment.TopEnd)
                    ) {
                        Image(painter = painterResource(id = R.drawable._sub), contentDescription = null)
                    }
                }
            }
        }
        // Raised by the click handler through reuestAlarmPermissionDelegate. Dismiss just clears
        // the flag; confirm opens the system screen for this package's exact alarm permission and
        // then clears it. The colour is theme.value, or black when that is null or empty.
        if (reuestAlarmPermission) {
            val alarmColor = Color(
                android.graphics.Color.parseColor(
                    if (!theme.value.isNullOrEmpty()) theme.value else "#000000"
                )
            )
            alarmPermission(
                { reuestAlarmPermission = false },
                {
                    mainActivity.startActivity(
                        Intent(
                            "android.settings.REQUEST_SCHEDULE_EXACT_ALARM",
                            Uri.parse("package:" + mainActivity.packageName)
                        )
                    )
                    reuestAlarmPermission = false
                },
                alarmColor,
                mainActivity,
                Modifier.align(Alignment.Center)
            )
        }
    }

    // Book sheet: a two-page pager whose pages come from MenuScreenHomePagerContent, invoked with
    // the page index; its card uses the status bar colour.
    CustomeBottomSheet(bookListPopup_MenuScreenHome, content = {
        Card(
            modifier = Modifier.fillMaxSize(),
            backgroundColor = Color(statuebarColor)
        ) {
            val pagerContent = MenuScreenHomePagerContent(
                oldtestament, readName, bibleViewModel, mainActivity, darkmode, counter, scope,
                menuscreen_to_home_loader, navController, statuebarColor, mark, newtestament
            )
            HorizontalPager(count = 2, state = homePagerState) { page ->
                with(pagerContent) { invoke(page) }
            }
        }
    })

    // Shown while videoplay equals "videoclick"; clearing videoplay to "" hides both this dialog
    // and the web view in the banner sheet.
    if (videoplay.value == "videoclick") {
        // Back or a tap outside pauses the player and closes the dialog. If the player view was
        // never built, the card stays empty.
        AlertDialog(
            onDismissRequest = { utils.exoPlayer?.playWhenReady = false; videoplay.value = "" },
            buttons = {
                Card(
                    modifier = Modifier.wrapContentSize().background(Color.White),
                    shape = RoundedCornerShape(10.dp)
                ) {
                    utils.playerView?.let { playerView ->
                        AndroidView(
                            factory = { playerView },
                            modifier = Modifier.fillMaxWidth().height(250.dp)
                        )
                    }
                }
            },
            modifier = Modifier.background(Color.Transparent),
            shape = RoundedCornerShape(10.dp)
        )
    }

    // Banner sheet, opened by setting BannerSheetPopup.targetState; its content only holds a
    // WebView while videoplay is "weburl".
    CustomeBottomSheet(BannerSheetPopup, content = {
        Box(
            modifier = Modifier.padding(top = 10.dp, end = 10.dp).fillMaxWidth(),
            contentAlignment = Alignment.TopEnd
        ) {
            // An AddCircle icon turned 45 degrees serves as the close button.
            Icon(
                Icons.Filled.AddCircle,
                "Subscription Icon",
                Modifier.rotate(45f).size(utils.size25.dp).clickable {
                    scope.launch { BannerSheetPopup.targetState = false }
                }
            )
        }
        Column(
            Modifier.fillMaxSize().background(Color.White).verticalScroll(rememberScrollState())
        ) {
            if (videoplay.value == "weburl") {
                // Setting a WebViewClient keeps loaded pages and followed links inside this
                // WebView; update loads baseUrl once the view has been created.
                AndroidView(
                    factory = { context -> WebView(context).apply { webViewClient = WebViewClient() } },
                    update = { it.loadUrl(baseUrl) }
                )
            }
        }
    })

    // The back handler sets commonpopupvariable to "AppClosePopup" to show this popup.
    if (commonpopupvariable.value == "AppClosePopup") {
        CloseAppPopup(mainActivity, statuebarColor)
    }

    // onDismissRequest does nothing, so back and outside taps leave this dialog open; the box caps
    // its height at 470 dp.
    if (counter.value) {
        AlertDialog(
            onDismissRequest = {},
            buttons = {
                Box(Modifier.heightIn(0.dp, 470.dp).fillMaxWidth()) {
                    Card(
                        modifier = Modifier.wrapContentHeight().fillMaxWidth(),
                        shape = RoundedCornerShape(10.dp),
                        backgroundColor = Color(android.graphics.Color.parseColor("#FFFFFF"))
                    ) {
                        Column(Modifier.fillMaxWidth().padding(10.dp)) {
                            Text(
                                text = mainActivity.getString(R.string.label_continue_reading),
                                color = Color.Black
                            )
                            menuScreenChapterCardContent(mark, mainActivity, scope, menuscreen_to_home_loader, navController)
                        }
                    }
                    // The Bible button shows only while the book sheet is not open; it closes the
                    // dialog and starts opening the sheet.
                    if (!bookListPopup_MenuScreenHome.currentState) {
                        Box(
                            Modifier.fillMaxWidth().wrapContentHeight().align(Alignment.BottomCenter)
                                .background(Color.White)
                        ) {
                            Button(
                                onClick = {
                                    counter.value = false
                                    scope.launch { bookListPopup_MenuScreenHome.targetState = true }
                                },
                                modifier = Modifier.align(Alignment.Center),
                                colors = ButtonDefaults.buttonColors(
                                    backgroundColor = Color(android.graphics.Color.parseColor("#000000"))
                                )
                            ) {
                                Text(text = mainActivity.getString(R.string.label_bible), color = Color.White)
                            }
                        }
                    }
                }
            }
        )
    }

    if (rate_us.value) {
        rateus_alert(rate_us, darkmode, navController, mainActivity, "Manuvel")
    }

    // Festival dialog of 450 by 300 dp, closed by back or an outside tap, showing the two festival
    // strings.
    if (popupfestival.value) {
        Dialog(onDismissRequest = { popupfestival.value = false }) {
            Box(Modifier.height(450.dp).width(300.dp)) {
                Card(
                    modifier = Modifier.wrapContentSize(),
                    shape = RoundedCornerShape(10.dp)
                ) {
                    Column(Modifier.padding(10.dp)) {
                        Text(text = bannerfestivalName)
                        Text(text = bannerfefivaldate)
                    }
                }
            }
        }
    }

    // Called on every composition with the shared loader flag.
    onboardingLoader(menuscreen_to_home_loader, mainActivity)

    // Back order: close the book sheet, otherwise the banner sheet, otherwise show the close-app
    // popup while "onetimeshowhomescreen" is false, otherwise go to the home route. currentState
    // stays false while a sheet is still animating in, so a back press during that time falls
    // through to the later cases.
    BackHandler(enabled = true) {
        if (bookListPopup_MenuScreenHome.currentState) {
            try {
                scope.launch { bookListPopup_MenuScreenHome.targetState = false }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (BannerSheetPopup.currentState) {
            scope.launch { BannerSheetPopup.targetState = false }
        } else if (!utils.sharedHelper.getBoolean(mainActivity, "onetimeshowhomescreen")) {
            commonpopupvariable.value = "AppClosePopup"
        } else {
            // Appends four "/null " segments, exactly as written, to Screen.home.route.
            navController.navigate(Screen.home.route + "/null /null /null /null")
        }
    }
}


/**
 * One player and one view are shared app-wide through utils. They are built on the first call
 * only, and later calls just swap and prepare the media item and reapply the view settings.
 */
fun videoplayer(mainActivity: MainActivity) {
    // Redirects between http and https are followed. The factories are built on every call but are
    // only used when the player is first created.
    val httpDataSourceFactory =
        DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)
    val dataSourceFactory =
        DefaultDataSource.Factory(mainActivity, httpDataSourceFactory)
    if (utils.exoPlayer == null) {
        utils.exoPlayer = ExoPlayer.Builder(mainActivity)
            .setMediaSourceFactory(
                DefaultMediaSourceFactory(dataSourceFactory)
            )
            .build()
        utils.playerView = StyledPlayerView(mainActivity)
        utils.playerView!!.player = utils.exoPlayer
    }

    // demourl must already hold the video address; setMediaItem replaces whatever the player held
    // before.
    val mediaItem = MediaItem.fromUri(Uri.parse(demourl))
    utils.exoPlayer!!.setMediaItem(mediaItem)
    utils.exoPlayer!!.prepare()
    // Playback starts as soon as preparation completes.
    utils.exoPlayer!!.playWhenReady = true
    // These view settings are reapplied on every call.
    utils.playerView!!.setShowNextButton(false)
    utils.playerView!!.setShowPreviousButton(false)
    utils.playerView!!.setShowBuffering(1)
    utils.playerView!!.setResizeMode(3)
}


/**
 * Checks the day-based gates and, when both are open, records the send time and fetches banners; a
 * successful reply is written into the local banner table through the view model, and the ids go
 * into preferences.
 */
fun HomeBannerAPI(
    activity: MainActivity,
    data: MutableState<Boolean>,
    homebanner: home_banner_festival_viewmodel
) {
    // The preference is true only after a successful sync; oneTimeCall is true once a request went
    // out. Once the day has changed since the last request, both gates are cleared so a new request
    // can go out. Example: last request stored as 03-05-2024 and today is 04-05-2024 gives a count
    // of 1, so the banners refresh.
    if (oneTimeCall || utils.sharedHelper.getBoolean(activity,
            "onetimeapicallbanner"
        )
    ) {
        val today: String = utils.CurrentDate()
        val outputFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        val newDate = outputFormat.format(
            utils.sharedHelper.getLong(
                activity,
                "onetimeapicallbannertimestrampapi"
            )
        )
        if (utils.getCountOfDays(newDate, today, "dd-MM-yyyy") >= 1) {
            oneTimeCall = false
            utils.sharedHelper.putBoolean(
                activity,
                "onetimeapicallbanner",
                false
            )
        }
    }

    // Both gates must be open. If a request failed or returned a result other than "1", the
    // preference stays false but oneTimeCall stays true. In that case no new request is sent until
    // the next day or a restart of the process.
    if (oneTimeCall.not() && utils.sharedHelper.getBoolean(
            activity,
            "onetimeapicallbanner"
        ).not()
    ) {


        // The send time is saved before any reply arrives, so the next-day check counts from when
        // the request went out, whether it succeeds or fails.
        utils.sharedHelper.putLong(
            activity,
            "onetimeapicallbannertimestrampapi",
            Calendar.getInstance().getTimeInMillis()
        )
        // Set before enqueue, so recompositions while the reply is pending skip the request.
        oneTimeCall = true
        // The request names this app's package and utils.BANNERAPPLANG; on Android, Retrofit runs
        // the callback on the main thread.
        homebanner.gethomebannerApi("com.velrovan.bibliatakatifuinswahili", utils.BANNERAPPLANG)
            .enqueue(object : Callback<homebanner?> {
                override fun onResponse(
                    call: Call<homebanner?>,
                    response: Response<homebanner?>
                ) {
                    if (response.isSuccessful) {
                        // Cleared only on a successful HTTP reply, so a failed request leaves the
                        // previous ids in memory.
                        banneridArray.clear()
                        homebannerDatas = response.body()
                        // Only a result of "1" counts as a sync: it sets the preference, which
                        // keeps the gate closed until a later day, and stores the banners. The
                        // body is assumed non-null here.
                        if (response.body()!!.result.equals("1")) {
                            utils.sharedHelper.putBoolean(activity,
                                "onetimeapicallbanner",
                                true
                            )
                            val count =
                                homebannerDatas!!.data.size
                            // Ids are collected in the order of the reply.
                            for (i in 0 until count) {
                                banneridArray.add(
                                    homebannerDatas!!.data.get(
                                        i
                                    ).banner_id
                                )

                                val banner =
                                    homebannerDatas!!.data.get(
                                        i
                                    )
                                // Upsert by banner_id: an existing row keeps its local id from
                                // getSingleBannerId and takes every other field from the reply,
                                // while a new banner is inserted with id 0.
                                if (homebanner.checkBannerId(banner.banner_id)) {
                                    val bannerget =
                                        homebanner.getSingleBannerId(banner.banner_id)
                                    homebanner.updatebanner(
                                        com.velrovan.bibliatakatifuinswahili.model.homebannerData(
                                            bannerget.id,
                                            banner.banner_date_is_available,
                                            banner.banner_end_date,
                                            banner.banner_id,
                                            banner.banner_image_url,
                                            banner.banner_name,
                                            banner.banner_start_date,
                                            banner.banner_type,
                                            banner.banner_type_name,
                                            banner.book_number,
                                            banner.chapter_number,
                                            banner.feature_name,
                                            banner.festivel_date,
                                            banner.festivel_name,
                                            banner.festivel_web_url,
                                            banner.is_active,
                                            banner.promotion_name,
                                            banner.promotion_web_url,
                                            banner.subscription_type,
                                            banner.verse_number,
                                            banner.video_type,
                                            banner.video_url
                                        )
                                    )
                                } else {
                                    homebanner.insertbanner(
                                        com.velrovan.bibliatakatifuinswahili.model.homebannerData(
                                            0, banner.banner_date_is_available, banner.banner_end_date,
                                            banner.banner_id,
                                            banner.banner_image_url,
                                            banner.banner_name,
                                            banner.banner_start_date,
                                            banner.banner_type,
                                            banner.banner_type_name,
                                            banner.book_number,
                                            banner.chapter_number,
                                            banner.feature_name,
                                            banner.festivel_date,
                                            banner.festivel_name,
                                            banner.festivel_web_url,
                                            banner.is_active,
                                            banner.promotion_name,
                                            banner.promotion_web_url,
                                            banner.subscription_type,
                                            banner.verse_number,
                                            banner.video_type,
                                            banner.video_url
                                        )
                                    )
                                }
                                // This runs only after the last item. It sets "Banner" to a
                                // non-empty value, which switches the home screen filter to synced
                                // ids only, and saves the id list. If data is empty the loop never
                                // runs; the empty id list is saved after it.
                                if (i == homebannerDatas!!.data.size - 1) {
                                    // data turns true only here, after the last banner has been
                                    // saved.
                                    data.value = true
                                    utils.sharedHelper.putString(activity,
                                        "Banner",
                                        "Values"
                                    )
                                    utils.sharedHelper.setLists(
                                        banneridArray,
                                        activity,
                                        "bannerArray"
                                    )
                                }
                            }
                            // With an empty reply, "Banner" and data are left as they were; if no
                            // sync had written "Banner" before, the header still shows every
                            // matching stored banner.
                            if (count == 0) utils.sharedHelper.setLists(banneridArray, activity, "bannerArray")
                        }
                    }
                }

                // Failures are dropped. oneTimeCall stays true, so the retry waits for the next
                // day.
                override fun onFailure(call: Call<homebanner?>, t: Throwable) {
                }
            })
    }
}


/**
 * Shows content while the target of bottomSheetCustom is true, through AnimatedVisibility. By
 * default it fades in while rising from one full height below, and leaves the same way. Callers
 * open and close it only by setting targetState.
 */
@Composable
fun CustomeBottomSheet(
    bottomSheetCustom: MutableTransitionState<Boolean>,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enter: EnterTransition = fadeIn() + slideInVertically(
        initialOffsetY = { fullHeight -> fullHeight }
    ),
    exit: ExitTransition = fadeOut() + slideOutVertically(
        targetOffsetY = { fullHeight -> fullHeight }
    )
) {
    AnimatedVisibility(
        visibleState = bottomSheetCustom,
        modifier = modifier,
        enter = enter,
        exit = exit
    ) {
        content()
    }
}
