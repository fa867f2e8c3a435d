package com.velrovan.bibliatakatifuinswahili.Utils

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.foundation.layout.fillMaxWidth
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.velrovan.bibliatakatifuinswahili.view.BannerAdStaus

/**
 * Facebook banners. ads_Controller decides whether a banner may show; this only shows it.
 */
object FacebookAds {
    /** A banner of the given size ("BANNER" or "MEDIUM_RECTANGLE") for the placement adsID. */
    @Composable
    fun FacebookBanner(context: Context, needCallback: Boolean, bannerSize: String, status: BannerAdStaus, adsID: String) {
        val adView = remember(adsID, bannerSize) {
            AdView(context, adsID, if (bannerSize == "MEDIUM_RECTANGLE") AdSize.RECTANGLE_HEIGHT_250 else AdSize.BANNER_HEIGHT_50)
        }
        DisposableEffect(adView) {
            adView.loadAd()
            onDispose { adView.destroy() }
        }
        AndroidView(factory = { adView }, modifier = Modifier.fillMaxWidth().testTag("banner ad"))
    }
}
