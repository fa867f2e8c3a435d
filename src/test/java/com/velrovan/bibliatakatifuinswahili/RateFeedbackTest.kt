/*
 * Reaches Feedback, Rate Us and More apps from the settings screen through openSetting, which
 * scrolls the single scrollable container to a title and taps it. Sending feedback must end with a
 * thank-you toast. Rate Us and More apps must start view intents, which startedStoreUri reads and
 * consumes. Last, Robolectric is told to check that an activity exists for each started intent,
 * and both store links are tapped again to show that the app keeps running.
 */
package com.velrovan.bibliatakatifuinswahili

import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import com.velrovan.bibliatakatifuinswahili.view.MORE_APPS_URL
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** J38: feedback reaches the server; rate us and more apps open the store. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class RateFeedbackTest {
    private val composeRule = createAndroidComposeRule<MainActivity>()
    @get:Rule val rules: RuleChain = RuleChain.outerRule(ServerRule())
        .around(PrefsRule("onboarding" to true, "HOMESCREEN" to "themesixhomeScreen"))
        .around(composeRule)

    private fun openSetting(title: String) {
        // onNode needs exactly one scrollable node on screen; performScrollToNode then brings the
        // title into view so it can be tapped.
        composeRule.onNode(hasScrollAction()).performScrollToNode(hasText(title))
        composeRule.onNodeWithText(title).performClick()
    }

    private fun startedStoreUri() = shadowOf(composeRule.activity).nextStartedActivity.let {
        assertEquals(Intent.ACTION_VIEW, it.action)
        // nextStartedActivity removes the intent from Robolectric's record, so each call returns a
        // link started after the previous check.
        it.dataString
    }

    @Test fun feedbackIsSentAndRateUsAndMoreAppsOpenTheStore() {
        composeRule.waitForText("Mwanzo")
        composeRule.onNodeWithContentDescription("Mipangilio").performClick()
        composeRule.waitForText("Night Mode")
        openSetting("Feedback")
        composeRule.waitForText("Tuma")
        // Matching the Maoni text together with a click action narrows the search to one node.
        composeRule.onNode(hasText("Maoni") and hasClickAction()).performTextInput("Naomba herufi kubwa zaidi")
        composeRule.onNodeWithText("Tuma").performClick()
        // Tuma disappearing shows that the feedback form closed before the toast is read.
        composeRule.waitForNoText("Tuma")
        assertEquals("Asante! Maoni yako yametumwa.", ShadowToast.getTextOfLatestToast())

        openSetting("Rate Us")
        composeRule.waitForText("Je, unaipenda programu hii? Tafadhali tupe alama.")
        composeRule.onNode(hasText("Tupe alama") and hasClickAction()).performClick()
        assertEquals("market://details?id=com.velrovan.bibliatakatifuinswahili", startedStoreUri())
        composeRule.waitForNoText("Je, unaipenda programu hii? Tafadhali tupe alama.")

        openSetting("More apps")
        assertEquals(MORE_APPS_URL, startedStoreUri())

        // With no app for web links, neither store link stops the app.
        shadowOf(composeRule.activity.application).checkActivities(true)
        openSetting("More apps")
        openSetting("Rate Us")
        composeRule.onNode(hasText("Tupe alama") and hasClickAction()).performClick()
        // The dialog must still close after the failed start.
        composeRule.waitForNoText("Je, unaipenda programu hii? Tafadhali tupe alama.")
    }
}
