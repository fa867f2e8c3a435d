/*
 * Walks MainActivity on a 411 by 891 dp Robolectric screen through the quotes of one category, in
 * a single test whose steps build on each other. The first quote is toggled three times so that it
 * ends favourited, then copied, and the second quote's picture is downloaded. The favourite left
 * by the toggles is then removed from the favourites list. Before the test, ShadowMediaPlayer is
 * given 50 ms of media with no preparation delay for any source, so the card's click sound can
 * load.
 */
package com.velrovan.bibliatakatifuinswahili

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer

/** J17: text quotes: favourite and unfavourite, copy, download as a picture, the favourites list. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class TextQuotesTest {
    private val composeRule = createAndroidComposeRule<MainActivity>()
    /**
     * RuleChain starts ServerRule, then PrefsRule, then composeRule, which launches MainActivity.
     * So both outer rules are in place before the activity starts, and they close after it.
     */
    @get:Rule val rules: RuleChain = RuleChain.outerRule(ServerRule()).around(PrefsRule("onboarding" to true)).around(composeRule)

    // Each quote's action row: favourite toggle, copy, download (their icons have no description).
    private fun action(quote: Int, action: Int) = composeRule.onAllNodesWithContentDescription("")[quote * 3 + action]

    // The phone can play the card's click sound.
    @Before fun sound() = ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(50, 0) }

    @Test fun aQuoteIsFavouritedUnfavouritedCopiedAndDownloadedAndTheFavouritesListIt() {
        composeRule.waitForText("Nukuu")
        composeRule.onNodeWithText("Nukuu").performClick()
        composeRule.waitForText("Faraja")
        composeRule.onNodeWithText("Faraja").performClick()
        composeRule.waitForText("Baada ya dhiki faraja.")

        // The index is quote * 3 + action among nodes with an empty description: action(0, 0) is
        // node 0, and action(1, 2) is node 5, the second quote's download icon.
        action(0, 0).performClick()
        composeRule.waitForToast("Imeongezwa kwenye vipendwa")
        action(0, 0).performClick()
        composeRule.waitForToast("Ondoa kwenye vipendwa")
        action(0, 0).performClick()
        composeRule.waitForToast("Imeongezwa kwenye vipendwa")

        action(0, 1).performClick()
        composeRule.waitForToast("Maandishi yamenakiliwa")
        val clipboard = composeRule.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copied text is the quote, a space, a newline, one space and a dash, the reference
        // and two trailing spaces, and it must match exactly.
        assertEquals("Bwana ndiye mchungaji wangu, sitapungukiwa na kitu. \n -Zaburi 23:1  ", clipboard.primaryClip!!.getItemAt(0).text)

        action(1, 2).performClick()
        // runCatching turns a failed display check into false, so waitUntil keeps polling for up
        // to 15 s instead of failing on the first miss.
        composeRule.waitUntil(15_000) { runCatching { composeRule.onNodeWithText("Pakua").assertIsDisplayed() }.isSuccess }
        composeRule.onNodeWithText("Pakua").performClick()
        composeRule.waitForToast("Picha imehifadhiwa")

        composeRule.onNodeWithContentDescription("Vipendwa").performClick()
        composeRule.waitForText("Bwana ndiye mchungaji wangu, sitapungukiwa na kitu.")
        composeRule.onNodeWithText("Bwana ndiye mchungaji wangu, sitapungukiwa na kitu.").performClick()
        composeRule.onNodeWithContentDescription("Ondoa kwenye vipendwa").performClick()
        composeRule.waitForText("Hakuna vipendwa bado")
    }
}
