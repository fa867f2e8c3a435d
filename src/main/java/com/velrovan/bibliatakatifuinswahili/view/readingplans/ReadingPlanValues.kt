package com.velrovan.bibliatakatifuinswahili.view.readingplans

import android.graphics.Color.parseColor
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.reading_bible_Entitys.readingPlan_planDetails
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.getNonScaledSp
import com.velrovan.bibliatakatifuinswahili.view.home.darkmode
import com.velrovan.bibliatakatifuinswahili.view.home.theme
import com.velrovan.bibliatakatifuinswahili.view.utils

// The plan that OpenReadingPlanDesc opened last; readingplandesc shows it, as its route carries
// no plan data. apiOneTimeRun turns 1 once its visit is recorded.
var apiOneTimeRun = 0
var planImage: String? = null
var planDesc = ""
var planName = ""
var plandayCount = 0
var planSiteLink = ""
var planPublisherDetails = ""
var planPublisherName = ""
var planId = ""
var planReadings = ""
var readingPlansIndex = 0
var categoryId = ""
var category_name = ""

/** Plan lists show a grid while true, a list otherwise. */
var gridandlist_helper = true

val planTextColor: Color get() = if (darkmode.value) Color.White else Color.Black
val planBackground: Color get() = if (darkmode.value) Color.Black else Color.White

/** The top bar of the plan screens: back, the title, then the screen's own actions. */
@Composable
fun ReadingPlanTopBar(
    title: String,
    navController: NavHostController,
    back: @Composable () -> Unit,
    actions: @Composable RowScope.() -> Unit = {}
) {
    TopAppBar(backgroundColor = if (darkmode.value) Color.DarkGray else Color(parseColor(theme.value))) {
        IconButton(onClick = { navController.popBackStack() }) { back() }
        Text(
            title, color = Color.White, fontSize = getNonScaledSp(utils.fontsizefortoppar), fontWeight = FontWeight.Bold,
            maxLines = 1, overflow = TextOverflow.Ellipsis, modifier = Modifier.weight(1f)
        )
        actions()
    }
}

/** The body of a plan's card in the grid: its image, name and number of days. */
@Composable
fun ReadingPlanCardContent(mainActivity: MainActivity, itemSize: Float, planList: List<readingPlan_planDetails>, index: Int) {
    Column {
        Box(Modifier.fillMaxWidth().height(itemSize.dp), propagateMinConstraints = true) { ReadingPlanCardImage(planList, index)() }
        Text(planList[index].planName, color = planTextColor, fontWeight = FontWeight.Bold, maxLines = 2,
            fontSize = getNonScaledSp(utils.size14), modifier = Modifier.padding(start = 5.dp, end = 5.dp, top = 5.dp))
        Text(mainActivity.getString(R.string.reading_plan_days, planList[index].planDaysCount), color = planTextColor,
            fontSize = getNonScaledSp(utils.size14), modifier = Modifier.padding(5.dp))
    }
}

/** One plan in a list: its image, name and the given line, then the screen's own control. */
@Composable
fun ReadingPlanRow(
    planList: List<readingPlan_planDetails>,
    index: Int,
    line: String,
    onClick: () -> Unit,
    control: @Composable () -> Unit = {}
) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(10.dp), verticalAlignment = Alignment.CenterVertically) {
        Box(Modifier.size(90.dp, 50.dp), propagateMinConstraints = true) { ReadingPlanListImage(planList, index)() }
        Column(Modifier.weight(1f).padding(start = 10.dp)) {
            Text(planList[index].planName, color = planTextColor, fontWeight = FontWeight.Bold, fontSize = getNonScaledSp(utils.size14))
            Text(line, color = planTextColor, fontSize = getNonScaledSp(utils.size14))
        }
        control()
    }
}

/** The plans as a grid of cards or as a list, as gridAndList says; a tap opens the plan. */
@Composable
fun ReadingPlanGridOrList(
    mainActivity: MainActivity,
    navController: NavHostController,
    planList: List<readingPlan_planDetails>,
    gridAndList: MutableState<Boolean>
) {
    if (gridAndList.value) {
        LazyVerticalGrid(GridCells.Fixed(if (utils.isTabDevice(mainActivity)) 3 else 2), contentPadding = PaddingValues(top = 10.dp)) {
            items(planList.size) { index -> Box { ReadingPlanGridItem(mainActivity, planList, navController, 110f)(this, index) } }
        }
    } else {
        LazyColumn {
            items(planList.size) { index ->
                ReadingPlanRow(planList, index, mainActivity.getString(R.string.reading_plan_days, planList[index].planDaysCount),
                    OpenReadingPlanDesc(planList, index, navController))
            }
        }
    }
}

/** Shown where the user has no plan of a kind yet; leads to the plans to choose from. */
@Composable
fun NoReadingPlans(navController: NavHostController) {
    Column(Modifier.fillMaxWidth().padding(20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(stringResource(R.string.reading_plan_none), color = planTextColor)
        TextButton(onClick = NavigateToReadingPlansHome(navController)) { Text(stringResource(R.string.reading_plan_explore)) }
    }
}
