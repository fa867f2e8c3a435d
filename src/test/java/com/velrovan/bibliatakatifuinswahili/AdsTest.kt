/*
 * Replaces the app's content with the banner composable and checks that the banner shows. It then
 * flips one preference at a time and expects the banner to be gone until the value is restored. A
 * last step takes the network away.
 */
package com.velrovan.bibliatakatifuinswahili

import android.app.Application
import android.net.ConnectivityManager
import android.widget.TextView
import androidx.activity.compose.setContent
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.core.view.allViews
import androidx.test.core.app.ApplicationProvider
import com.velrovan.bibliatakatifuinswahili.view.BannerAdStaus
import com.velrovan.bibliatakatifuinswahili.view.ads_Controller
import com.velrovan.bibliatakatifuinswahili.view.utils
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J39: the server's app settings turn the banner on; each of ads_Controller's gates turns it off. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AdsTest {
    private val composeRule = createAndroidComposeRule<MainActivity>()
    @get:Rule val rules: RuleChain = RuleChain.outerRule(ServerRule()).around(PrefsRule("onboarding" to true)).around(composeRule)
    private val context: Application = ApplicationProvider.getApplicationContext()

    @Test fun serverSettingsShowTheBannerUntilAGateCloses() {
        composeRule.waitForText("Kengele")
        // Robolectric's network lacks internet until a test gives it, and the banner is expected
        // only while online.
        goOnline(context)
        // Bumping round changes the key, so the banner composable is discarded and built anew
        // instead of keeping earlier state.
        val round = mutableStateOf(0)
        composeRule.activity.setContent {
            key(round.value) { ads_Controller().NearByChurchBottom_View(composeRule.activity, BannerAdStaus.MutipleBanner, Modifier) }
        }
        composeRule.onNodeWithTag("banner ad").assertExists()
        // The first TextView on screen is expected to carry the same id that mutipleBannerId is
        // restored to below.
        assertEquals("Ad 284716_biblia_banner", composeRule.activity.window.decorView.allViews.filterIsInstance<TextView>().first().text)

        // Sets one gate, rebuilds and expects no banner, then restores the value and expects the
        // banner back, so each gate is shown to close the banner on its own.
        fun closedBy(key: String, value: Any, restore: Any) {
            if (value is Boolean) utils.sharedHelper.putBoolean(context, key, value) else utils.sharedHelper.putString(context, key, value as String)
            round.value++
            composeRule.onNodeWithTag("banner ad").assertDoesNotExist()
            if (restore is Boolean) utils.sharedHelper.putBoolean(context, key, restore) else utils.sharedHelper.putString(context, key, restore as String)
            round.value++
            composeRule.onNodeWithTag("banner ad").assertExists()
        }
        // A subscription, adsType "1" and an empty banner id each hide the banner; false, "2" and
        // the id each bring it back.
        closedBy(utils.subscriptionEnable, true, false)
        closedBy(utils.adsType, "1", "2")
        closedBy(utils.mutipleBannerId, "", "284716_biblia_banner")

        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        // Null capabilities make the active network look offline; this step runs last because
        // nothing restores the network.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, null)
        round.value++
        composeRule.onNodeWithTag("banner ad").assertDoesNotExist()
    }
}
