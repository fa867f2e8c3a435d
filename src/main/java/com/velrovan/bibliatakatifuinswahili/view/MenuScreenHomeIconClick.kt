/*
 * Turns a tap on a menu icon into its action. The icon's setting id picks a branch that navigates
 * to a screen, sets a shared UI flag, writes shared preferences, or opens the book list popup and
 * scrolls the Testament pager. One instance is built per icon, with its list position and the
 * screen's state holders, and it runs when invoked as a no-argument function. Book-list branches
 * launch coroutines in the passed scope, do UI work on the main dispatcher and use short delays to
 * order the popup and the scroll. A top-level helper opens the book list at a chosen Testament
 * page.
 */
package com.velrovan.bibliatakatifuinswahili.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.google.accompanist.pager.PagerState
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.SettingEntity
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.Utils.Development
import com.velrovan.bibliatakatifuinswahili.navigation.Screen
import com.velrovan.bibliatakatifuinswahili.view.Popularverse.refresh_for_popular_verse

import java.util.ArrayList

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements Function0<Unit>, so an instance can be passed wherever a () -> Unit click handler is
 * expected. The Ref.ObjectRef holders are read only when the click happens, so the current list,
 * scope and states are used rather than those at construction. index must lie within
 * iconsSetting.element, or the lookup throws.
 */
