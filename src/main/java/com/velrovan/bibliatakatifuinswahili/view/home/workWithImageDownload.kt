package com.velrovan.bibliatakatifuinswahili.view.home

import com.velrovan.bibliatakatifuinswahili.MainActivity
import com.velrovan.bibliatakatifuinswahili.apiServices.Api
import com.velrovan.bibliatakatifuinswahili.databases.bibleDatabase
import com.velrovan.bibliatakatifuinswahili.model.popupimage
import com.velrovan.bibliatakatifuinswahili.view.utils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Whether this run of the app has asked for the popup images already. */
private var popupImagesRequested = false

/**
 * Stores the server's popup images for the app id in pref POPUP_IMAGE_APPID, once per run of the
 * app. Images stored before keep their row, so an image shown once stays marked.
 */
fun workWithImageDownload(mainActivity: MainActivity) {
    val appId = utils.sharedHelper.getString(mainActivity, "POPUP_IMAGE_APPID")
    if (appId.isNullOrEmpty() || popupImagesRequested) return
    popupImagesRequested = true
    val dao = bibleDatabase.getInstance(mainActivity).popupimageDao()
    Api.liveserverolybible().getPopupImages(appId).enqueue(object : Callback<popupimage> {
        override fun onResponse(call: Call<popupimage>, response: Response<popupimage>) {
            val body = response.body() ?: return
            if (body.result != "1") return
            for (image in body.data) {
                if (dao.countOf(image.image_id) == 0) dao.insert(image.copy(id = 0, loaded = false))
            }
        }

        override fun onFailure(call: Call<popupimage>, t: Throwable) {
            popupImagesRequested = false
        }
    })
}
