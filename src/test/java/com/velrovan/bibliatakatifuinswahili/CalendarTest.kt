/*
 * Opens the festival calendar and moves forward to December of the current year. There it checks
 * the server's festivals, adds a note on the 15th and opens one festival's detail. Finally it
 * moves on to January to show the note stays in its own month. Each dialog is closed with Funga
 * before the next step.
 */
package com.velrovan.bibliatakatifuinswahili

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import java.util.Calendar
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J30: a month marks the server's festivals and the user's notes; a festival opens its detail. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CalendarTest {
    private val composeRule = createAndroidComposeRule<MainActivity>()
    @get:Rule val rules: RuleChain = RuleChain.outerRule(ServerRule()).around(PrefsRule("onboarding" to true)).around(composeRule)

    @Test fun decemberShowsItsFestivalsAndANoteThatStaysInItsMonth() {
        val year = Calendar.getInstance().get(Calendar.YEAR)
        composeRule.waitForText("Kalenda ya\nsikukuu")
        composeRule.onNodeWithText("Kalenda ya\nsikukuu").performClick()
        // Calendar.MONTH counts from 0, so 11 minus it is the number of forward taps to December:
        // in March (2) that is 9 taps, and in December none.
        repeat(11 - Calendar.getInstance().get(Calendar.MONTH)) { composeRule.onNodeWithContentDescription("Mwezi ujao").performClick() }
        composeRule.waitForText("Desemba $year")
        composeRule.waitForText("Noeli")
        // Waiting for the loading text to disappear makes sure the whole festival list has arrived
        // before a second festival is checked.
        composeRule.waitForNoText("Inapakua sikukuu…")
        composeRule.onNodeWithText("Mtakatifu Stefano").assertExists()
        composeRule.onNodeWithContentDescription("Maelezo").performClick()
        composeRule.waitForText("Kumbukumbu zako")
        composeRule.onNodeWithText("Funga").performClick()
        composeRule.waitForNoText("Kumbukumbu zako")

        // Index 0 takes the first node labelled 15, since more than one node may carry that text.
        composeRule.onAllNodesWithText("15")[0].performClick()
        composeRule.onNodeWithText("Kumbukumbu mpya").performTextInput("Mazoezi ya kwaya")
        composeRule.onNodeWithText("Hifadhi").performClick()
        // The wait holds until the note text shows in two nodes, not just one.
        composeRule.waitUntil(5_000) { composeRule.onAllNodesWithText("Mazoezi ya kwaya").fetchSemanticsNodes().size == 2 }
        composeRule.onNodeWithText("Funga").performClick()

        composeRule.onNodeWithText("Noeli").performClick()
        composeRule.waitForText("Kuzaliwa kwa Bwana Yesu Kristo.")
        composeRule.onNodeWithText("Funga").performClick()
        composeRule.waitForNoText("Kuzaliwa kwa Bwana Yesu Kristo.")

        composeRule.onNodeWithContentDescription("Mwezi ujao").performClick()
        composeRule.waitForText("Mwaka Mpya")
        // The next month, January, must not list the note saved on 15 December.
        composeRule.onNodeWithText("Mazoezi ya kwaya").assertDoesNotExist()
    }
}
