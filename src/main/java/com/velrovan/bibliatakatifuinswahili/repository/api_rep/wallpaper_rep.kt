/*
 * Fetches wallpaper categories for an app and the images in one category through the Api client
 * from Api.liveserverolybible(), returning Calls that have not yet run.
 */
package com.velrovan.bibliatakatifuinswahili.repository.api_rep

import com.velrovan.bibliatakatifuinswahili.apiServices.Api
import com.velrovan.bibliatakatifuinswahili.model.imagecatapp
import com.velrovan.bibliatakatifuinswahili.model.imagecatergories
import retrofit2.Call

class wallpaper_rep() {
    /**
     * It is set in init from the same factory productRepository uses, so it is ready before any
     * method call.
     */
    lateinit var wallpaperApiObj: Api
    init {
        wallpaperApiObj = Api.liveserverolybible()
    }

    fun wallpaperCategoryrep(appid: String): Call<imagecatapp> {
        return wallpaperApiObj.Wallpaper_cat(appid)
    }
    /**
     * This and verseeditorApicall issue the identical Image_Show request for a category id.
     */
    fun listofwallpapersformcategory(categoryid: String): Call<imagecatergories> {
        return wallpaperApiObj.Image_Show(categoryid)
    }
    fun verseeditorApicall(categoryid: String): Call<imagecatergories> {
       return wallpaperApiObj.Image_Show(categoryid)
    }
}
