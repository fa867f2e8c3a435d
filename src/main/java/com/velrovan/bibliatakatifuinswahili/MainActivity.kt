/*
 * Builds the app's navigation graph in one activity and sets the global state that screens read.
 * onCreate registers this activity in utils and loads the dark-mode flag and theme colour from
 * shared preferences. It then calls setContent, where a NavHost maps each route pattern to a
 * screen, starting at splash. Most screens get this activity and one shared NavController, and
 * move on by navigating to route strings whose segments must match these patterns exactly, spaces
 * included. Two effects run beside the graph: one opens the alarm screen for an intent carrying an
 * alarm id, the other requests notification permission when permisstionask turns true.
 */
package com.velrovan.bibliatakatifuinswahili

import android.Manifest
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.velrovan.bibliatakatifuinswahili.navigation.BibleStoryHomeScreenContent
import com.velrovan.bibliatakatifuinswahili.navigation.BibleStorySearchScreenContent
import com.velrovan.bibliatakatifuinswahili.navigation.BiblestoryMylibraryRoute
import com.velrovan.bibliatakatifuinswahili.navigation.DetailScreenRoute
import com.velrovan.bibliatakatifuinswahili.navigation.MarkasreadListRoute
import com.velrovan.bibliatakatifuinswahili.apiServices.Api
import com.velrovan.bibliatakatifuinswahili.navigation.AppActivityRoute
import com.velrovan.bibliatakatifuinswahili.navigation.MenuDestination
import com.velrovan.bibliatakatifuinswahili.navigation.MiracleHomeRoute
import com.velrovan.bibliatakatifuinswahili.navigation.BibleListScreenContent
import com.velrovan.bibliatakatifuinswahili.navigation.DailyVerseRoute
import com.velrovan.bibliatakatifuinswahili.navigation.MyLibRoute
import com.velrovan.bibliatakatifuinswahili.navigation.OnboardDestination
import com.velrovan.bibliatakatifuinswahili.navigation.Screen
import com.velrovan.bibliatakatifuinswahili.navigation.SearchPageRoute
import com.velrovan.bibliatakatifuinswahili.navigation.MiraclePrayerDetailRoute
import com.velrovan.bibliatakatifuinswahili.navigation.SplashRoute
import com.velrovan.bibliatakatifuinswahili.navigation.PraisesHomeRoute
import com.velrovan.bibliatakatifuinswahili.navigation.PraisesListRoute
import com.velrovan.bibliatakatifuinswahili.navigation.MenuScreenHomeRoute
import com.velrovan.bibliatakatifuinswahili.navigation.PopularVerseCategoryRoute
import com.velrovan.bibliatakatifuinswahili.navigation.PopularVerseRoute
import com.velrovan.bibliatakatifuinswahili.view.PrayerRequest.Requestview
import com.velrovan.bibliatakatifuinswahili.navigation.AboutUsRoute
import com.velrovan.bibliatakatifuinswahili.navigation.TermsAndConditionRoute
import com.velrovan.bibliatakatifuinswahili.navigation.PrivacyPolicyRoute
import com.velrovan.bibliatakatifuinswahili.navigation.DonationRoute
import com.velrovan.bibliatakatifuinswahili.navigation.NotificationHistoryRoute
import com.velrovan.bibliatakatifuinswahili.navigation.SettingMenuprivacyandtermsDestination
import com.velrovan.bibliatakatifuinswahili.navigation.TalktosupportDestination
import com.velrovan.bibliatakatifuinswahili.navigation.ActivePlanDestination
import com.velrovan.bibliatakatifuinswahili.navigation.AlarmEditDestination
import com.velrovan.bibliatakatifuinswahili.navigation.AlarmHomeDestination
import com.velrovan.bibliatakatifuinswahili.navigation.AlarmTriggerDestination
import com.velrovan.bibliatakatifuinswahili.navigation.CalendarRoute
import com.velrovan.bibliatakatifuinswahili.navigation.CompletedPlansDestination
import com.velrovan.bibliatakatifuinswahili.navigation.DescriptionPageRoute
import com.velrovan.bibliatakatifuinswahili.navigation.FHomeRoute
import com.velrovan.bibliatakatifuinswahili.navigation.FavVideoPlayScreenContent
import com.velrovan.bibliatakatifuinswahili.navigation.FavouriteQuotesRoute
import com.velrovan.bibliatakatifuinswahili.navigation.FeedbackRoute
import com.velrovan.bibliatakatifuinswahili.navigation.FontDecorationScreenContent
import com.velrovan.bibliatakatifuinswahili.navigation.ImageEditorDestination
import com.velrovan.bibliatakatifuinswahili.navigation.ImageShowRoute
import com.velrovan.bibliatakatifuinswahili.navigation.LoginRoute
import com.velrovan.bibliatakatifuinswahili.navigation.NearbyChurchDescriptionRoute
import com.velrovan.bibliatakatifuinswahili.navigation.NewSettingScreenContent
import com.velrovan.bibliatakatifuinswahili.navigation.NotificationScreenContent
import com.velrovan.bibliatakatifuinswahili.navigation.OverAllReadingPlansDestination
import com.velrovan.bibliatakatifuinswahili.navigation.PlansByCategoryDestination
import com.velrovan.bibliatakatifuinswahili.navigation.ProductDetailsRoute
import com.velrovan.bibliatakatifuinswahili.navigation.ProductFavouriteDetailRoute
import com.velrovan.bibliatakatifuinswahili.navigation.ProductFavouriteRoute
import com.velrovan.bibliatakatifuinswahili.navigation.ProductHomeRoute
import com.velrovan.bibliatakatifuinswahili.navigation.QuotesImageCategoryDestination
import com.velrovan.bibliatakatifuinswahili.navigation.QuotesImageDestination
import com.velrovan.bibliatakatifuinswahili.navigation.QuotesRoute
import com.velrovan.bibliatakatifuinswahili.navigation.RateUsScreenContent
import com.velrovan.bibliatakatifuinswahili.navigation.ReadingPlansDescDestination
import com.velrovan.bibliatakatifuinswahili.navigation.ReadingPlansHomeDestination
import com.velrovan.bibliatakatifuinswahili.navigation.ReadingplansearchDestination
import com.velrovan.bibliatakatifuinswahili.navigation.ResetScreenContent
import com.velrovan.bibliatakatifuinswahili.navigation.SingleImageRoute
import com.velrovan.bibliatakatifuinswahili.navigation.SubscriptionRoute
import com.velrovan.bibliatakatifuinswahili.navigation.TextQuotesEditorDestination
import com.velrovan.bibliatakatifuinswahili.navigation.ThemeColorSelectScreenContent
import com.velrovan.bibliatakatifuinswahili.navigation.ThemesixhomeDestination
import com.velrovan.bibliatakatifuinswahili.navigation.VideoCategoryRoute
import com.velrovan.bibliatakatifuinswahili.navigation.VideoPlayRoute
import com.velrovan.bibliatakatifuinswahili.navigation.VideoShowRoute
import com.velrovan.bibliatakatifuinswahili.navigation.WallpaperFavouriteRoute
import com.velrovan.bibliatakatifuinswahili.view.Screens
import com.velrovan.bibliatakatifuinswahili.view.baseUrl
import com.velrovan.bibliatakatifuinswahili.navigation.VersecompareScreenContent
import com.velrovan.bibliatakatifuinswahili.view.canExactAlarmsBeScheduled
import com.velrovan.bibliatakatifuinswahili.view.commentview
import com.velrovan.bibliatakatifuinswahili.view.home.darkmode
import com.velrovan.bibliatakatifuinswahili.view.home.homeViewmodel
import com.velrovan.bibliatakatifuinswahili.view.home.homeScreen
import com.velrovan.bibliatakatifuinswahili.view.home.homeViewmodel_Factory
import com.velrovan.bibliatakatifuinswahili.view.serverPage
import com.velrovan.bibliatakatifuinswahili.view.search
import com.velrovan.bibliatakatifuinswahili.view.utils
import com.velrovan.bibliatakatifuinswahili.view.AlarmScreens.ALARM_ID
import com.velrovan.bibliatakatifuinswahili.view.MusicPlayer.musicPlayer_View.MusicPlayerHome
import com.velrovan.bibliatakatifuinswahili.view.MusicPlayer.musicPlayer_View.QueueScreen
import com.velrovan.bibliatakatifuinswahili.view.MusicPlayer.musicPlayer_View.ShowMoreScreen
import com.velrovan.bibliatakatifuinswahili.view.MusicPlayer.musicPlayer_View.SongListScreen
import com.velrovan.bibliatakatifuinswahili.view.MusicPlayer.musicPlayer_View.SongsearchScreen
import com.velrovan.bibliatakatifuinswahili.view.MusicPlayer.musicPlayer_View.UserdefineSongList
import com.velrovan.bibliatakatifuinswahili.view.MusicPlayer.musicPlayer_View.UserdefineplayListView
import com.velrovan.bibliatakatifuinswahili.view.themeschange
import com.velrovan.bibliatakatifuinswahili.view.wallpaper.wallpapercat

