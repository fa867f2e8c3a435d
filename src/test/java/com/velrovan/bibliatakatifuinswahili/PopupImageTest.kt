package com.velrovan.bibliatakatifuinswahili

import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.unit.dp
import com.velrovan.bibliatakatifuinswahili.databases.bibleDatabase
import com.velrovan.bibliatakatifuinswahili.viewModel.popupimageEntity_viewmodel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J14: the popups store the server's images for this app and show each one once before any again. */
@RunWith(RobolectricTestRunner::class)
class PopupImageTest {
    private val composeRule = createAndroidComposeRule<MainActivity>()
    @get:Rule val rules: RuleChain = RuleChain.outerRule(ServerRule())
        .around(PrefsRule("onboarding" to true, "POPUP_IMAGE_APPID" to "9")).around(composeRule)

    /** Coil answers on the main looper, which waitUntil leaves alone. */
    private fun idleUntil(done: () -> Boolean) {
        repeat(150) { if (done()) return; Thread.sleep(100); composeRule.waitForIdle() }
        assertTrue(done())
    }

    @Test fun anImageShownOnceIsNotPickedAgainOnlineWhileUnshownOnesRemain() {
        val activity = composeRule.activity
        goOnline(activity)
        val images = bibleDatabase.getInstance(activity).popupimageDao()
        val popups = popupimageEntity_viewmodel(activity.application)
        // Each round composes the popup anew, as opening it again does.
        val round = mutableStateOf(0)
        composeRule.runOnUiThread {
            activity.setContent { key(round.value) { imagechangeforAlert(Modifier.size(200.dp), activity, popups) } }
        }
        composeRule.waitUntil(15_000) { images.count() == 3 }
        assertEquals(setOf("1", "2", "3"), images.getByLoaded(false).map { it.image_id }.toSet())

        for (shown in 1..3) {
            round.value++
            idleUntil { images.getByLoaded(true).size == shown }
        }
        // With every image shown, the next popup shows one of them again and keeps them all marked.
        round.value++
        composeRule.waitForIdle()
        assertEquals(3, images.getByLoaded(true).size)
    }
}
