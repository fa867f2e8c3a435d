/*
 * Drives the search screen from the menu home screen. A word lists Zaburi 23:1, and clearing the
 * field removes it. A phrase lists Mwanzo 1:3, and tapping that result opens Mwanzo 1 showing the
 * verse.
 */
package com.velrovan.bibliatakatifuinswahili

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J8: search lists the verses holding the word, an empty word lists none, a result opens its chapter. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class VerseSearchTest {
    private val composeRule = createAndroidComposeRule<MainActivity>()
    @get:Rule val rules: RuleChain =
        RuleChain.outerRule(PrefsRule("onboarding" to true, "HOMESCREEN" to "menu")).around(composeRule)

    @Test fun searchListsVersesWithTheWordAndOpensTheChapter() {
        composeRule.waitForText("Tafuta")
        composeRule.onNodeWithText("Tafuta").performClick()
        composeRule.waitForText("search verse here")
        // hasSetTextAction finds the search field, and onNode needs it to be the only editable
        // node.
        composeRule.onNode(hasSetTextAction()).performTextInput("mchungaji")
        composeRule.waitForText("Zaburi 23:1")
        composeRule.onNode(hasSetTextAction()).performTextClearance()
        // An empty field must list no results, so the earlier hit has to disappear.
        composeRule.waitForNoText("Zaburi 23:1")

        composeRule.onNode(hasSetTextAction()).performTextInput("Iwe nuru")
        composeRule.waitForText("Mwanzo 1:3")
        composeRule.onNodeWithText("Mwanzo 1:3").performClick()
        composeRule.waitForText("Mwanzo 1")
        // The chapter's verse node holds more than this phrase, hence a part match.
        composeRule.waitForPart("Mungu akasema, Iwe nuru")
    }
}
