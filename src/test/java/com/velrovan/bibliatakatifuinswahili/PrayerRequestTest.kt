/*
 * Exercises prayer requests as user u1, whose id PrefsRule stores before MainActivity starts, with
 * ServerRule outermost. post() types into the screen's single text field, sends it and waits for
 * the text to appear. The first test posts a request, opens it and comments on it. The second
 * edits its own request and then deletes it through the options menu.
 */
package com.velrovan.bibliatakatifuinswahili

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J26: the signed-in user posts a request and a comment, and edits and deletes their own posts. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PrayerRequestTest {
    private val composeRule = createAndroidComposeRule<MainActivity>()
    @get:Rule val rules: RuleChain =
        RuleChain.outerRule(ServerRule()).around(PrefsRule("onboarding" to true, "user_id" to "u1")).around(composeRule)

    private fun post(text: String) {
        // onNode with hasSetTextAction needs exactly one editable field on screen; with none or
        // several it fails.
        composeRule.onNode(hasSetTextAction()).performTextInput(text)
        composeRule.onNodeWithText("Tuma").performClick()
        composeRule.waitForText(text)
    }

    @Test fun postedRequestIsListedAndTakesAComment() {
        composeRule.tapWhenAlone("Maombi")
        composeRule.waitForText("Naomba mniombee mama yangu apone.")
        post("Mniombee safari yangu")
        // Exactly one Chaguo button must exist once the new request is listed beside the seeded
        // ones.
        composeRule.onAllNodesWithContentDescription("Chaguo").assertCountEquals(1)
        composeRule.tapWhenAlone("Mniombee safari yangu")
        // The opened request must show the no-comments text before the first comment is posted.
        composeRule.waitForText("Hakuna kitu hapa bado")
        post("Amina, Bwana akulinde")
        composeRule.back()
        // After going back, two nodes must contain Maoni: 1 as a substring. waitUntil polls for
        // this for up to 15 seconds.
        composeRule.waitUntil(15_000) { composeRule.onAllNodes(hasText("Maoni: 1", substring = true)).fetchSemanticsNodes().size == 2 }
    }

    @Test fun ownRequestIsEditedThenDeletedThroughItsMenu() {
        composeRule.tapWhenAlone("Maombi")
        composeRule.waitForText("Mniombee nipate kazi.")
        post("Ombi la kwanza")
        // Index 0 is taken to be the options button of the request just posted.
        composeRule.onAllNodesWithContentDescription("Chaguo")[0].performClick()
        composeRule.tapWhenAlone("Edit")
        composeRule.onNode(hasSetTextAction()).performTextReplacement("Ombi jipya")
        composeRule.onNodeWithText("Tuma").performClick()
        composeRule.waitForText("Ombi jipya")
        // Both waits are needed: the new text must appear and the old text must be gone, which
        // shows that the edit replaced the post instead of adding one.
        composeRule.waitForNoText("Ombi la kwanza")
        composeRule.onAllNodesWithContentDescription("Chaguo")[0].performClick()
        composeRule.tapWhenAlone("Delete")
        composeRule.waitForNoText("Ombi jipya")
        // The seeded request remains, so the delete removed only the user's own post.
        composeRule.onNodeWithText("Mniombee nipate kazi.").assertExists()
    }
}
