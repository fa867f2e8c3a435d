/*
 * Starts from the classic menu, opens Mwanzo chapter 1 and confirms its Swahili text. It then
 * picks King James Version from the Change Bible list in the settings sheet. Finally it checks
 * that the same chapter now shows the English verse and that the choice is stored as
 * BIBLECATEGORYVALUE 1.
 */
package com.velrovan.bibliatakatifuinswahili

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.velrovan.bibliatakatifuinswahili.view.utils
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J11: the settings sheet's Change Bible lists the translations; the one chosen is kept and read. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ChangeBibleTest {
    private val composeRule = createAndroidComposeRule<MainActivity>()
    @get:Rule val rules: RuleChain =
        RuleChain.outerRule(PrefsRule("onboarding" to true, "HOMESCREEN" to "menu")).around(composeRule)

    @Test fun theChosenTranslationIsKeptAndTheChapterShowsIt() {
        composeRule.openChapter("Agano la Kale", "Mwanzo", "1")
        composeRule.waitForPart("Mungu akasema, Iwe nuru")
        composeRule.onNodeWithContentDescription("Mipangilio").performClick()
        composeRule.waitForText("Badilisha Biblia")
        composeRule.onNodeWithText("Badilisha Biblia").performClick()
        composeRule.waitForText("King James Version")
        composeRule.onNodeWithText("Biblia Takatifu (Kiswahili)").assertExists()
        composeRule.onNodeWithText("King James Version").performClick()
        composeRule.onNodeWithText("Continue").performClick()

        // waitForPart matches by substring, since the verse node holds more than this phrase.
        composeRule.waitForPart("And God said, Let there be light")
        assertEquals(1, utils.sharedHelper.getInt(composeRule.activity, "BIBLECATEGORYVALUE"))
    }
}