/**
 * The app's one activity: it holds the NavHost with every screen's route.
 */
class MainActivity : ComponentActivity() {

    /** The reading screen's view model, built through its Hilt factory. */
    val homeViewmodelObj: homeViewmodel by viewModels {
        // viewModels builds it on first access and keeps it across configuration changes; the
        // initializer hands the factory the application context, not this activity, because the
        // view model can outlive any one activity instance.
        viewModelFactory { initializer { homeViewmodel_Factory.newInstance(applicationContext) } }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run first so the ComponentActivity machinery, including the saved state that
        // viewModels relies on, is ready before anything below touches it.
        super.onCreate(savedInstanceState)
        // Stored before setContent, so anything reading utils.activity while the first screens
        // compose finds this instance; a recreated activity replaces it here.
        utils.activity = this
        // Read before setContent so the first frame already uses the saved dark-mode choice; this
        // line reads the preference only at creation and does not follow later writes.
        darkmode.value = utils.sharedHelper.getBoolean(this, utils.dark)
        // A stored theme colour is used as it is; an empty one is replaced by "#043153", which is
        // also written back, so a first launch stores and shows "#043153" and later launches read
        // it from preferences. If getString returns null, the !! throws.
        com.velrovan.bibliatakatifuinswahili.view.home.theme.value = utils.sharedHelper.getString(this, utils.theme)!!.ifEmpty { "#043153".also { utils.sharedHelper.putString(this, utils.theme, it) } }
        setContent {
            // Remembered across recompositions, so every route and both effects below share the
            // same controller and back stack.
            val navController = rememberNavController()
            // Splash is the start destination and so the bottom of the back stack at launch.
            NavHost(navController = navController, startDestination = Screen.splash.route) {
                // Each ...Route or ...Destination object is built with its dependencies and then
                // invoked as a function, either with the composable's AnimatedContentScope (this)
                // and back stack entry (it), or with the entry alone.
                composable(Screen.splash.route) { SplashRoute(navController, this@MainActivity)(this, it) }
                composable(Screen.onboard.route) { OnboardDestination(navController, this@MainActivity)(this, it) }
                composable(Screen.hambarMenuScreen.route) { MenuScreenHomeRoute(navController, this@MainActivity)(this, it) }
                composable(Screen.menu.route) { MenuDestination(navController, this@MainActivity)(this, it) }
                // Bible text
                composable(Screen.home.route + "/null /null /null /null") { homeScreen(this@MainActivity, navController) }
                // Five string path segments, since no NavType is given; a navigate call must fill
                // every one, e.g. Screen.home.route + "/a/1/0/2/5", or nothing matches. The "/null
                // /null /null /null" route above is a separate destination that matches only its
                // exact text, spaces included.
                composable(Screen.home.route + "/{from}/{page}/{book}/{chapter}/{verse}") { homeScreen(this@MainActivity, navController) }
                composable(Screen.search.route) { search(this@MainActivity, navController) }
                composable(Screen.daily_verse.route) { DailyVerseRoute(this@MainActivity, navController)(it) }
                composable(Screen.mylib.route) { MyLibRoute(this@MainActivity, navController)(it) }
                // Composes the same MyLibRoute as the plain mylib route; the one difference is
                // that the tab segment is first parsed and stored in utils.myLibraryFav_Screen.
                composable(Screen.bookmarknotesearch.route + "/{tab}") {
                    // Runs on every recomposition of this entry, not once. A missing tab throws
                    // through !!, a non-numeric one through toInt, and ".../2" stores 2.
                    utils.myLibraryFav_Screen = it.arguments!!.getString("tab")!!.toInt()
                    MyLibRoute(this@MainActivity, navController)(it)
                }
                // with(...) puts the content object in receiver scope so invoke(it) resolves on
                // it, while the composable's AnimatedContentScope stays reachable as an outer
                // receiver.
                composable(Screen.versecompare.route) { with(VersecompareScreenContent(this@MainActivity, navController)) { invoke(it) } }
                composable(Screen.bibleListScreen.route) { with(BibleListScreenContent(this@MainActivity, navController)) { invoke(it) } }
                // Server pages, banners, popup images
                composable(Screen.AboutUs.route) { AboutUsRoute(navController, this@MainActivity)(this, it) }
                composable(Screen.settingMenuprivacyandterms.route) { SettingMenuprivacyandtermsDestination(this@MainActivity, navController)(this, it) }
                composable(Screen.privacy.route) { PrivacyPolicyRoute(navController, this@MainActivity)(this, it) }
                composable(Screen.termsandCondition.route) { TermsAndConditionRoute(navController, this@MainActivity)(this, it) }
                composable(Screen.talktosupport.route) { TalktosupportDestination(this@MainActivity, navController)(this, it) }
                composable(Screen.Donation.route) { DonationRoute(this@MainActivity, navController)(this, it) }
                composable(Screen.NotificationHistory.route) { NotificationHistoryRoute(this@MainActivity, navController)(this, it) }
                composable(Screen.AppActivity.route) { AppActivityRoute(this@MainActivity, navController)(this, it) }
                // Uses the separate Screens object's WebView route and opens baseUrl, titled with
                // the app name from string resources.
                composable(Screens.WebView.route) { serverPage(navController, getString(R.string.app_name), baseUrl) }
                composable(Screen.appWebview.route + "/{page}/{x}") {
                    // The page segment picks a static page, so "faq" loads Api.serverUrl() +
                    // "pages/faq.html"; nothing is inserted between serverUrl() and "pages/", so
                    // any separator must come from serverUrl() itself.
                    serverPage(navController, getString(R.string.app_name), Api.serverUrl() + "pages/" + it.arguments!!.getString("page") + ".html")
                }
                composable(Screen.commentview.route + "/{book}/{chapter}/{verse}") {
                    // All three segments are required: arguments!! and each getString!! throw if
                    // one is absent, and the values reach commentview as unparsed strings.
                    val arguments = it.arguments!!
                    commentview(this@MainActivity, navController, arguments.getString("book")!!, arguments.getString("chapter")!!, arguments.getString("verse")!!)
                }
                // Quotes, wallpapers, verse images, videos
                composable(Screen.quotes.route) { QuotesRoute(this@MainActivity, navController)(it) }
                // Category id and name both travel as path segments, so each value has to fit
                // within one segment.
                composable(Screen.imageshow.route + "/{imagecategoryid}/{imagecategoryname}") { ImageShowRoute(this@MainActivity, navController)(it) }
                composable(Screen.singleimage.route + "/{index}/{value}/{id}") { SingleImageRoute(this@MainActivity, navController)(it) }
                composable(Screen.fav.route + "/{index}") { FavouriteQuotesRoute(navController, this@MainActivity)(this, it) }
                composable(Screen.textquoteseditor.route + "/{imagecategoryid}/{imagecategoryname}/{index}") {
                    TextQuotesEditorDestination(this@MainActivity, navController)(this, it)
                }
                // wallpapercat is called directly with no back stack entry, so this route carries
                // no arguments.
                composable(Screen.wallpapercat.route) { wallpapercat(navController, this@MainActivity) }
                composable(Screen.wallapaperfav.route + "/{index}") { WallpaperFavouriteRoute(navController, this@MainActivity)(this, it) }
                // This pattern has a space before each slash, so callers must build it the same
                // way: index 3, book 10, chapter 2 gives Screen.quotesImagecategory.route + " /3
                // /10 /2", and the same values without the spaces do not match.
                composable(Screen.quotesImagecategory.route + " /{index} /{booknum} /{chapternum}") {
                    QuotesImageCategoryDestination(this@MainActivity, navController)(this, it)
                }
                // Unlike the image-category route above, this pattern has no spaces.
                composable(Screen.quotesImage.route + "/{indextext}/{booknum}/{chapternum}") {
                    QuotesImageDestination(this@MainActivity, navController)(this, it)
                }
                // Carries index and indextext, then the book and chapter numbers, as four ordered
                // string segments.
                composable(Screen.Imageedit.route + "/{index}/{indextext}/{booknum}/{chapternum}") {
                    ImageEditorDestination(navController, this@MainActivity)(this, it)
                }
                composable(Screen.videocategory.route) { VideoCategoryRoute(navController, this@MainActivity)(it) }
                composable(Screen.videoshow.route + "/{category_id}/{category_name}") { VideoShowRoute(navController, this@MainActivity)(it) }
                composable(Screen.videoplay.route + "/{index}/{video_id}/{category_name1}") {
                    VideoPlayRoute(this@MainActivity, navController)(this, it)
                }
                composable(Screen.videofav.route) { with(FavVideoPlayScreenContent(this@MainActivity, navController)) { invoke(it) } }
                // Reading plans
                composable(Screen.readingplanshome.route) { ReadingPlansHomeDestination(this@MainActivity, navController)(this, it) }
                // None of the reading-plan routes in this group declares a path argument, so they
                // are navigated to by their bare route strings.
                composable(Screen.overAllreadingPlans.route) { OverAllReadingPlansDestination(this@MainActivity, navController)(this, it) }
                composable(Screen.plansbycategory.route) { PlansByCategoryDestination(this@MainActivity, navController)(this, it) }
                composable(Screen.readingplansearchScreen.route) { ReadingplansearchDestination(this@MainActivity, navController)(this, it) }
                composable(Screen.readingplansdesc.route) { ReadingPlansDescDestination(this@MainActivity, navController)(this, it) }
                composable(Screen.activePlanScreen.route) { ActivePlanDestination(this@MainActivity, navController)(this, it) }
                composable(Screen.completedPlans.route) { CompletedPlansDestination(this@MainActivity, navController)(this, it) }
                // Stories and devotion
                composable(Screen.bibleStoryHomeScreen.route) { with(BibleStoryHomeScreenContent(navController, this@MainActivity)) { invoke(it) } }
                composable(Screen.bibleStorySearchScreen.route) { with(BibleStorySearchScreenContent(this@MainActivity, navController)) { invoke(it) } }
                composable(Screen.biblestory_mylibrary.route) { BiblestoryMylibraryRoute(this@MainActivity, navController)(this, it) }
                // Five required string segments; is_sub_category_avalilable and question_version
                // carry the same names as the biblestory fields kept for reopening a story.
                composable(Screen.detailScreen.route + "/{qid}/{index}/{is_sub_category_avalilable}/{subcatindex}/{question_version}") {
                    DetailScreenRoute(this@MainActivity, navController)(this, it)
                }
                composable(Screen.markasread_list.route + "/{index}") { MarkasreadListRoute(this@MainActivity, navController)(this, it) }
                composable(Screen.search_page.route + "/{qid}/{index}") { SearchPageRoute(this@MainActivity, navController)(this, it) }
                composable(Screen.miracelHome.route) { MiracleHomeRoute(this@MainActivity, navController)(it) }
                composable(Screen.description.route + "/{index}") { MiraclePrayerDetailRoute(this@MainActivity, navController)(this, it) }
                composable(Screen.popularverse_category.route) { PopularVerseCategoryRoute(this@MainActivity, navController)(this, it) }
                // Both the category id and its display name travel in the path.
                composable(Screen.popularverse.route + "/{category}/{categoryname}") { PopularVerseRoute(this@MainActivity, navController)(this, it) }
                composable(Screen.Praises_homeScreen.route) { PraisesHomeRoute(this@MainActivity, navController)(this, it) }
                composable(Screen.ParisesList.route) { PraisesListRoute(this@MainActivity, navController)(this, it) }
                // Requestview is called directly and gets no back stack entry.
                composable(Screen.Requestview.route) { Requestview(this@MainActivity, navController) }
                // Places, products, music, calendar
                composable(Screen.description_page.route) { DescriptionPageRoute(this@MainActivity, navController)(this, it) }
                composable(Screen.FHomeScreen.route) { FHomeRoute(this@MainActivity, navController)(this, it) }
                composable(Screen.nearbychurchDescriptionFromMyLib.route) { NearbyChurchDescriptionRoute(this@MainActivity, navController)(this, it) }
                // The four product routes get only the NavController, not this activity.
                composable(Screen.bibleproductCategoryScreen.route) { ProductHomeRoute(navController)(this, it) }
                composable(Screen.ProductFavourite.route) { ProductFavouriteRoute(navController)(this, it) }
                composable(Screen.FavouriteDetail.route) { ProductFavouriteDetailRoute(navController)(this, it) }
                composable(Screen.ProductDetails.route) { ProductDetailsRoute(navController)(this, it) }
                composable(Screen.CalendarScreen.route) { CalendarRoute(this@MainActivity, navController)(this, it) }
                // The music player screens are called directly with no back stack entry; the two
                // that need a value receive it as an extracted string.
                composable(Screen.MusicPlayerHome.route) { MusicPlayerHome(this@MainActivity, navController) }
                composable(Screen.QueueScreen.route) { QueueScreen(this@MainActivity, navController) }
                composable(Screen.SongListScreen.route) { SongListScreen(this@MainActivity, navController) }
                // Unlike the !! reads above, a missing category falls back to "" instead of
                // throwing.
                composable(Screen.ShowMoreScreen.route + "/{category}") { ShowMoreScreen(this@MainActivity, navController, it.arguments?.getString("category") ?: "") }
                composable(Screen.SongsearchScreen.route) { SongsearchScreen(this@MainActivity, navController) }
                composable(Screen.UserdefineplayListView.route) { UserdefineplayListView(this@MainActivity, navController) }
                // The playlist segment is passed as the name, with the same fallback of "" when it
                // is missing.
                composable(Screen.UserdefineSongList.route + "/{playlist}") { UserdefineSongList(this@MainActivity, navController, it.arguments?.getString("playlist") ?: "") }
                // Settings and account
                composable(Screen.newSettingScreen.route) { with(NewSettingScreenContent(this@MainActivity, navController)) { invoke(it) } }
                composable(Screen.themeColorSelectScreen.route) { with(ThemeColorSelectScreenContent(this@MainActivity, navController)) { invoke(it) } }
                // The same themeschange screen is reachable two ways: the bare themeschange route,
                // and themechange followed by a type segment.
                composable(Screen.themeschange.route) { themeschange(this@MainActivity, navController) }
                composable(Screen.themechange.route + "/{type}") { themeschange(this@MainActivity, navController) }
                composable(Screen.themesixhomeScreen.route) { ThemesixhomeDestination(this@MainActivity, navController)(this, it) }
                composable(Screen.fontDecorationScreen.route) { with(FontDecorationScreenContent(this@MainActivity, navController)) { invoke(it) } }
                composable(Screen.resetScreen.route) { with(ResetScreenContent(this@MainActivity, navController)) { invoke(it) } }
                composable(Screen.notificationScreen.route) { with(NotificationScreenContent(this@MainActivity, navController)) { invoke(it) } }
                composable(Screen.alarmHomeScreen.route) { AlarmHomeDestination(this@MainActivity, navController)(this, it) }
                composable(Screen.alarm.route + "/{type}") { AlarmEditDestination(this@MainActivity, navController)(this, it) }
                // Also reached from the alarm-intent effect below.
                composable(Screen.alarmTriggerScreen.route) { AlarmTriggerDestination(this@MainActivity, navController)(this, it) }
                composable(Screen.loginscreen.route) { LoginRoute(this@MainActivity, navController)(this, it) }
                // SubscriptionRoute takes only this activity and is invoked with the entry alone.
                composable(Screen.subscription.route) { SubscriptionRoute(this@MainActivity)(it) }
                composable(Screen.rateusscreen.route) { with(RateUsScreenContent(this@MainActivity, navController)) { invoke(it) } }
                composable(Screen.feedback.route + "/{screenName}") { FeedbackRoute(navController, this@MainActivity)(this, it) }
            }

            // A ringing Bible alarm opens on its screen.
            LaunchedEffect(Unit) {
                // Keyed on Unit, so it runs when the content first composes, and runs again for a
                // recreated activity. Effects run after the composition is applied, by which time
                // NavHost has set the graph and navigate can resolve the route; the alarm screen
                // is pushed on top of the current back stack.
                if (intent.hasExtra(ALARM_ID)) navController.navigate(Screen.alarmTriggerScreen.route)
            }

            // Asked for by the settings when notifications are not allowed yet.
            val notificationPermission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {}
            // Keyed on the flag, so every change restarts it. Setting the flag back to false
            // before launching makes the next restart do nothing and lets a later true ask again.
            // The launcher's result callback is empty, so the answer is not handled here.
            LaunchedEffect(permisstionask.value) {
                if (permisstionask.value) {
                    permisstionask.value = false
                    // POST_NOTIFICATIONS is a runtime permission only from Android 13 (API 33);
                    // below that there is nothing to request, and the flag has already been
                    // cleared.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        notificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                }
            }
        }
    }

    /** Raises the exact-alarm permission prompt when reminders cannot be scheduled exactly yet. */
    fun fun_remindMebeforeDismisAlarmPermisssion(reuestAlarmPermission: MutableState<Boolean>) {
        // Only ever writes true, and only when canExactAlarmsBeScheduled reports false; it never
        // clears the flag, so a true value stays until the caller resets it.
        if (!canExactAlarmsBeScheduled(this)) reuestAlarmPermission.value = true
    }
}
