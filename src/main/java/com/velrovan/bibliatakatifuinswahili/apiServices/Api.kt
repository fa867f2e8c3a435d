package com.velrovan.bibliatakatifuinswahili.apiServices

import com.velrovan.bibliatakatifuinswahili.model.appsettings
import com.velrovan.bibliatakatifuinswahili.model.deleteaccount
import com.velrovan.bibliatakatifuinswahili.model.homebanner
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

    // B: Bible text (J5–J11)
    // C: server pages, banners, popup images (J12–J16)
    // D: quotes, wallpapers, verse images, videos (J17–J20)
    // E: reading plans (J21)
    // F: stories and devotion (J22–J26)
    // G: places, products, music, calendar (J27–J30)
    // H: settings and account (J31–J39)
    @GET("sociallogin")
    fun socialLogin(
        @Query("login_type") loginType: String,
        @Query("social_id") socialId: String,
        @Query("name") name: String,
        @Query("email") email: String
    ): Call<com.velrovan.bibliatakatifuinswahili.model.sociallogin>

    @GET("feedback")
    fun sendFeedback(
        @Query("package_name") packageName: String,
        @Query("screen_name") screenName: String,
        @Query("user_id") userId: String,
        @Query("message") message: String
    ): Call<com.velrovan.bibliatakatifuinswahili.model.sendfeedback>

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
