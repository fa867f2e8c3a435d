/*
 * Draws NotificationHistory and AppActivity one above the other through setContent and checks that
 * the rows from ServerRule appear in the expected top-to-bottom order. It also checks that a row
 * titled "Other app" is absent. It then stops the server and redraws both screens under a new key,
 * so each one loads again and shows a message containing "intaneti".
 */
package com.velrovan.bibliatakatifuinswahili

import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.compose.rememberNavController
import com.velrovan.bibliatakatifuinswahili.view.AppActivity.AppActivity
import com.velrovan.bibliatakatifuinswahili.view.NotificationHistory
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J16: the notification history and the app activity are the server's lists for this app. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ServerListsTest {
    /**
     * Kept as a field so the test can stop its server partway through.
     */
    private val server = ServerRule()
    // Both lists' answers come back on the main thread, as in the app; the default test dispatcher
    // would resume them on two worker threads at once, and one list then sometimes never showed.
    @OptIn(ExperimentalTestApi::class)
    private val composeRule = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())
    @get:Rule val rules: RuleChain = RuleChain.outerRule(server).around(PrefsRule("onboarding" to true)).around(composeRule)

    /**
     * key(run) discards the previous composition when run changes, so remembered state and loads
     * start over; the weight of 1f gives each screen half the height, so both lists are on screen
     * together.
     */
    private fun showLists(run: Int) = composeRule.runOnUiThread {
        composeRule.activity.setContent {
            key(run) { Column {
                Box(Modifier.weight(1f)) { NotificationHistory(composeRule.activity, rememberNavController()) }
                Box(Modifier.weight(1f)) { AppActivity(composeRule.activity, rememberNavController()) }
            } }
        }
    }

    /**
     * Top edge of the single node showing exactly this text; it fails if the text is missing or
     * repeated.
     */
    private fun top(text: String) = composeRule.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top

    @Test fun bothListsShowThisAppsRowsNewestFirstAndSayWhenTheServerIsOut() {
        showLists(1)
        composeRule.waitForText("Heri ya Pasaka")
        composeRule.waitForText("Video mpya")
        val notifications = listOf("Heri ya Pasaka", "Mstari wa siku", "Mpango mpya wa kusoma")
        // Sorting the titles by their tops and comparing with the given order asserts that the
        // rows appear top to bottom in that order.
        assertEquals(notifications, notifications.sortedBy(::top))
        assertEquals(listOf("Video mpya", "Picha mpya za skrini"), listOf("Picha mpya za skrini", "Video mpya").sortedBy(::top))
        composeRule.onNodeWithText("Other app").assertDoesNotExist()

        // With the server stopped, every later request fails, which the redraw below relies on.
        server.server.stop()
        showLists(2)
        composeRule.waitUntil(15_000) {
            // Two matching nodes mean each screen shows its own failure message.
            composeRule.onAllNodes(hasText("intaneti", substring = true)).fetchSemanticsNodes().size == 2
        }
    }
}
