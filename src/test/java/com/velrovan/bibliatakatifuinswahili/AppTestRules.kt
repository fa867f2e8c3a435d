package com.velrovan.bibliatakatifuinswahili

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.velrovan.bibliatakatifuinswahili.view.utils
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import server.BibleServer

/** Runs the replacement server on a free port and points the app at it. */
class ServerRule : ExternalResource() {
    lateinit var server: BibleServer
    override fun before() {
        server = BibleServer(0).start()
        System.setProperty("bible.server", "http://127.0.0.1:${server.port()}/")
    }
    override fun after() {
        server.stop()
        System.clearProperty("bible.server")
    }
}

/** Stores preferences before the activity starts, as an earlier run of the app would have. */
class PrefsRule(private vararg val values: Pair<String, Any>) : ExternalResource() {
    override fun before() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        for ((key, value) in values) when (value) {
            is Boolean -> utils.sharedHelper.putBoolean(context, key, value)
            is Int -> utils.sharedHelper.putInt(context, key, value)
            is Long -> utils.sharedHelper.putLong(context, key, value)
            else -> utils.sharedHelper.putString(context, key, value.toString())
        }
    }
}

fun AndroidComposeTestRule<*, *>.waitForText(text: String) =
    waitUntil(15_000) { onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

fun AndroidComposeTestRule<*, *>.waitForNoText(text: String) =
    waitUntil(15_000) { onAllNodes(hasText(text)).fetchSemanticsNodes().isEmpty() }

fun AndroidComposeTestRule<*, *>.waitForDescription(description: String) =
    waitUntil(15_000) { onAllNodes(hasContentDescription(description)).fetchSemanticsNodes().isNotEmpty() }

/** Waits for the latest toast to say text; work posted to the main looper, such as a saved picture's toast, runs meanwhile. */
fun AndroidComposeTestRule<*, *>.waitForToast(text: String) =
    waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); ShadowToast.getTextOfLatestToast() == text }

/** Taps text once only one node shows it: waits out the screen change, while the screen before may still show the same text. */
fun AndroidComposeTestRule<*, *>.tapWhenAlone(text: String) {
    waitUntil(15_000) { onAllNodes(hasText(text)).fetchSemanticsNodes().size == 1 }
    onNodeWithText(text).performClick()
}

/** Presses back through the activity's dispatcher, as the phone's back button does. */
fun AndroidComposeTestRule<*, *>.back() = runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }

/** Robolectric's network has no internet capability until a test gives it one. */
fun goOnline(context: Context) {
    val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
}
