/*
 * Draws the theme-5 side drawer as a 300 dp column: the app name, the stored user's name with a
 * logout link, and a lazy list of the menu entries collected from navBarlist. Tapping an entry
 * that has a sub list toggles that list open beneath it, and openSubList keeps at most one open at
 * a time. Tapping a plain entry passes its id to drawerNavigation, which picks a route, a scroll
 * helper or a share chooser and runs it in scope. Sub entries take their icon from
 * ThemefiveLazyColumnImage and their click from ThemefiveLazyColumnItemAction.
 */
package com.velrovan.bibliatakatifuinswahili.view.home

import android.content.Intent
import android.graphics.Color.parseColor
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.navigation.Screen
import com.velrovan.bibliatakatifuinswahili.view.utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The theme-5 side drawer, item 0 of the reading screen's row: the modules of LoadNavBarMenuList.
 * An entry with a sub list opens it in place; its entries run ThemefiveLazyColumnItemAction.
 * action signs the user out.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
internal fun DrawercontentThemefive(
    mainacitivity: MainActivity,
    navController: NavHostController,
    themeStatusbar: MutableState<Int>,
    fonterFamily: MutableState<FontFamily>,
    pagerState: PagerState,
    themefiveLazyRowstate: LazyListState,
    lazyColumnState: LazyListState,
    scope: CoroutineScope,
    titleName: MutableTransitionState<Boolean>,
    oldtestmentbooklazycolumn: LazyListState,
    newtestmentbooklazycolumn: LazyListState,
    action: () -> Unit,
    navBarlist: StateFlow<NavBarMenuListState>
) {
    // Collected as state, so each new NavBarMenuListState from the flow redraws the list. Until
    // one arrives, menuList holds its empty default and no entries show.
    val menus = navBarlist.collectAsState()
    // Holds the MainMenuId of the open sub list, or -1 when none is open.
    val openSubList = remember { mutableStateOf(-1) }
    val userName = utils.sharedHelper.getString(mainacitivity, "user_name")!!
    // Dark mode overrides the theme colour for the whole drawer.
    val background = if (darkmode.value) Color.Black else Color(parseColor(theme.value))
    Column(Modifier.fillMaxHeight().width(300.dp).background(background)) {
        Text(
            mainacitivity.getString(R.string.app_name), Modifier.padding(20.dp),
            color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold
        )
        // The account row shows only while a user id is stored. LogouScreenChanges writes an empty
        // user_id, which hides the row on the next composition.
        if (utils.sharedHelper.getString(mainacitivity, "user_id")!!.isNotEmpty()) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 20.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(userName, Modifier.weight(1f), color = Color.White)
                // clickable comes before padding, so the 8 dp padding is part of the tap area that
                // runs action.
                Text(mainacitivity.getString(R.string.logout), Modifier.clickable(onClick = action).padding(8.dp), color = Color.White)
            }
        }
        LazyColumn(state = lazyColumnState) {
            items(menus.value.menuList) { menu ->
                DrawerRow(menu.MainMenuName, { Image(painterResource(menu.MainMenuImage), contentDescription = null) }) {
                    // Tapping the open entry again gives -1 and closes it. For example, with entry
                    // 3 open, tapping 3 closes it and tapping 5 opens 5 in its place.
                    if (menu.isHaveSubList) openSubList.value = if (openSubList.value == menu.MainMenuId) -1 else menu.MainMenuId
                    else drawerNavigation(menu.MainMenuId, mainacitivity, navController, themefiveLazyRowstate, scope)
                }
                // Sub rows are emitted inside the same lazy item as their parent, so they scroll
                // with it and are indented 24 dp.
                if (openSubList.value == menu.MainMenuId) menu.SubList.forEachIndexed { index, item ->
                    DrawerRow(
                        item.name, { ThemefiveLazyColumnImage(menu.SubList, index)() }, Modifier.padding(start = 24.dp),
                        ThemefiveLazyColumnItemAction(
                            menu.SubList, index, scope, titleName, navController, themefiveLazyRowstate, pagerState,
                            newtestmentbooklazycolumn, oldtestmentbooklazycolumn, mainacitivity, themeStatusbar, fonterFamily
                        )
                    )
                }
            }
        }
    }
}

/**
 * One drawer line: a 24 dp icon slot and a white label. The caller's modifier is chained after the
 * built-in clickable and padding, so extra start padding adds to the 20 dp and stays inside the
 * tap area.
 */
@Composable
private fun DrawerRow(name: String, icon: @Composable () -> Unit, modifier: Modifier = Modifier, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 20.dp, vertical = 12.dp).then(modifier),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(Modifier.size(24.dp)) { icon() }
        Text(name, Modifier.padding(start = 16.dp), color = Color.White)
    }
}

/** The drawer entries without a sub list, by the ids LoadNavBarMenuList gives them. */
private fun drawerNavigation(
    id: Int, mainActivity: MainActivity, navController: NavHostController, themefiveLazyRowstate: LazyListState, scope: CoroutineScope
) {
    // The route is chosen first but is only used in the else branch below. Ids 7, 8, 9, 10 and 14
    // have no route because they get their own branch, and any other unlisted id yields null.
    val route = when (id) {
        5 -> Screen.miracelHome.route
        // Feedback is opened with an extra "bottomSheet" path segment on its route.
        12 -> Screen.feedback.route + "/" + "bottomSheet"
        13 -> Screen.rateusscreen.route
        15 -> Screen.AboutUs.route
        16 -> Screen.bibleStoryHomeScreen.route
        18 -> Screen.description_page.route
        24 -> Screen.readingplanshome.route
        25 -> Screen.popularverse_category.route
        26 -> Screen.Praises_homeScreen.route
        27 -> Screen.Requestview.route
        28 -> Screen.bibleproductCategoryScreen.route
        else -> null
    }
    // Launched in scope because the scroll helpers and animateScrollToItem suspend; the share
    // branch runs inside this coroutine too.
    scope.launch {
        when (id) {
            7 -> scrollToVideoCategory(navController, themefiveLazyRowstate)
            8 -> scrollToMyLibrary(navController, themefiveLazyRowstate)
            9 -> scrollToDailyVerse(navController, themefiveLazyRowstate)
            10 -> scrollToCalendar(navController, themefiveLazyRowstate)
            // Opens the system share chooser with a plain-text store link built from this app's
            // package name, titled by label_share.
            14 -> mainActivity.startActivity(Intent.createChooser(
                Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(
                    Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + mainActivity.packageName
                ), mainActivity.getString(R.string.label_share)
            ))
            else -> {
                // An id with no route, such as 3, navigates nowhere but still scrolls the row to
                // item 1. That shows the chapter and moves the drawer at item 0 out of view.
                route?.let { navController.navigate(it) }
                themefiveLazyRowstate.animateScrollToItem(1)
            }
        }
    }
}
