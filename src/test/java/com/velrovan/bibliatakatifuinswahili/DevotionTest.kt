/*
 * Three tests each open a devotion module from its home tile with tapWhenAlone, pick one entry or
 * category, and check that its text from the server appears. Two of them also assert that text
 * from another category is absent, so a filter that lets other categories through makes them fail.
 */
package com.velrovan.bibliatakatifuinswahili

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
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
    /**
     * ServerRule wraps the other rules, so it is set up before the activity starts.
     */
    @get:Rule val rules: RuleChain = RuleChain.outerRule(ServerRule()).around(PrefsRule("onboarding" to true)).around(composeRule)

    @Test fun miraclePrayerOpensFromTheList() {
        composeRule.tapWhenAlone("Maombi ya miujiza")
        composeRule.tapWhenAlone("Maombi ya ulinzi")
        composeRule.waitForText("Baba wa mbinguni, unilinde mimi na nyumba yangu mchana na usiku. Uwe ngome yangu na kimbilio langu. Amina.")
    }

    @Test fun popularVersesOfTheChosenCategory() {
        composeRule.tapWhenAlone("Mistari maarufu")
        composeRule.tapWhenAlone("Faraja")
        composeRule.waitForText("Zaburi 23:4")
        composeRule.onNodeWithText("Bwana ndiye mchungaji wangu, Sitapungukiwa na kitu.").assertExists()
        // A verse from another category must not be listed under Faraja.
        composeRule.onNodeWithText("Yohana 3:16").assertDoesNotExist()
    }

    @Test fun praisesOfTheChosenCategory() {
        composeRule.tapWhenAlone("Sifa")
        composeRule.tapWhenAlone("Sifa za shukrani")
        composeRule.waitForText("Asante Baba kwa uzima, kwa chakula na kwa neema yako.")
        composeRule.onNodeWithText("Wewe ni mwema").assertDoesNotExist()
    }
}
