/*
 * Opens each web page from the menu, reads the address its WebView loaded and fetches that address
 * with URL.readText to check the page's h1 heading. This way the test checks both the route and
 * what is served there. waitForPage polls the activity's view tree for the first WebView and reads
 * ShadowWebView's last loaded URL. The last step replaces the activity's content with commentview
 * alone and checks the commentary query and its heading.
 */
package com.velrovan.bibliatakatifuinswahili

import android.webkit.WebView
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.core.view.allViews
import androidx.navigation.compose.rememberNavController
import com.velrovan.bibliatakatifuinswahili.view.commentview
import java.net.URL
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The address the shown WebView loaded, once it is the one that ends with [page]. */
fun AndroidComposeTestRule<*, MainActivity>.waitForPage(page: String): String {
    var url: String? = null
    // url is set on each poll, and waitUntil stops only once it ends with page, so the !! below
    // holds. On timeout, waitUntil throws instead.
    waitUntil(15_000) {
        url = activity.window.decorView.allViews.filterIsInstance<WebView>().firstOrNull()?.let { shadowOf(it).lastLoadedUrl }
        url?.endsWith(page) == true
    }
    return url!!
}

/** J15: the menu's web pages and the verse commentary are the replacement server's pages. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class WebPagesTest {
    private val composeRule = createAndroidComposeRule<MainActivity>()
    @get:Rule val rules: RuleChain = RuleChain.outerRule(ServerRule())
        .around(PrefsRule("onboarding" to true, "HOMESCREEN" to "menu")).around(composeRule)

    /** Taps an item of the menu, or of a screen without a scrolling list. */
    private fun tap(item: String) {
        // Waits for either the item or a scrolling list. If the item is not composed yet, the
        // first scrolling list is scrolled to it before the tap.
        composeRule.waitUntil(15_000) {
            composeRule.onAllNodes(hasText(item) or hasScrollToNodeAction()).fetchSemanticsNodes().isNotEmpty()
        }
        if (composeRule.onAllNodes(hasText(item)).fetchSemanticsNodes().isEmpty()) {
            composeRule.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(hasText(item))
        }
        composeRule.onNodeWithText(item).performClick()
    }

    private fun open(item: String, page: String, heading: String) {
        tap(item)
        assertTrue(URL(composeRule.waitForPage(page)).readText().contains("<h1>$heading</h1>"))
    }

    @Test fun menuItemsOpenTheServersPagesAndTheCommentaryIsTheVersesOwn() {
        goOnline(composeRule.activity)
        open("Kuhusu sisi", "pages/about.html", "Kuhusu sisi")
        composeRule.back()
        // "Kisheria" opens a submenu with the privacy and terms items. The two backs after terms
        // leave the page and then that submenu.
        tap("Kisheria")
        open("Sera ya faragha", "pages/privacy.html", "Sera ya faragha")
        composeRule.back()
        open("Masharti na vigezo", "pages/terms.html", "Masharti na vigezo")
        composeRule.back()
        composeRule.back()
        // Support and FAQ share one route; the item tapped picks the page.
        open("Ongea na msaada", "pages/support.html", "Huduma kwa wateja")
        // Besides the page's h1, the app's own screen shows this heading as text.
        composeRule.onNodeWithText("Huduma kwa wateja").assertExists()
        composeRule.back()
        open("FAQ", "pages/faq.html", "FAQ")

        // The reading screen counts from 0: book 42, chapter 2, verse 15 is John 3:16.
        composeRule.runOnUiThread {
            composeRule.activity.setContent { commentview(composeRule.activity, rememberNavController(), "42", "2", "15") }
        }
        assertTrue(URL(composeRule.waitForPage("commentary?book=42&chapter=2&verse=15")).readText().contains("<h1>Yohana 3:16</h1>"))
    }
}
