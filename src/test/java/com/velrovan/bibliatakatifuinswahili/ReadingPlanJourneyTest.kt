/*
 * Runs a reading plan from discovery to deletion in one test. The server rule is kept in a field
 * so its port can be read and the plan's hit count queried directly. The Room readingPlanDao is
 * read after each step to check the stored plan, and reminders() lists only the AlarmManager
 * alarms aimed at ReminderAlarmReceiver. Starting a plan sets one reminder a day ahead, and the
 * bell on My plans clears it and restores it. Each finishNextDay call advances daysCompleted, and
 * completing the plan cancels the alarm. A second plan then shows that a day's Soma button opens
 * the reading screen at that day's chapter.
 */
package com.velrovan.bibliatakatifuinswahili

import android.app.AlarmManager
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.velrovan.bibliatakatifuinswahili.databases.bibleDatabase
import com.velrovan.bibliatakatifuinswahili.navigation.Screen
import com.velrovan.bibliatakatifuinswahili.readingplan_reminder.ReminderAlarmReceiver
import com.velrovan.bibliatakatifuinswahili.view.home.chapernum
import com.velrovan.bibliatakatifuinswahili.view.utils
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J21: a plan's page records the visit and shows related plans; Start keeps the plan and sets its
 * reminder, which My plans turns off and on; a day's reading sets the reading position; finishing
 * each day completes the plan, which is then listed as completed and can be deleted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ReadingPlanJourneyTest {
    /**
     * Kept as a field, not only inside the chain, so the test can read server.server.port().
     */
    private val server = ServerRule()
    private val composeRule = createAndroidComposeRule<MainActivity>()
    @get:Rule val rules: RuleChain = RuleChain.outerRule(server).around(PrefsRule("onboarding" to true)).around(composeRule)

    private fun reminders() = shadowOf(composeRule.activity.getSystemService(AlarmManager::class.java)).scheduledAlarms
        .filter { shadowOf(it.operation).savedIntent.component?.className == ReminderAlarmReceiver::class.java.name }

    private fun finishNextDay(popup: String) {
        composeRule.onNodeWithText("Nimemaliza").performClick()
        composeRule.waitForText(popup)
        // The popup's button is found as the clickable node inside a dialog; onNode fails if there
        // is more than one.
        composeRule.onNode(hasClickAction() and hasAnyAncestor(isDialog())).performClick()
        composeRule.waitForIdle()
    }

    @Test fun startReadFinishEachDayThenDeleteTheCompletedPlan() {
        composeRule.waitForText("Mipango ya kusoma")
        goOnline(composeRule.activity)
        composeRule.onNodeWithText("Mipango ya kusoma").performScrollTo().performClick()
        composeRule.waitForText("Habari Njema")
        composeRule.onNodeWithText("Habari Njema").performClick()
        composeRule.waitForText("Mwanzo wa Yote")
        composeRule.onNodeWithText("Siku mbili", substring = true).assertExists()
        // Reads the local server's hit-count endpoint for plan 102 after the plan page has opened.
        // This is a plain string check on the raw JSON for a hit_count of 2.
        assertTrue(URL("http://127.0.0.1:${server.server.port()}/apiPlanHitcount?plan_id=102").readText().contains("\"hit_count\":2"))

        val dao = bibleDatabase.getInstance(composeRule.activity).readingPlanDao()
        // before is recorded just before Start, so the reminder's offset from it can be bounded.
        val before = System.currentTimeMillis()
        composeRule.onNodeWithText("Anza mpango").performClick()
        composeRule.waitForText("Siku 1: Yohana 1")
        val started = dao.plan("102")!!
        assertEquals(0, started.daysCompleted)
        assertTrue(started.reminderOn)
        // The first reminder must fall one day after Start, with up to a minute of slack. If
        // before is T, reminderTime must lie between T + 86,400,000 and T + 86,460,000 ms.
        assertTrue(started.reminderTime - before in AlarmManager.INTERVAL_DAY..AlarmManager.INTERVAL_DAY + 60_000)
        // single() requires exactly one reminder alarm, and it must fire at the stored
        // reminderTime.
        assertEquals(started.reminderTime, reminders().single().triggerAtMs)

        composeRule.back()
        composeRule.onNodeWithText("Mipango yangu").performClick()
        composeRule.waitForText("Siku 0 kati ya 2")
        composeRule.onNodeWithContentDescription("Kikumbusho").performClick()
        composeRule.waitForIdle()
        assertFalse(dao.plan("102")!!.reminderOn)
        // Turning the bell off must both clear reminderOn in Room and cancel the alarm.
        assertTrue(reminders().isEmpty())
        composeRule.onNodeWithContentDescription("Kikumbusho").performClick()
        composeRule.waitForIdle()
        assertEquals(1, reminders().size)

        composeRule.onNodeWithText("Habari Njema").performClick()
        composeRule.waitForText("Siku 2: Yohana 3")

        finishNextDay("Hongera! Umemaliza somo la siku hii.")
        assertEquals(1, dao.plan("102")!!.daysCompleted)
        composeRule.waitForText("Siku 1 kati ya 2")
        // After the first of the two days, the reminder is still scheduled.
        assertEquals(1, reminders().size)
        finishNextDay("Hongera! Umekamilisha mpango huu.")
        assertTrue(dao.plan("102")!!.isCompleted)
        // Finishing the last day marks the plan completed and cancels its reminder.
        assertTrue(reminders().isEmpty())

        composeRule.back()
        composeRule.back()
        composeRule.waitForText("Iliyokamilika")
        composeRule.onNodeWithText("Iliyokamilika").performClick()
        composeRule.waitForText("Siku 2 kati ya 2")
        // The last node with an empty content description is tapped as the completed plan's delete
        // control. The empty-state text and a null DAO row then confirm that the plan is gone.
        composeRule.onAllNodesWithContentDescription("").onLast().performClick()
        composeRule.waitForText("Hakuna mpango")
        assertNull(dao.plan("102"))

        // A day's reading opens the reading screen there, not at the stored position (Mwanzo 1).
        composeRule.onNodeWithText("Gundua mipango").performClick()
        composeRule.waitForText("Mwanzo wa Yote")
        composeRule.onNodeWithText("Mwanzo wa Yote").performClick()
        composeRule.onNodeWithText("Anza mpango").performClick()
        composeRule.waitForText("Siku 2: Mwanzo 2")
        // Index 1 is the second Soma button, the one for day 2.
        composeRule.onAllNodesWithText("Soma")[1].performClick()
        composeRule.waitForText("Mwanzo 2")
        composeRule.waitForPart("Basi mbingu na nchi zikamalizika")
        // While Mwanzo 2 is on screen, the globals must hold book 0 and chapter 1, and
        // readingplanScreenHandler must hold the route of the plan description screen.
        assertEquals(0, utils.booknum.value)
        assertEquals(1, chapernum.value)
        assertEquals(Screen.readingplansdesc.route, utils.readingplanScreenHandler)
    }
}
