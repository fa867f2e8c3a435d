/*
 * Runs MainActivity with no prefs set up, so the first-run onboarding appears after the splash.
 * The test taps "Anza", waits for the home menu's "Agano la Kale", and checks that the
 * "onboarding" flag has been stored.
 */
package com.velrovan.bibliatakatifuinswahili

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasText
import com.velrovan.bibliatakatifuinswahili.view.utils
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J1: splash, then onboarding on the first run, then the home menu. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test fun firstRunGoesThroughOnboardingToTheHomeMenu() {
        // The wait counts matching nodes rather than fetching one node, so it keeps polling
        // without failing while the splash is still showing.
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("Anza")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Anza").performClick()
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("Agano la Kale")).fetchSemanticsNodes().isNotEmpty() }
        assertTrue(utils.sharedHelper.getBoolean(rule.activity, "onboarding"))
    }
}
