package com.velrovan.bibliatakatifuinswahili.model

/**
 * The server's settings for this app: which modules are on and their category or app ids, and
 * which banner ads it shows.
 */
data class appsettings(val result: String, val data: List<appsettingsData>)

data class appsettingsData(
    val imagecatid: String,
    val textcatid: String,
    val videocatid: String,
    val wallcatid: String,
    val BibleStoryAppId: String,
    val SUBSCRIPTIONISENABLE: String,
    val PRODUCT_IS_ENABLE: Int,
    val readingplanisenable: Int,
    val THOUSANR_PARISES_APP_ID: Int,
    val POPULARVERSEAPPID: Int,
    val POPUP_IMAGE_APPID: String,
    val adsType: String,
    val mutipleBannerId: String
)