class MenuScreenHomeIconClick(
private val iconsSetting:Ref.ObjectRef<ArrayList<SettingEntity>>,
private val index:Int,
private val navController:NavHostController,
private val scope: Ref.ObjectRef<CoroutineScope>,
private val mainActivity: MainActivity,
private val menuscreen_to_home_loader: Ref.ObjectRef<MutableState<Boolean>>,
private val rate_us: Ref.ObjectRef<MutableState<Boolean>>,
private val pagerState: PagerState,
private val  oldtestament: LazyListState,
private val newtestament: LazyListState,
private val reuestAlarmPermissionDelegate: MutableState<Boolean>
): Function0<Unit>{
    override fun invoke() {
    onIconClick()
    }

  private  fun onIconClick()
    {
           // The branch is chosen by the entity's id, not by its position in the list. An id with
           // no matching branch does nothing.
           when (iconsSetting.element[index].id) {
               1 -> {
                  // The restore runs on the IO dispatcher, so restoreBookPosition is started off
                  // the main thread.
                  scope.element.launch(Dispatchers.IO) {
                      restoreBookPosition(mainActivity,pagerState,oldtestament)
                  }

                }
               2 -> {
                 scope.element.launch(Dispatchers.IO) {

                    // For example, a stored booknum of 40 fails the test below, so index becomes
                    // 1.
                    val booknum=utils.sharedHelper.getInt(mainActivity, utils.booknum_key)
                    // books below 39 are on page 0 (Old Testament), the rest on page 1 (New Testament)
                    var  index=0
                        if (booknum<39)
                        {
                            index=0

                        }else{
                            index=1
                        }



                     // showBookListPopup is switched to the main dispatcher because this coroutine
                     // runs on IO.
                     withContext(Dispatchers.Main) {

                        showBookListPopup()

                    }
                     // The scroll starts only after this 700 ms pause, so it follows the request
                     // to show the popup.
                     delay(700)
                     withContext(Dispatchers.Main) {


                        // The page is passed wrapped in a new IntRef that holds the index chosen
                        // above.
                        scrollToNewTestament(pagerState, Ref.IntRef().apply { element = index }, newtestament, booknum)

                    }

                }

               }

               3 ->{
                   // These two coroutines run independently. The pager starts scrolling to page 0
                   // right away, and the popup is opened 500 ms later.
                   scope.element.launch {
                     delay((500))
                       bookListPopup_MenuScreenHome.targetState=true
                   }
                 scope.element.launch {
                     pagerState.animateScrollToPage(0)

                 }

                }
               4 -> {

                   // Both preference flags are written before the loader is shown and before the
                   // delayed navigation.
                   utils.sharedHelper.putBoolean(mainActivity,
                       "THEMESIXHOMESCREENBOOKSHOWPOPUPONETIMESHOW",true)
                   utils.sharedHelper.putBoolean(mainActivity, "onetimeshowhomescreen",true)
                   menuscreen_to_home_loader.element.value=true

                   scope.element.launch {

                       delay((500))
                       // Each "/${null}" renders as "/null", joined by spaces, so the route is the
                       // home route followed by "/null /null /null /null".
                       navController.navigate(route = Screen.home.route+"/${null}"+" "+"/${null}"+" "+"/${null}"+" "+"/${null}")
                   }
               }

                5 -> {
                    utils.backpress = "QuotesBack"
                    utils.im = false
                    utils.textqu = false
                    // The quotes flags are reset before navigating, so the screen opens with both
                    // set to false.
                    navController.navigate(route = Screen.quotes.route)
                }
                6 -> {
                    utils.backpress = "videoBack"
                    utils.res = false
                    navController.navigate(route = Screen.videocategory.route)
                }
                7 -> {
                    utils.backpress = "Wallaper"

                    navController.navigate(route = Screen.wallpapercat.route)

                }

                8 -> {

                    // here we define simply search screen
                    booknum_for_search=-1
                    // Both search inputs are set to -1 before navigating, so the search screen
                    // opens without a book or topic filter.
                    searchByTopicCategoryId.value =-1
                    navController.navigate(route =Screen.search.route)
                }

                9-> {
                    navController.navigate(route = Screen.daily_verse.route)
                 }
                 10 -> {
                     utils.backpress = "Myliberary"
                     utils.myLibraryFav_Screen=0
                     navController.navigate(route = Screen.mylib.route)
                 }
            11 -> {
                navController.navigate(route = Screen.CalendarScreen.route)

            }

             12-> {
                 // Without a connection nothing is navigated, and only the localized string
                 // resource is shown as a toast.
                 if(checkForInternet(mainActivity)) {
                     navController.navigate(route = Screen.feedback.route+"/${"bottomSheet"}")
                 }
                 else{

                     utils.ToastMessage(mainActivity,mainActivity.resources.getString(R.string.Please_check_your_internet_Connection))
                                }
              }



            13 -> {
                // Only sets the shared flag; whatever reacts to rate_us does the rest.
                rate_us.element.value = true


            }
            14 -> {
                navController.navigate(route = Screen.AboutUs.route)
            }


            15 -> {
                val devloperUrl = Development().getDevloperUrl()
                try {
                    // If no app can handle the VIEW intent, the exception is caught and printed,
                    // and the tap has no other effect.
                    mainActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(devloperUrl)))
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }

            }


            17 -> navController.navigate(route = Screen.miracelHome.route)

            18 -> {
                if (checkForInternet(mainActivity)) {
                    navController.navigate(route = Screen.readingplanshome.route)

                } else {
                    // Unlike the feedback branch, this message is a hard-coded string shown with
                    // Toast directly.
                    Toast.makeText(mainActivity, "Please check internet connection", Toast.LENGTH_SHORT).show()
                }


            }

            20 -> navController.navigate(route = Screen.MusicPlayerHome.route)
            21 -> {
               // When exact alarms cannot be scheduled, the flag below is raised instead of
               // navigating.
               if(canExactAlarmsBeScheduled(mainActivity)){
                   navController.navigate(route = Screen.alarmHomeScreen.route)
               }else{
                   reuestAlarmPermissionDelegate.value = true
               }

            }
            22 -> navController.navigate(route = Screen.description_page.route)
            23 -> navController.navigate(route = Screen.bibleStoryHomeScreen.route)
            24 ->{
                // The flag is set before navigating, so it is already true when the popular verse
                // screen starts.
                refresh_for_popular_verse=true
                navController.navigate(route = Screen.popularverse_category.route)
            }

            25 -> {

                navController.navigate(route = Screen.Praises_homeScreen.route)


            }
            26-> {
                navController.navigate(route = Screen.Requestview.route)
               }
            27-> {
                // this is product for Bible Product Screen
                 navController.navigate(route = Screen.bibleproductCategoryScreen.route)

            }
            28-> {
                navController.navigate(route = Screen.subscription.route)
            }

        }
    }

}

/**
 * Tiles 5 and 6 of the 13-tile grid: 1 opens the book list on the Old Testament page, 2 on the
 * New Testament page, each list at its top.
 */
fun actionOnMenuClick(page: Int, pagerState: PagerState, scope: Ref.ObjectRef<CoroutineScope>, oldtestament: LazyListState, newtestament: LazyListState) {
    // The popup target is set before the coroutine runs, so the popup starts opening while the
    // pager scrolls.
    bookListPopup_MenuScreenHome.targetState = true
    scope.element.launch {
        // page is 1-based: page 1 scrolls to pager page 0 and the Old Testament list, any other
        // value scrolls to page - 1 and the New Testament list. Both calls suspend, so the list
        // returns to its first item only after the page animation ends.
        pagerState.animateScrollToPage(page - 1)
        (if (page == 1) oldtestament else newtestament).animateScrollToItem(0)
    }
}

/** True when the alarm tile must first ask for the exact-alarm permission. */
fun wasReuestAlarmPermission(mainActivity: MainActivity): Boolean = !canExactAlarmsBeScheduled(mainActivity)
