/*
 * Plays videos from a category and from the favourites, and checks playback through
 * utils.exoPlayer rather than the screen. playing polls the shared player for the wanted file and
 * the play flag. The favourite set on the player screen must appear in the favourites list, which
 * is reached after two back taps to the categories.
 */
package com.velrovan.bibliatakatifuinswahili

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.velrovan.bibliatakatifuinswahili.view.utils
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J20: video categories, their videos, the player, a favourite video played from the favourites. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class VideoTest {
    private val composeRule = createAndroidComposeRule<MainActivity>()
    @get:Rule val rules: RuleChain = RuleChain.outerRule(ServerRule()).around(PrefsRule("onboarding" to true)).around(composeRule)

    /**
     * With no player, the chain gives the string "null", which fails endsWith, so the !! is
     * reached only once a player exists. For example, playing("jioni") waits for a URI ending in
     * /videos/jioni.mp4.
     */
    private fun playing(name: String) = composeRule.waitUntil(15_000) {
        utils.exoPlayer?.mediaItem?.uri.toString().endsWith("/videos/$name.mp4") && utils.exoPlayer!!.playWhenReady
    }

    @Test fun aVideoOfACategoryPlaysAndAFavouriteVideoPlaysFromTheFavourites() {
        composeRule.waitForText("Video")
        // More than one node reads "Video", so the first is tapped.
        composeRule.onAllNodesWithText("Video")[0].performClick()
        composeRule.waitForText("Mahubiri")
        composeRule.onNodeWithText("Nyimbo za sifa").performClick()
        composeRule.waitForText("Wimbo wa jioni")
        composeRule.onNodeWithText("Wimbo wa jioni").performClick()
        playing("jioni")
        // This title is on more than one node here; tapping the first must switch playback to it.
        composeRule.onAllNodesWithText("Wimbo wa asubuhi")[0].performClick()
        playing("asubuhi")

        composeRule.onNodeWithContentDescription("Ongeza kwenye vipendwa").performClick()
        composeRule.waitForDescription("Ondoa kwenye vipendwa")
        composeRule.onNodeWithContentDescription("Rudi").performClick()
        composeRule.onNodeWithContentDescription("Rudi").performClick()
        composeRule.waitForText("Mahubiri")
        composeRule.onNodeWithContentDescription("Vipendwa").performClick()
        composeRule.waitForText("Wimbo wa asubuhi")
        playing("asubuhi")
    }
}
