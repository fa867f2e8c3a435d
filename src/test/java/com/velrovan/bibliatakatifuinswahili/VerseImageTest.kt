package com.velrovan.bibliatakatifuinswahili

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.LifecycleRegistry
import androidx.navigation.NavController
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** J19: the verse image editor, as the reading screen's verse popup opens it: pick a background, save, share. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class VerseImageTest {
    private val composeRule = createAndroidComposeRule<MainActivity>()
    @get:Rule val rules: RuleChain = RuleChain.outerRule(ServerRule()).around(PrefsRule("onboarding" to true)).around(composeRule)

    // The app's NavController, found among the observers of the activity's lifecycle (it watches it).
    private fun navController(): NavController {
        val observers = LifecycleRegistry::class.java.getDeclaredField("observerMap")
            .apply { isAccessible = true }.get(composeRule.activity.lifecycle) as Iterable<Map.Entry<*, *>>
        return observers.firstNotNullOf { (observer, _) ->
            observer!!.javaClass.declaredFields.firstOrNull { it.type == NavController::class.java }
                ?.apply { isAccessible = true }?.get(observer) as NavController?
        }
    }

    // The picture is saved on the main thread once it has been fetched.
    private fun waitForToast(text: String) =
        composeRule.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); ShadowToast.getTextOfLatestToast() == text }

    @Test fun theFirstVerseIsDrawnOnTheChosenBackgroundThenSavedAndShared() {
        composeRule.waitForText("Agano la Kale")
        // The route the verse popup navigates to for verse 0 of chapter 0 of book 0.
        composeRule.runOnUiThread { navController().navigate("quotesImagecategory /0 /0 /0") }
        composeRule.waitForText("Hapo mwanzo Mungu aliziumba mbingu na nchi.\n\nMwanzo 1:1")
        composeRule.waitUntil(15_000) {
            composeRule.onAllNodesWithContentDescription("Chagua picha ya nyuma 2").fetchSemanticsNodes().isNotEmpty()
        }
        composeRule.onNodeWithContentDescription("Chagua picha ya nyuma 2").performClick()
        composeRule.waitForText("Hifadhi")
        composeRule.onNodeWithText("Hapo mwanzo Mungu aliziumba mbingu na nchi.\n\nMwanzo 1:1").assertExists()
        composeRule.onNodeWithText("Hifadhi").performClick()
        waitForToast("Picha imehifadhiwa")
        composeRule.onNodeWithText("Shiriki").performClick()
        composeRule.waitUntil(15_000) { shadowOf(composeRule.activity).peekNextStartedActivity() != null }
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(composeRule.activity).nextStartedActivity.action)
    }
}
