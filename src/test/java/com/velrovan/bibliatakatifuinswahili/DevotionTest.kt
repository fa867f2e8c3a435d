package com.velrovan.bibliatakatifuinswahili

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J23–J25: miracle prayers, popular verses and praises from the server, each from its home tile. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class DevotionTest {
    private val composeRule = createAndroidComposeRule<MainActivity>()
    @get:Rule val rules: RuleChain = RuleChain.outerRule(ServerRule()).around(PrefsRule("onboarding" to true)).around(composeRule)

    private fun tap(text: String) {
        composeRule.waitUntil(15_000) { composeRule.onAllNodes(hasText(text)).fetchSemanticsNodes().size == 1 }
        composeRule.onNodeWithText(text).performClick()
    }

    @Test fun miraclePrayerOpensFromTheList() {
        tap("Maombi ya miujiza")
        tap("Maombi ya ulinzi")
        composeRule.waitForText("Baba wa mbinguni, unilinde mimi na nyumba yangu mchana na usiku. Uwe ngome yangu na kimbilio langu. Amina.")
    }

    @Test fun popularVersesOfTheChosenCategory() {
        tap("Mistari maarufu")
        tap("Faraja")
        composeRule.waitForText("Zaburi 23:4")
        composeRule.onNodeWithText("Bwana ndiye mchungaji wangu, Sitapungukiwa na kitu.").assertExists()
        composeRule.onNodeWithText("Yohana 3:16").assertDoesNotExist()
    }

    @Test fun praisesOfTheChosenCategory() {
        tap("Sifa")
        tap("Sifa za shukrani")
        composeRule.waitForText("Asante Baba kwa uzima, kwa chakula na kwa neema yako.")
        composeRule.onNodeWithText("Wewe ni mwema").assertDoesNotExist()
    }
}
