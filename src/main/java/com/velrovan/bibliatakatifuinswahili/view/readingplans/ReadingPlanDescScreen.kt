/*
 * Shows the plan held in the shared fields planId, planName, planDesc and the rest, and what the
 * user can do with it. The stored row for planId is watched: while none exists, a Start button is
 * shown; once one exists, the progress line and one row per day parsed from the readings list are
 * shown, each with Read and, on the next unfinished day, Done. Related plans are loaded from the
 * network and listed last, and a hit-count request is sent while apiOneTimeRun is 0. Done sends a
 * broadcast to OnCompletedBroadcastReceiver and sets finished, which opens a dialog until it is
 * cleared.
 */
package com.velrovan.bibliatakatifuinswahili.view.readingplans

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.reading_bible_Entitys.readingPlan_planDetails
import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.R
import com.velrovan.bibliatakatifuinswahili.databases.bibleDatabase
import com.velrovan.bibliatakatifuinswahili.navigation.Screen
import com.velrovan.bibliatakatifuinswahili.permisstionask
import com.velrovan.bibliatakatifuinswahili.readingplanOneDayCompleted
import com.velrovan.bibliatakatifuinswahili.readingplan_reminder.OnCompletedBroadcastReceiver
import com.velrovan.bibliatakatifuinswahili.readingplan_reminder.ReminderAlarmReceiver
import com.velrovan.bibliatakatifuinswahili.repository.api_rep.readingplancategoryList_rep
import com.velrovan.bibliatakatifuinswahili.view.home.chapernum
import com.velrovan.bibliatakatifuinswahili.view.utils
import com.velrovan.bibliatakatifuinswahili.viewModel.popupimageEntity_viewmodel
import java.util.Locale
import retrofit2.await

/**
 * The plan that OpenReadingPlanDesc opened: its description, publisher and related plans. Start
 * keeps it and sets its daily reminder; then each day's reading opens the reading screen, and the
 * next day to read can be marked finished.
 */
