/*
 * Runs the action for one tapped row item, picked by the id of the entry at commonlist[index], by
 * launching a suspend helper in insidescope. Ids 16 to 23 each map to one helper, and any other id
 * does nothing. The constructor holds every piece of shared state those helpers need: the
 * navigation controller, the row, pager and book list states, the popup state, the activity and
 * the theme and font states. Each launch returns at once, so invoke finishes before any helper
 * runs, and an index outside commonlist throws before anything is launched.
 */
package com.velrovan.bibliatakatifuinswahili.view.home

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontFamily
import androidx.navigation.NavHostController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.view.SettingEntitys
import com.velrovan.bibliatakatifuinswahili.view.utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalPagerApi::class)
class ThemefiveLazyColumnItemAction(
    private val commonlist: List<SettingEntitys>,
    private val index: Int,
    private val insidescope: CoroutineScope,
    private val bookListPopup: MutableTransitionState<Boolean>,
    private val navController: NavHostController,
    private val themefiveLazyRowstate: LazyListState,
    private val pagerState: PagerState,
    private val newtestmentbooklazycolumn: LazyListState,
    private val oldtestmentbooklazycolumn: LazyListState,
    private val mainActivity: MainActivity,
    private val themeStatusbar: MutableState<Int>,
    private val fonterFamily: MutableState<FontFamily>
) : () -> Unit {
    override fun invoke() {
        // The id is read on each call, so the action follows the list's current content. For
        // example, an entry with id 20 launches toggleDarkMode and an entry with id 5 does
        // nothing.
        when (commonlist[index].id) {
            16 -> {
                // Both flags are cleared before scrollToQuotes is launched.
                utils.im = false
                utils.textqu = false
                insidescope.launch { scrollToQuotes(navController,themefiveLazyRowstate) }
            }
            17 -> {
                insidescope.launch { navigateToWallpapers(navController,themefiveLazyRowstate) }
            }
            18 -> {
                // These try blocks only guard the synchronous steps. An exception inside a
                // launched coroutine is raised later in insidescope, not in these catch blocks.
                try {
                    // The helper value is reset only when it is exactly 1; any other value is left
                    // as it is before the book popup opens.
                    if (objectForNavigationHelper == 1)
                        objectForNavigationHelper = 0

                    try {
                        // currentState picks the action: scrollToBook when the popup is currently
                        // shown, scrollNewTestamentBook otherwise. showBookListPopup is launched right
                        // after on the same popup state, and the two coroutines may interleave.
                        if (bookListPopup.currentState) {
                            insidescope.launch { scrollToBook(pagerState,newtestmentbooklazycolumn ,bookListPopup) }
                        } else {
                            insidescope.launch { scrollNewTestamentBook(pagerState,newtestmentbooklazycolumn, bookListPopup) }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        insidescope.launch { showBookListPopup(bookListPopup) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            19 -> {
                try {
                    // Same flow as id 18, but with the old testament list, scrollOldTestamentBook
                    // and showBookListPopupAgain.
                    if (objectForNavigationHelper == 1)
                        objectForNavigationHelper = 0
                    try {
                        if (bookListPopup.currentState) {
                            // Unlike id 18, both branches call the same helper and differ only in
                            // the last argument: false while the popup is shown, true otherwise.
                            insidescope.launch { scrollOldTestamentBook(pagerState,oldtestmentbooklazycolumn,bookListPopup,false) }
                        } else {
                            insidescope.launch { scrollOldTestamentBook(pagerState,oldtestmentbooklazycolumn, bookListPopup,true) }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        insidescope.launch { showBookListPopupAgain(bookListPopup)}
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            20 -> {
                // Ids 20 and 23 change the theme through mainActivity and themeStatusbar, and id
                // 23 also changes the font held in fonterFamily.
                insidescope.launch { toggleDarkMode(mainActivity,themeStatusbar,themefiveLazyRowstate) }
            }
            21 -> {
                insidescope.launch { scrollAndOpenThemePopup(themefiveLazyRowstate) }
            }
            22 -> {
                insidescope.launch { scrollAndShowAlarmPopup(themefiveLazyRowstate) }
            }
            23 -> {
                insidescope.launch { applySavedTheme(mainActivity,themeStatusbar,fonterFamily,themefiveLazyRowstate) }
            }
        }
    }

}
