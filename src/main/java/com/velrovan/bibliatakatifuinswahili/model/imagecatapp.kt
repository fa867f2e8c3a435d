package com.velrovan.bibliatakatifuinswahili.model

/**
 * The categories of one of the server's apps: image quotes, text quotes, videos or wallpapers,
 * each under the app id that the app settings give it.
 */
data class imagecatapp(val result: String, val data: List<imagecatappData>)

data class imagecatappData(val category_id: String, val app_id: String, val category_name: String, val category_image: String)
