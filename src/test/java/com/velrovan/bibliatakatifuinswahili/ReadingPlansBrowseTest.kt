/*
 * Drives MainActivity through the reading plan screens with onboarding already marked done and
 * ServerRule answering the app's requests. The test opens the plans hub, picks one category and
 * checks that only its plans show. It compares the vertical positions of two cards to tell the
 * grid layout from the list layout. It then checks the all-plans page, and finally a search typed
 * in upper case.
 */
package com.velrovan.bibliatakatifuinswahili

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.velrovan.bibliatakatifuinswahili.view.readingplans.gridandlist_helper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J21: the plans' hub, a category's plans as a grid or a list, all plans, and the plan search. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ReadingPlansBrowseTest {
    private val composeRule = createAndroidComposeRule<MainActivity>()
    /**
     * ServerRule is the outer rule and wraps PrefsRule, which wraps the compose rule, so the
     * server and the stored prefs are ready before the activity launches and are torn down after
     * it.
     */
    @get:Rule val rules: RuleChain = RuleChain.outerRule(ServerRule()).around(PrefsRule("onboarding" to true)).around(composeRule)

    /**
     * Top edge, in root coordinates, of the one node showing exactly this text; fetchSemanticsNode
     * fails the test if no node or more than one node matches.
     */
    private fun top(text: String) = composeRule.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top

    @Test fun hubShowsCategoriesAndPlansACategoryItsOwnAsGridOrListAndSearchFindsByWord() {
        composeRule.waitForText("Mipango ya kusoma")
        goOnline(composeRule.activity)
        composeRule.onNodeWithText("Mipango ya kusoma").performScrollTo().performClick()
        composeRule.waitForText("Njia ya Upendo")
        composeRule.onNodeWithText("Upendo").assertExists()

        composeRule.onNodeWithText("Imani").performClick()
        composeRule.waitForText("Habari Njema")
        composeRule.onNodeWithText("Zaburi za Faraja").assertDoesNotExist()
        // Two cards a row in the grid; one plan under the other in the list.
        assertEquals(top("Mwanzo wa Yote"), top("Habari Njema"))
        // Picks the second node whose content description is empty, so adding or reordering such
        // icons above it changes what is clicked.
        composeRule.onAllNodesWithContentDescription("")[1].performClick()
        composeRule.waitForIdle()
        // Read straight after the click, the flag must be false, and the two cards must then sit
        // at different heights.
        assertFalse(gridandlist_helper)
        assertNotEquals(top("Mwanzo wa Yote"), top("Habari Njema"))

        composeRule.back()
        composeRule.onNodeWithText("Ona yote").performClick()
        composeRule.waitForText("Zaburi za Faraja")
        composeRule.onNodeWithText("Njia ya Upendo").assertExists()

        composeRule.back()
        composeRule.onNodeWithContentDescription("Tafuta mpango").performClick()
        // The query is upper case while the plan title is not, so finding the plan shows that the
        // search ignores case.
        composeRule.onNode(hasSetTextAction()).performTextInput("ZABURI")
        composeRule.waitForText("Zaburi za Faraja")
        composeRule.onNodeWithText("Habari Njema").assertDoesNotExist()
    }
}
