/*
 * Swipes through the home banner carousel and taps three banners, checking what each kind does. A
 * web banner opens its page, a festival banner shows its date and name, and a video banner plays
 * in a dialog. The test walks the carousel left twice and then right twice, so it depends on the
 * order in which the server's banners are shown. The player is checked through the shared utils
 * fields: whether the view is attached and whether playWhenReady is set show that the dialog
 * opened, then closed, and that the video paused.
 */
package com.velrovan.bibliatakatifuinswahili

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.swipeRight
import androidx.test.espresso.Espresso
import com.velrovan.bibliatakatifuinswahili.view.utils
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J13: a tap on a home banner opens its web page, shows its festival or plays its video, by its type. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class BannerTapTest {
    private val composeRule = createAndroidComposeRule<MainActivity>()
    /**
     * ServerRule is outermost and wraps PrefsRule, so both are set up before the compose rule
     * launches the activity.
     */
    @get:Rule val rules: RuleChain = RuleChain.outerRule(ServerRule()).around(PrefsRule("onboarding" to true)).around(composeRule)

    private fun banner(name: String) = composeRule.onNodeWithContentDescription(name)

    @Test fun eachBannerTypeDoesItsOwnThing() {
        goOnline(composeRule.activity)
        composeRule.waitForDescription("Krismasi")
        // Swiping left moves the carousel to the next banner; the test waits for that banner's
        // description before tapping it, so the tap lands on the new page and not the old one.
        banner("Krismasi").performTouchInput { swipeLeft() }
        composeRule.waitForDescription("Pasaka")
        banner("Pasaka").performClick()
        composeRule.waitForPage("/pages/pasaka.html")
        composeRule.back()

        composeRule.waitForDescription("Pasaka")
        banner("Pasaka").performTouchInput { swipeLeft() }
        composeRule.waitForDescription("Pentekoste")
        banner("Pentekoste").performClick()
        composeRule.waitForText("24-05")
        composeRule.onNodeWithText("Pentekoste").assertExists()
        Espresso.pressBack()
        composeRule.waitForNoText("24-05")

        banner("Pentekoste").performTouchInput { swipeRight() }
        composeRule.waitForDescription("Pasaka")
        banner("Pasaka").performTouchInput { swipeRight() }
        composeRule.waitForDescription("Krismasi")
        banner("Krismasi").performClick()
        composeRule.waitForIdle()
        assertTrue(utils.playerView!!.isAttachedToWindow)
        assertTrue(utils.exoPlayer!!.mediaItem.uri.toString().endsWith("/videos/krismasi.mp4"))
        assertTrue(utils.exoPlayer!!.playWhenReady)
        // Back closes the player dialog and pauses the video.
        Espresso.pressBack()
        composeRule.waitForIdle()
        assertFalse(utils.playerView!!.isAttachedToWindow)
        assertFalse(utils.exoPlayer!!.playWhenReady)
    }
}
