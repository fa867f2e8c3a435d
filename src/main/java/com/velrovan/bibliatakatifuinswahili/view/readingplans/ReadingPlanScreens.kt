/*
 * Four network-backed screens for browsing plans: the hub, all plans, plans of one category, and
 * search. Each request runs inside produceState or LaunchedEffect, and runCatching turns any
 * failure into an empty list. Tapping a category writes the shared categoryId and category_name
 * before navigating, and plansbycategory reads those same fields. overAllreadingPlans and
 * plansbycategory share ReadingPlanListScreen, whose grid or list mode starts from
 * gridandlist_helper. Each plan row opens its description through OpenReadingPlanDesc.
 */
package com.velrovan.bibliatakatifuinswahili.view.readingplans

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import coil.compose.rememberAsyncImagePainter
import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.reading_plan.readingPlancategoryList.readingplancategory
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.reading_bible_Entitys.readingPlan_planDetails
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.navigation.Screen
import com.velrovan.bibliatakatifuinswahili.repository.api_rep.readingplancategoryList_rep
import retrofit2.await

/** The plans' hub: the user's plans, the categories, then every plan. */
@Composable
fun readingplanshome(mainActivity: MainActivity, navController: NavHostController) {
    // One repository instance is shared by both requests on this screen.
    val rep = remember { readingplancategoryList_rep() }
    // produceState has no key, so categories are fetched once each time the hub enters
    // composition, using the app's package name.
    val categories by produceState(emptyList<readingplancategory>()) {
        value = runCatching { rep.readingplancategory(mainActivity.packageName).await().data }.getOrDefault(emptyList())
    }
    // The second argument is an empty string, the same value overAllreadingPlans passes for the
    // full list.
    val plans by produceState(emptyList<readingPlan_planDetails>()) {
        value = runCatching { rep.getplanslist(mainActivity.packageName, "").await().data }.getOrDefault(emptyList())
    }
    Column(Modifier.fillMaxSize().background(planBackground)) {
        // The back arrow and the search icon are invoked as shared lambdas, with the current
        // composer and 0.
        ReadingPlanTopBar(stringResource(R.string.reading_plan_menu), navController,
            { ReadingPlansHomePieces.backArrow(currentComposer, 0) }) {
            IconButton(onClick = { navController.navigate(Screen.readingplansearchScreen.route) },
                content = { ReadingPlansHomePieces.searchIcon(currentComposer, 0) })
        }
        LazyColumn {
            item {
                // weight(1f) on both buttons splits the row's width between them equally.
                Row(Modifier.fillMaxWidth().padding(10.dp)) {
                    TextButton(onClick = { navController.navigate(Screen.activePlanScreen.route) }, Modifier.weight(1f)) {
                        Text(stringResource(R.string.reading_plan_active))
                    }
                    TextButton(onClick = { navController.navigate(Screen.completedPlans.route) }, Modifier.weight(1f)) {
                        Text(stringResource(R.string.reading_plan_completed))
                    }
                }
                Text(stringResource(R.string.reading_plan_categories), color = planTextColor, fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(10.dp))
                // A horizontal LazyRow nested inside a LazyColumn item holds the category cards.
                LazyRow {
                    items(categories) { category ->
                        Card(shape = RoundedCornerShape(10.dp), elevation = 5.dp, modifier = Modifier.padding(5.dp).clickable {
                            // The shared fields are set before navigating, so plansbycategory
                            // reads the tapped category's id and title.
                            categoryId = category.categoryId
                            category_name = category.categoryTitle
                            navController.navigate(Screen.plansbycategory.route)
                        }) {
                            // Each card is 140 by 80 dp. Crop fills the box with the image, and
                            // the white title is drawn after it, so it sits on top, centered.
                            Box(Modifier.size(140.dp, 80.dp)) {
                                Image(rememberAsyncImagePainter(category.categoryImage), "", Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                                Text(category.categoryTitle, color = androidx.compose.ui.graphics.Color.White,
                                    fontWeight = FontWeight.Bold, modifier = Modifier.align(Alignment.Center))
                            }
                        }
                    }
                }
                Row(Modifier.fillMaxWidth().padding(start = 10.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(stringResource(R.string.reading_plan_all), color = planTextColor, fontWeight = FontWeight.Bold,
                        modifier = Modifier.weight(1f))
                    // See all opens overAllreadingPlans, which fetches the same list with the same
                    // arguments again.
                    TextButton(onClick = { navController.navigate(Screen.overAllreadingPlans.route) }) {
                        Text(stringResource(R.string.reading_plan_see_all))
                    }
                }
            }
            // Every plan fetched here is also listed on the hub, each with its day count.
            items(plans.size) { index ->
                ReadingPlanRow(plans, index, mainActivity.getString(R.string.reading_plan_days, plans[index].planDaysCount),
                    OpenReadingPlanDesc(plans, index, navController))
            }
            // The end spacer adds 200dp of empty height after the last plan.
            item(content = ReadingPlanListEndSpace)
        }
    }
}

/** Every plan, as a grid or a list. */
@Composable
fun overAllreadingPlans(mainActivity: MainActivity, navController: NavHostController) {
    val rep = remember { readingplancategoryList_rep() }
    // The list starts empty and is filled once the request completes; a failure leaves it empty.
    val plans by produceState(emptyList<readingPlan_planDetails>()) {
        value = runCatching { rep.getplanslist(mainActivity.packageName, "").await().data }.getOrDefault(emptyList())
    }
    ReadingPlanListScreen(mainActivity, navController, stringResource(R.string.reading_plan_all),
        { OverAllReadingPlansPieces.backArrow(currentComposer, 0) }, plans)
}

/** The plans of the category chosen on the plans' hub. */
@Composable
fun plansbycategory(mainActivity: MainActivity, navController: NavHostController) {
    val rep = remember { readingplancategoryList_rep() }
    // Keyed on categoryId, so choosing a different category while this screen is composed fetches
    // again.
    val plans by produceState(emptyList<readingPlan_planDetails>(), categoryId) {
        value = runCatching { rep.planbycategories(categoryId).await().data }.getOrDefault(emptyList())
    }
    // The title comes from category_name, set together with categoryId when the card was tapped.
    ReadingPlanListScreen(mainActivity, navController, category_name,
        { PlansByCategoryPieces.backArrow(currentComposer, 0) }, plans)
}

/**
 * Shared body for the all-plans and by-category screens: a top bar with a grid/list toggle above
 * ReadingPlanGridOrList.
 */
@Composable
private fun ReadingPlanListScreen(
    mainActivity: MainActivity,
    navController: NavHostController,
    title: String,
    back: @Composable () -> Unit,
    plans: List<readingPlan_planDetails>
) {
    // gridandlist_helper is read only when this state is first created; later toggles change this
    // state, which lives only while this screen is composed.
    val gridAndList = remember { mutableStateOf(gridandlist_helper) }
    Column(Modifier.fillMaxSize().background(planBackground)) {
        ReadingPlanTopBar(title, navController, back) {
            // GridListToggle returns the click handler and GridListIcon returns the composable
            // drawn in the 24dp box; both work on the same state object.
            IconButton(onClick = GridListToggle(gridAndList), Modifier.size(48.dp)) {
                Box(Modifier.size(24.dp)) { GridListIcon(gridAndList)() }
            }
        }
        ReadingPlanGridOrList(mainActivity, navController, plans, gridAndList)
    }
}

/** Plans whose name or description holds the typed word. */
@Composable
fun readingplansearchScreen(mainActivity: MainActivity, navController: NavHostController) {
    val rep = remember { readingplancategoryList_rep() }
    var search by remember { mutableStateOf("") }
    var plans by remember { mutableStateOf(emptyList<readingPlan_planDetails>()) }
    // Keyed on the text: each edit cancels the request still running and starts a new one. Blank
    // text clears the results without a request, and "  love " is sent as "love".
    LaunchedEffect(search) {
        plans = if (search.isBlank()) emptyList()
        else runCatching { rep.readingplansearch(search.trim()).await().data }.getOrDefault(emptyList())
    }
    Column(Modifier.fillMaxSize().background(planBackground)) {
        ReadingPlanTopBar(stringResource(R.string.reading_plan_search), navController, ReadingPlanBackArrow)
        // The field edits search directly, and each change restarts the LaunchedEffect above.
        OutlinedTextField(search, { search = it }, Modifier.fillMaxWidth().padding(10.dp), singleLine = true,
            placeholder = { Text(stringResource(R.string.reading_plan_search)) })
        // The no-results text also shows while a request is still running and after a failed one,
        // because both leave plans empty.
        if (search.isNotBlank() && plans.isEmpty()) {
            Text(stringResource(R.string.reading_plan_none), color = planTextColor, modifier = Modifier.padding(10.dp))
        }
        LazyColumn {
            // Result rows show the day count and open the plan's description like the other lists.
            items(plans.size) { index ->
                ReadingPlanRow(plans, index, mainActivity.getString(R.string.reading_plan_days, plans[index].planDaysCount),
                    OpenReadingPlanDesc(plans, index, navController))
            }
        }
    }
}
