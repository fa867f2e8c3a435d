/*
 * Handles a tap on one menu tile by looking up the tile's id in iconsSetting_menu and acting on
 * it. Ids 1 to 5 act inside the menu through coroutines that open, close, refresh or reload the
 * menu pages and books. Id 13 raises the rate-us flag, and every other id navigates to a screen,
 * some only after an internet check. Before acting, most ids set the shared
 * bottomsheetviewcreateHandler to 0 if they stay in the menu and to 1 if they leave it, while ids
 * 16 and 19 to 28 leave it unchanged. Because the class is a () -> Unit, an instance can be passed
 * directly as a click callback.
 */
package com.velrovan.bibliatakatifuinswahili.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavHostController
import com.google.accompanist.pager.PagerState
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.navigation.Screen
import com.velrovan.bibliatakatifuinswahili.view.Popularverse.refresh_for_popular_verse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The scope and the two flag holders are Ref.ObjectRef wrappers whose element is read on each tap.
 * The callback therefore uses whatever the shared Ref holds at that moment, not what it held when
 * the callback was built.
 */
internal class MenuScreenItemClick(
    private val index: Int,
    private val navController: NavHostController,
    private val mainActivity: MainActivity,
    private val scope: Ref.ObjectRef<CoroutineScope>,
    private val menuscreenToHomeLoader: Ref.ObjectRef<MutableState<Boolean>>,
    private val rateUs: Ref.ObjectRef<MutableState<Boolean>>,
    private val pagerState: PagerState
): () -> Unit {
    override fun invoke() {
        handleItemClick()
    }

    fun handleItemClick(){
        // The tile's id, not its position, picks the action, so reordering iconsSetting_menu moves
        // each action along with its tile. An id outside 1 to 28 does nothing.
        when (iconsSetting_menu[index].id) {
            1 -> {
                bottomsheetviewcreateHandler = 0
                // Two separate launches run refreshMenuBooks and loadMenuPage concurrently, and
                // neither waits for the other to finish.
                scope.element.launch {
                    refreshMenuBooks()
                }
                scope.element.launch {
                    loadMenuPage(pagerState)
                }
            }
            2 -> {
                bottomsheetviewcreateHandler = 0
                scope.element.launch {
                    openMenuPage(pagerState)
                }
            }
            3 -> {
                bottomsheetviewcreateHandler = 0
                scope.element.launch {
                    closeMenuPage(pagerState)
                }
            }
            4 -> {
                // The preference flag is written synchronously before the home transition starts.
                utils.sharedHelper.putBoolean(mainActivity,"THEMESIXHOMESCREENBOOKSHOWPOPUPONETIMESHOW",true)
                bottomsheetviewcreateHandler = 1
                // The loader flag is set before the coroutine launches, so it is already true when
                // openHomeFromMenu begins.
                menuscreenToHomeLoader.element.value = true
                scope.element.launch {
                    openHomeFromMenu(navController)
                }
            }
            5 -> {
                bottomsheetviewcreateHandler = 0
                scope.element.launch {
                    // The books load on the IO dispatcher. Showing them and scrolling to page 0
                    // happen only after the load returns, back on the scope's own dispatcher.
                    withContext(Dispatchers.IO) {
                        loadMenuScreenBooks()
                    }
                    menuScreenBooks.targetState = true
                    pagerState.animateScrollToPage(0)
                }
            }
            6 -> {
                bottomsheetviewcreateHandler = 1
                utils.im = false
                navController.navigate(Screen.quotes.route)
            }
            7 -> {
                bottomsheetviewcreateHandler = 1
                utils.res = false
                navController.navigate(Screen.videocategory.route)

            }

            8 -> {
                bottomsheetviewcreateHandler = 1
                navController.navigate(Screen.wallpapercat.route)
            }

            9 -> {
                // The shared search text is cleared before navigating, so the search screen opens
                // with an empty query.
                word = TextFieldValue("")
                bottomsheetviewcreateHandler=1
                navController.navigate(route = Screen.search.route)
            }
            10 -> {
                bottomsheetviewcreateHandler = 1
                navController.navigate(Screen.daily_verse.route)
            }
            11 -> {
                bottomsheetviewcreateHandler = 1
                utils.myLibraryFav_Screen=0
                navController.navigate(route = Screen.mylib.route)
            }
            12 -> {

                bottomsheetviewcreateHandler = 1
                navController.navigate(route = Screen.CalendarScreen.route)
            }
            13 -> {
                bottomsheetviewcreateHandler = 1
                // This id does not navigate. It only raises the rate-us flag held in the shared
                // state.
                rateUs.element.value=true
            }
            14 -> {
                bottomsheetviewcreateHandler = 1
                navController.navigate(route = (Screen.AboutUs.route))
            }
            15 -> {
                bottomsheetviewcreateHandler = 1
                // This route gets "/bottomSheet" appended as its argument. With no connection, the
                // user sees a toast with no_internet_desc instead of the screen.
                if (checkForInternet(mainActivity)) {
                    navController.navigate(route = Screen.feedback.route + "/" + "bottomSheet")
                }
                else {
                    utils.ToastMessage(
                        mainActivity,
                        mainActivity.resources.getString(R.string.no_internet_desc)
                    )

                }
            }
            16 -> {
                navController.navigate(route = Screen.subscription.route)
            }
            17 -> {
                bottomsheetviewcreateHandler = 1
                navController.navigate(route = Screen.miracelHome.route)
            }
            18 -> {
                bottomsheetviewcreateHandler = 1
                navController.navigate(route = Screen.readingplanshome.route)
            }
            19 -> {
                navController.navigate(route = Screen.alarmHomeScreen.route)
            }
            20 -> {
                navController.navigate(Screen.settingMenuprivacyandterms.route)
            }
            21 -> {
                // Ids 21 and 22 open the same talktosupport route and differ only in the
                // screenName set just before navigating. Their offline toast uses a different
                // string from the one id 15 uses.
                if (checkForInternet(mainActivity)) {
                    screenName =
                        mainActivity.resources.getString(R.string.customer_support)
                    navController.navigate(Screen.talktosupport.route)
                } else {
                    utils.ToastMessage(
                        mainActivity,
                        mainActivity.resources.getString(R.string.Please_check_your_internet_Connection)
                    )
                }
            }
            22 -> {
                if (checkForInternet(mainActivity)) {
                    screenName = mainActivity.resources.getString(R.string.label_faqs)

                    navController.navigate(Screen.talktosupport.route)
                } else {
                    utils.ToastMessage(
                        mainActivity,
                        mainActivity.resources.getString(R.string.Please_check_your_internet_Connection)
                    )
                }
            }
            23 -> {
                navController.navigate(Screen.description_page.route)
            }
            24 -> {
                navController.navigate(Screen.bibleStoryHomeScreen.route)
            }

            25 -> {
                // The refresh flag is set before navigating, so the popular-verse category screen
                // finds it already true.
                refresh_for_popular_verse = true
                navController.navigate(Screen.popularverse_category.route)
            }
            26->{
                navController.navigate(Screen.Praises_homeScreen.route)
            }
            27 -> {
                navController.navigate(Screen.Requestview.route)
            }

            28 -> {
                navController.navigate(Screen.bibleproductCategoryScreen.route)
            }
        }
    }
}
