package com.velrovan.bibliatakatifuinswahili.view

/** Which banner setting a screen's ad follows. */
enum class BannerAdStaus { MutipleBanner }

/** Banner sizes, by the name the ad SDK's size is chosen with. */
enum class FaceBookBannerSize(val bannerSize: String) { BOTTOMBANNER("BANNER") }
