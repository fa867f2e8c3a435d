/*
 * Drives the nearby-church screen with a faked device location. Location permissions are granted
 * on the Robolectric application and a GPS fix is pushed into the LocationManager shadow before
 * any screen opens, so distances are measured from that point. The test then checks the nearest
 * church and its distance, the order of the full list by screen position, and the favourite toggle
 * read through getFavSelectedItem. Last it checks the favourite view and the dial intent started
 * from the church's phone number.
 */
package com.velrovan.bibliatakatifuinswahili

import android.Manifest
import android.app.Application
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.velrovan.bibliatakatifuinswahili.view.nearbychurch.getFavSelectedItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J27: churches nearest the phone's location, one church, the favourite church and its dial. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class NearbyChurchTest {
    private val composeRule = createAndroidComposeRule<MainActivity>()
    @get:Rule val rules: RuleChain = RuleChain.outerRule(ServerRule()).around(PrefsRule("onboarding" to true)).around(composeRule)

    @Test fun churchesComeNearestFirstAndTheChosenOneBecomesTheFavouriteWhosePhoneDials() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Fine and coarse location are both granted, so a check for either permission passes
        // without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // A few km from Arusha.
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = -3.40; longitude = 36.70; time = System.currentTimeMillis()
        })
        composeRule.waitForText("Makanisa ya karibu")
        composeRule.onNodeWithText("Makanisa ya karibu").performClick()
        composeRule.waitForText("Arusha mjini")
        composeRule.onNodeWithText("3.1 km kutoka ulipo").assertExists()

        composeRule.onNodeWithContentDescription("Makanisa yote").performClick()
        composeRule.waitForText("Mwanza")
        val nearestFirst = listOf("Arusha mjini", "Moshi, Kilimanjaro", "Mwanza")
        // boundsInRoot.top gives each name's vertical position. The list is in nearestFirst order
        // only if the tops already ascend: [120, 300, 480] sorts to itself, while [300, 120, 480]
        // does not.
        val tops = nearestFirst.map { composeRule.onNodeWithText(it).fetchSemanticsNode().boundsInRoot.top }
        assertEquals(tops.sorted(), tops)
        composeRule.onNodeWithText("Moshi, Kilimanjaro").performClick()
        composeRule.waitForText("Kanisa la Kristo Mfalme")

        // The heart keeps one favourite: choosing this church, then unchoosing it, then again.
        composeRule.onNodeWithContentDescription("Kanisa langu").performClick()
        composeRule.onNodeWithContentDescription("Kanisa langu").performClick()
        // waitForIdle lets the tap's state change settle before getFavSelectedItem is read
        // directly, outside the UI.
        composeRule.waitForIdle()
        assertNull(getFavSelectedItem())
        composeRule.onNodeWithContentDescription("Kanisa langu").performClick()
        composeRule.waitForIdle()
        // After the third tap the favourite is this church again, and the test expects its
        // chruch_id to be "3".
        assertEquals("3", getFavSelectedItem()!!.chruch_id)

        composeRule.onNodeWithContentDescription("Makanisa yote").performClick()
        composeRule.waitForText("Mwanza")
        composeRule.onNodeWithContentDescription("Kanisa langu").performClick()
        // Tapping Kanisa langu on the full list opens the favourite view. That view must show this
        // distance text and Moshi, Kilimanjaro.
        composeRule.waitForText(" 71.3 km from your location")
        composeRule.onNodeWithText("Moshi, Kilimanjaro").assertExists()
        composeRule.onNodeWithText("+255272111005").performClick()
        // nextStartedActivity takes the intent this activity started from Robolectric's record. It
        // must be a dial intent, not a call, with a tel: URI of the same number.
        val dial = shadowOf(composeRule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+255272111005", dial.data.toString())
    }
}
