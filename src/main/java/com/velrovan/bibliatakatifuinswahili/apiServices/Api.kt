package com.velrovan.bibliatakatifuinswahili.apiServices

import com.velrovan.bibliatakatifuinswahili.model.appsettings
import com.velrovan.bibliatakatifuinswahili.model.deleteaccount
import com.velrovan.bibliatakatifuinswahili.model.homebanner
import com.velrovan.bibliatakatifuinswahili.model.popupimage
import com.velrovan.bibliatakatifuinswahili.model.syncresult
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The app's server calls. Every answer is {"result":"1","data":[…]}.
 */
interface Api {
    @GET("homebanner")
    fun gethomebanner(@Query("package_name") packageName: String, @Query("lang") lang: String): Call<homebanner?>

    @GET("appsettings")
    fun getAppSettings(@Query("package_name") packageName: String): Call<appsettings>

    @GET("deleteaccount")
    fun deleteAccount(@Query("user_id") userId: String): Call<deleteaccount>

    @GET("popupimages")
    fun getPopupImages(@Query("app_id") appId: String): Call<popupimage>

    // B: Bible text (J5–J11)
    @GET("socialservice")
    fun socialServiceAddData(
        @Query("user_id") userId: String, @Query("type") type: String, @Query("device_id") deviceId: String,
        @Query("device_type") deviceType: String, @Query("app_name") appName: String, @Query("note") note: String,
        @Query("color") color: String, @Query("version_id") versionId: String,
        @Query("book") book: String, @Query("chapter") chapter: String, @Query("verse") verse: String
    ): Call<syncresult>

    @GET("deletedata")
    fun deleteData(
        @Query("user_id") userId: String, @Query("type") type: String, @Query("version_id") versionId: String,
        @Query("book") book: String, @Query("chapter") chapter: String, @Query("verse") verse: String
    ): Call<syncresult>
    // C: server pages, banners, popup images (J12–J16)
    // D: quotes, wallpapers, verse images, videos (J17–J20)
    // E: reading plans (J21)
    // F: stories and devotion (J22–J26)
    // G: places, products, music, calendar (J27–J30)
    // H: settings and account (J31–J39)

    companion object {
        /**
         * The server's address: system property bible.server, else environment variable
         * BIBLE_SERVER, else the replacement server on this machine.
         */
        fun serverUrl(): String =
            System.getProperty("bible.server") ?: System.getenv("BIBLE_SERVER") ?: "http://127.0.0.1:8080/"

        fun liveserverolybible(): Api = Retrofit.Builder()
            .baseUrl(serverUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(Api::class.java)
    }
}
