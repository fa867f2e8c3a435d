/*
 * Opens the subscription page from the home grid's last tile once the server's settings show it,
 * and reads the stored subscriptionEnable flag. With no test purchase set, tapping "Jiunge" must
 * show the failure message and leave the flag false. With a test purchase of SUBSCRIPTION_ID set
 * before opening, the page must report the subscription and set the flag to true.
 */
package com.velrovan.bibliatakatifuinswahili

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient
import com.velrovan.bibliatakatifuinswahili.view.subscription.SUBSCRIPTION_ID
import com.velrovan.bibliatakatifuinswahili.view.utils
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J37: the subscription tile asks the billing stand-in, which leaves the user unpaid. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SubscriptionTest {
    private val composeRule = createAndroidComposeRule<MainActivity>()
    @get:Rule val rules: RuleChain = RuleChain.outerRule(ServerRule()).around(PrefsRule("onboarding" to true)).around(composeRule)

    private fun subscribed() = utils.sharedHelper.getBoolean(ApplicationProvider.getApplicationContext(), utils.subscriptionEnable)

    /**
     * The test purchase is set on BillingClient itself, not on an instance, so it is cleared after
     * each test so that it does not carry into the next one.
     */
    @After fun noPurchase() = BillingClient.setTestPurchase(null)

    private fun openSubscription() {
        // The tile is the grid's last, shown once the server's settings enable it.
        composeRule.waitUntil(15_000) {
            // Scrolling throws until a vertically scrollable node exists and holds the tile, so
            // failures are swallowed and retried until it succeeds or 15 s pass.
            runCatching {
                composeRule.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
                    .performScrollToNode(hasText("Usajili"))
            }.isSuccess
        }
        composeRule.onNodeWithText("Usajili").performClick()
        composeRule.waitForText("Jiunge ili usome Biblia bila matangazo.")
    }

    @Test fun subscribingWithoutPayingLeavesTheAdsOn() {
        openSubscription()
        composeRule.onNodeWithText("Hujajiunga bado.").assertExists()
        composeRule.onNodeWithText("Jiunge").performClick()
        composeRule.waitForText("Malipo hayakukamilika.")
        assertFalse(subscribed())
    }

    @Test fun aPurchaseTheStoreReportsTurnsTheAdsOff() {
        // Set before the page opens, so the purchase check made when the page loads already sees
        // it.
        BillingClient.setTestPurchase(SUBSCRIPTION_ID)
        openSubscription()
        composeRule.waitForText("Umejiunga: hakuna matangazo.")
        assertTrue(subscribed())
    }
}
