/*
 * Two screens list the plans stored on the device: activePlanScreen reads dao.plans(false) and
 * completedPlans reads dao.plans(true), each collected as Compose state that starts as an empty
 * list. Each row is drawn by ReadingPlanRow, opens the plan's description through
 * OpenReadingPlanDesc, and puts one button in its trailing slot: a reminder toggle on active plans
 * and a delete button on completed ones. getPlanImage hands the shared planImage field to
 * ReadingPlanDescImage.
 */
package com.velrovan.bibliatakatifuinswahili.view.readingplans

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.databases.bibleDatabase
import com.velrovan.bibliatakatifuinswahili.navigation.Screen
import com.velrovan.bibliatakatifuinswahili.readingplan_reminder.ReminderAlarmReceiver

/** The image of the plan readingplandesc shows. */
fun getPlanImage(): String? = planImage

/** The plans the user has started and not finished; each one's reminder can be turned off and on. */
@Composable
fun activePlanScreen(mainActivity: MainActivity, navController: NavHostController) {
    // remember keeps one DAO for as long as this screen stays composed, instead of looking up the
    // database on every recomposition.
    val dao = remember { bibleDatabase.getInstance(mainActivity).readingPlanDao() }
    // The remembered flow keeps one query running; if a new flow were built on each recomposition,
    // collectAsState would restart collection every time.
    val plans by remember { dao.plans(false) }.collectAsState(emptyList())
    Column(Modifier.fillMaxSize().background(planBackground)) {
        ReadingPlanTopBar(stringResource(R.string.reading_plan_active), navController, ReadingPlanBackArrow) {
            IconButton(onClick = { navController.navigate(Screen.readingplansearchScreen.route) }, content = ReadingPlanSearchIcon)
        }
        // NoReadingPlans is drawn above the list, not in place of it, so the end spacer is still
        // laid out below it.
        if (plans.isEmpty()) NoReadingPlans(navController)
        LazyColumn {
            items(plans.size) { index ->
                val plan = plans[index]
                // The progress text fills reading_plan_progress with daysCompleted and
                // planDaysCount, for example 3 and 30.
                ReadingPlanRow(plans, index, mainActivity.getString(R.string.reading_plan_progress, plan.daysCompleted, plan.planDaysCount),
                    OpenReadingPlanDesc(plans, index, navController)) {
                    // The icon comes from the list's copy of the plan, but the click decides from
                    // the row read back from the DAO.
                    IconButton(onClick = {
                        // The stored row: the list may not show the last tap yet.
                        val current = dao.plan(plan.planId)!!
                        if (current.reminderOn) {
                            // Turning off cancels the alarm for this plan id before storing
                            // reminderOn = false.
                            ReminderAlarmReceiver.cancel(mainActivity, plan.planId)
                            dao.update(current.copy(reminderOn = false))
                        } else {
                            // Turning on passes the copy with reminderOn = true through schedule
                            // and stores the row that schedule returns.
                            dao.update(ReminderAlarmReceiver.schedule(mainActivity, current.copy(reminderOn = true)))
                        }
                    }, Modifier.size(40.dp).semantics { contentDescription = mainActivity.getString(R.string.reading_plan_reminder_toggle) },
                        content = if (plan.reminderOn) ReadingPlanReminderOnIcon else ReadingPlanReminderOffIcon)
                }
            }
            // ReadingPlanListEndSpace adds 200dp of empty height after the last row.
            item(content = ReadingPlanListEndSpace)
        }
    }
}

/** The plans the user has finished; a finished plan can be deleted. */
@Composable
fun completedPlans(mainActivity: MainActivity, navController: NavHostController) {
    // Same setup as activePlanScreen, but the query asks for finished plans (true).
    val dao = remember { bibleDatabase.getInstance(mainActivity).readingPlanDao() }
    val plans by remember { dao.plans(true) }.collectAsState(emptyList())
    Column(Modifier.fillMaxSize().background(planBackground)) {
        // The top bar uses CompletedPlansBackArrow and CompletedPlansSearchIcon, which draw the
        // same arrow and search glyph as the active screen's icons.
        ReadingPlanTopBar(stringResource(R.string.reading_plan_completed), navController, CompletedPlansBackArrow.icon) {
            IconButton(onClick = { navController.navigate(Screen.readingplansearchScreen.route) }, content = CompletedPlansSearchIcon.icon)
        }
        // As on the active screen, an empty result shows NoReadingPlans above an otherwise empty
        // list.
        if (plans.isEmpty()) NoReadingPlans(navController)
        LazyColumn {
            items(plans.size) { index ->
                ReadingPlanRow(plans, index, mainActivity.getString(R.string.reading_plan_progress, plans[index].daysCompleted, plans[index].planDaysCount),
                    OpenReadingPlanDesc(plans, index, navController)) {
                    // The delete call receives the plan as held in the list at the moment of the
                    // tap; the deleteIcon lambda is invoked directly with the current composer and
                    // 0.
                    IconButton(onClick = { dao.delete(plans[index]) },
                        content = { CompletedPlansPieces.deleteIcon(currentComposer, 0) })
                }
            }
            item(content = ReadingPlanListEndSpace)
        }
    }
}
