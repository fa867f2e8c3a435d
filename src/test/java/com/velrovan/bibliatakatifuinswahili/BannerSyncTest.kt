package com.velrovan.bibliatakatifuinswahili

import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import com.velrovan.bibliatakatifuinswahili.view.HomeBannerAPI
import com.velrovan.bibliatakatifuinswahili.view.utils
import com.velrovan.bibliatakatifuinswahili.viewModel.home_banner_festival_viewmodel
import java.text.SimpleDateFormat
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The daily banner sync and the banner filters of the home header. */
@RunWith(RobolectricTestRunner::class)
class BannerSyncTest {
    @get:Rule val server = ServerRule()

    private val activity = Robolectric.buildActivity(MainActivity::class.java).create().get()
    private val banners = home_banner_festival_viewmodel(activity.application)

    private fun syncAndWait(done: () -> Boolean) {
        HomeBannerAPI(activity, mutableStateOf(false), banners)
        repeat(100) {
            if (done()) return
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    // Off a device Retrofit answers on its own thread; "Banner" is the last thing the sync writes.
    private fun synced() = utils.sharedHelper.getString(activity, "Banner") == "Values"

    @Test fun syncStoresTheServersBannersUpdatesThemInPlaceTheNextDayAndDatedOnesShowInTheirWindow() {
        syncAndWait(::synced)

        assertEquals("Values", utils.sharedHelper.getString(activity, "Banner"))
        assertEquals(setOf("11", "12", "13", "14"), utils.sharedHelper.getList(activity, "bannerArray").toSet())
        // The subscription banner (type 3) is not shown; the English one was never sent.
        val shown = banners.displayAllBaners("3", "4")
        assertEquals(listOf("11", "12", "13"), shown.map { it.banner_id })
        assertEquals("Pasaka", banners.getSingleBannerId("12").banner_name)

        // The next day the gates open again; the same banners keep their rows and local ids.
        val yesterday = System.currentTimeMillis() - 24 * 60 * 60 * 1000L
        utils.sharedHelper.putLong(activity, "onetimeapicallbannertimestrampapi", yesterday)
        utils.sharedHelper.putString(activity, "Banner", "")
        syncAndWait(::synced)
        assertTrue(utils.sharedHelper.getLong(activity, "onetimeapicallbannertimestrampapi") > yesterday)
        assertEquals(shown.map { it.id }, banners.displayAllBaners("3", "4").map { it.id })

        // A dated banner shows only between its start and end days; a skipped type never.
        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        assertNotNull(banners.displaySingleBaner(day.parse("2030-06-01")!!.time, "3", "4", "13"))
        assertNotNull(banners.displaySingleBaner(day.parse("2035-12-31")!!.time + 60_000, "3", "4", "13"))
        assertNull(banners.displaySingleBaner(day.parse("2025-12-31")!!.time, "3", "4", "13"))
        assertNull(banners.displaySingleBaner(day.parse("2036-01-01")!!.time, "3", "4", "13"))
        assertNull(banners.displaySingleBaner(System.currentTimeMillis(), "3", "4", "14"))
    }
}
