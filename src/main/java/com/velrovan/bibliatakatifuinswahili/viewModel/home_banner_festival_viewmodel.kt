package com.velrovan.bibliatakatifuinswahili.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.bibliatakatifuinswahili.apiServices.Api
import com.velrovan.bibliatakatifuinswahili.databases.bibleDatabase
import com.velrovan.bibliatakatifuinswahili.model.homebanner
import com.velrovan.bibliatakatifuinswahili.model.homebannerData
import java.text.SimpleDateFormat
import java.util.Locale
import retrofit2.Call

/**
 * Home banners: fetched from the banner server and kept in the homebanner table.
 */
class home_banner_festival_viewmodel(application: Application) : AndroidViewModel(application) {
    private val dao = bibleDatabase.getInstance(application).homebannerDao()

    fun gethomebannerApi(packageName: String, lang: String): Call<homebanner?> =
        Api.liveserverolybible().gethomebanner(packageName, lang)

    /** Stored banners whose type is neither of the two given. */
    fun displayAllBaners(skipType1: String, skipType2: String): List<homebannerData> = dao.getAll(skipType1, skipType2)

    /** The banner, when its type is not skipped and now falls between its start and end dates. */
    fun displaySingleBaner(now: Long, skipType1: String, skipType2: String, bannerId: String): homebannerData? {
        val banner = dao.get(bannerId) ?: return null
        if (banner.banner_type == skipType1 || banner.banner_type == skipType2) return null
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val start = runCatching { format.parse(banner.banner_start_date)!!.time }.getOrNull() ?: return null
        // The end date counts as a whole day.
        val end = runCatching { format.parse(banner.banner_end_date)!!.time + 24 * 60 * 60 * 1000L }.getOrNull() ?: return null
        return if (now in start until end) banner else null
    }

    fun checkBannerId(bannerId: String): Boolean = dao.get(bannerId) != null
    fun getSingleBannerId(bannerId: String): homebannerData = dao.get(bannerId)!!
    fun insertbanner(banner: homebannerData) = dao.insert(banner)
    fun updatebanner(banner: homebannerData) = dao.update(banner)
}
