/*
 * Follows image quotes from the category list to the full-screen viewer and on to the favourites
 * list, with the images served by ServerRule. The viewer is checked by its position text, by the
 * changing description of its favourite button, by a toast after saving and by a chooser intent
 * that carries a stream URI after sharing. The favourite made there must then show in the
 * favourites list and be removable.
 */
package com.velrovan.bibliatakatifuinswahili

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J17: image quotes: categories, the grid, the viewer (swipe, favourite, save, share), the favourites. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class QuotesImageTest {
    private val composeRule = createAndroidComposeRule<MainActivity>()
    @get:Rule val rules: RuleChain = RuleChain.outerRule(ServerRule()).around(PrefsRule("onboarding" to true)).around(composeRule)

    @Test fun anImageOfACategoryIsSwipedFavouritedSavedAndSharedAndListedInTheFavourites() {
        composeRule.waitForText("Nukuu")
        composeRule.onNodeWithText("Nukuu").performClick()
        composeRule.waitForText("Upendo")
        composeRule.onNodeWithText("Upendo").performClick()
        // Waiting for the third image's description means the grid holds all three before the
        // second one is tapped.
        composeRule.waitForDescription("Upendo 3")
        composeRule.onNodeWithContentDescription("Upendo 2").performClick()
        composeRule.waitForText("2 / 3")
        // A left swipe on the root moves the viewer forward by one image, from 2 / 3 to 3 / 3.
        composeRule.onRoot().performTouchInput { swipeLeft() }
        composeRule.waitForText("3 / 3")

        composeRule.onNodeWithContentDescription("Ongeza kwenye vipendwa").performClick()
        // Once the image is a favourite, the button's description changes to Ondoa kwenye
        // vipendwa.
        composeRule.waitForDescription("Ondoa kwenye vipendwa")
        composeRule.onNodeWithContentDescription("Pakua").performClick()
        composeRule.waitForToast("Picha imehifadhiwa")
        composeRule.onNodeWithContentDescription("Shiriki").performClick()
        // peekNextStartedActivity only looks at the record, so polling with it leaves the intent
        // for nextStartedActivity to take.
        composeRule.waitUntil(15_000) { shadowOf(composeRule.activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(composeRule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        assertNotNull((chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))

        composeRule.onNodeWithContentDescription("Rudi").performClick()
        // Two Rudi taps leave the viewer and the category to reach the Nukuu za picha screen.
        composeRule.onNodeWithContentDescription("Rudi").performClick()
        composeRule.waitForText("Nukuu za picha")
        composeRule.onNodeWithContentDescription("Vipendwa").performClick()
        composeRule.waitForDescription("Ondoa kwenye vipendwa")
        composeRule.onNodeWithContentDescription("Ondoa kwenye vipendwa").performClick()
        composeRule.waitForText("Hakuna vipendwa bado")
    }
}