@Composable
fun readingplandesc(mainActivity: MainActivity, navController: NavHostController) {
    // One repository instance is kept across recompositions; it serves both the related-plans and
    // hit-count calls.
    val rep = remember { readingplancategoryList_rep() }
    val database = remember { bibleDatabase.getInstance(mainActivity) }
    // The DAO is fetched again on each recomposition, but always from the same remembered
    // database.
    val dao = database.readingPlanDao()
    // The initial value comes from the synchronous dao.plan(planId), so the first frame already
    // knows whether the plan is stored. Both the flow and the initial value are keyed on planId,
    // so a different plan restarts them.
    val stored by remember(planId) { dao.watchPlan(planId) }.collectAsState(remember(planId) { dao.plan(planId) })
    // Keyed on planId; any exception from the request or await leaves an empty list, which hides
    // the related section.
    val related by produceState(emptyList<readingPlan_planDetails>(), planId) {
        value = runCatching { rep.relatedplan_rep(planId).await().data }.getOrDefault(emptyList())
    }
    // Runs whenever planId changes, but the flag is set to 1 before the request, so only one hit
    // count is sent while apiOneTimeRun stays 1.
    LaunchedEffect(planId) {
        if (apiOneTimeRun == 0) {
            apiOneTimeRun = 1
            // Sends the stored user_id, the device's ANDROID_ID (each replaced by an empty string
            // when null), the locale's country and planId. The result is ignored and failures are
            // swallowed.
            runCatching {
                rep.apiPlanHitcount(
                    utils.sharedHelper.getString(mainActivity, "user_id") ?: "",
                    Settings.Secure.getString(mainActivity.contentResolver, Settings.Secure.ANDROID_ID) ?: "",
                    Locale.getDefault().country, planId
                ).await()
            }
        }
    }
    // The text of the popup shown when a day is finished.
    val finished = remember { mutableStateOf<Int?>(null) }
    // Uses the stored row's readings when present, otherwise the shared planReadings. "1:1,
    // 1:2,40:5" becomes [[1,1],[1,2],[40,5]]; entries without a colon are dropped, and a part that
    // is not an integer throws NumberFormatException.
    val readings = (stored?.planReadings ?: planReadings).split(",").filter { it.contains(":") }
        .map { day -> day.split(":").map { it.trim().toInt() } }

    Column(Modifier.fillMaxSize().background(planBackground)) {
        // The top bar has no trailing action on this screen.
        ReadingPlanTopBar(planName, navController, ReadingPlanBackArrow)
        LazyColumn(Modifier.padding(start = 10.dp, end = 10.dp)) {
            item {
                // propagateMinConstraints passes the box's full width and its 180dp height down as
                // minimums, so the image fills the box.
                Box(Modifier.fillMaxWidth().height(180.dp), propagateMinConstraints = true) { ReadingPlanDescImage() }
                Text(planName, color = planTextColor, fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 10.dp))
                Text(stringResource(R.string.reading_plan_days, plandayCount), color = planTextColor)
                Text(planDesc, color = planTextColor, modifier = Modifier.padding(top = 10.dp, bottom = 10.dp))
                Text(stringResource(R.string.reading_plan_publisher) + ": " + planPublisherName, color = planTextColor, fontWeight = FontWeight.Bold)
                Text(planPublisherDetails, color = planTextColor)
                // A tap opens planSiteLink with ACTION_VIEW in whatever app handles the URI.
                Text(planSiteLink, color = Color(0xFF3E54AF), modifier = Modifier.clickable {
                    mainActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(planSiteLink)))
                })
            }
            // A local copy is needed because stored is a delegated property, which Kotlin cannot
            // smart-cast after the null check.
            val plan = stored
            if (plan == null) {
                item {
                    // Start runs the new row through ReminderAlarmReceiver.schedule and inserts
                    // the result, then raises permisstionask. The screen changes to the progress
                    // view once the watched row for planId shows up.
                    Button(onClick = {
                        dao.insert(ReminderAlarmReceiver.schedule(mainActivity, readingPlan_planDetails(
                            planId, planName, planDesc, planImage, plandayCount, planPublisherName, planPublisherDetails,
                            planSiteLink, categoryId, category_name, planReadings, 0, false, true, System.currentTimeMillis()
                        )))
                        permisstionask.value = true
                    }, Modifier.fillMaxWidth().padding(top = 10.dp)) { Text(stringResource(R.string.reading_plan_start)) }
                }
            } else {
                // Progress uses the stored row's own counts, not the length of the parsed
                // readings.
                item { Text(stringResource(R.string.reading_plan_progress, plan.daysCompleted, plan.planDaysCount), color = planTextColor, fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 10.dp)) }
                // day is zero-based; the label shows day + 1.
                items(readings.size) { day ->
                    val (book, chapter) = readings[day]
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Book numbers in the readings start at 1 and getBookName takes 0-based
                        // indexes, so "40:5" asks for book 39. If no name comes back, the number
                        // is shown. The lookup runs each time the row is composed.
                        Text("${stringResource(R.string.reading_plan_days, day + 1)}: ${database.bookDao().getBookName(book - 1) ?: book} $chapter",
                            color = planTextColor, modifier = Modifier.weight(1f))
                        // With daysCompleted = 3, days 0 to 2 (shown as days 1 to 3) get the check
                        // mark.
                        if (day < plan.daysCompleted) Icon(Icons.Default.Check, "", tint = Color(0xFF2E7D32))
                        // Read stores the book and chapter as 0-based values in the shared state,
                        // then navigates to the home route with its four null segments.
                        TextButton(onClick = {
                            utils.booknum.value = book - 1
                            chapernum.value = chapter - 1
                            navController.navigate(Screen.home.route + "/null /null /null /null")
                        }) { Text(stringResource(R.string.reading_plan_read)) }
                        // Done appears on one row only: the one whose index equals daysCompleted,
                        // for example index 3 (day 4) when 3 days are done. It is hidden once the
                        // plan is completed.
                        if (day == plan.daysCompleted && !plan.isCompleted) {
                            // The click does not update the row; the new progress appears once the
                            // watched row changes. For a 30-day plan, index 29 gives 30 >= 30 and
                            // picks the plan-completed text.
                            TextButton(onClick = {
                                mainActivity.sendBroadcast(Intent(mainActivity, OnCompletedBroadcastReceiver::class.java)
                                    .putExtra(ReminderAlarmReceiver.PLAN_ID, plan.planId))
                                finished.value = if (day + 1 >= plan.planDaysCount) R.string.reading_plan_plan_completed else R.string.reading_plan_day_completed
                            }) { Text(stringResource(R.string.reading_plan_day_done)) }
                        }
                    }
                }
            }
            // The header is added only when the related list is not empty; the rows below are
            // skipped anyway when it is.
            if (related.isNotEmpty()) {
                item { Text(stringResource(R.string.reading_plan_related), color = planTextColor, fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 15.dp)) }
            }
            items(related.size) { index ->
                ReadingPlanRow(related, index, mainActivity.getString(R.string.reading_plan_days, related[index].planDaysCount),
                    OpenReadingPlanDesc(related, index, navController))
            }
        }
    }

    // The dialog stays up while finished holds a string id; closing it or the close button sets it
    // back to null.
    finished.value?.let { text ->
        Dialog(onDismissRequest = { finished.value = null }) {
            Column(Modifier.background(planBackground, RoundedCornerShape(10.dp)).padding(10.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Box {
                    // ViewModelProvider scoped to the activity returns the same
                    // popupimageEntity_viewmodel instance each time this is composed.
                    readingplanOneDayCompleted(mainActivity, ViewModelProvider(mainActivity).get(popupimageEntity_viewmodel::class.java))
                    IconButton(onClick = { finished.value = null }, Modifier.align(Alignment.TopEnd), content = ReadingPlanDayDoneCloseIcon)
                }
                Text(stringResource(text), color = planTextColor, fontWeight = FontWeight.Bold, modifier = Modifier.padding(10.dp))
            }
        }
    }
}
