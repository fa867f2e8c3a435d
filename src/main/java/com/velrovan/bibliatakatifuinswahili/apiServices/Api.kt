package com.velrovan.bibliatakatifuinswahili.apiServices

import com.velrovan.bibliatakatifuinswahili.model.appsettings
import com.velrovan.bibliatakatifuinswahili.model.deleteaccount
import com.velrovan.bibliatakatifuinswahili.model.homebanner
import com.velrovan.bibliatakatifuinswahili.model.popupimage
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
    // C: server pages, banners, popup images (J12–J16)
    // D: quotes, wallpapers, verse images, videos (J17–J20)
    // E: reading plans (J21)
    // F: stories and devotion (J22–J26)
    // G: places, products, music, calendar (J27–J30)
    @GET("products")
    fun getProductList(@Query("country_code") country_code: String, @Query("nxtpage") nxtpage: String, @Query("category_id") category_id: String,
                       @Query("device_type") device_type: String, @Query("package_name") package_name: String, @Query("app_version") app_version: String,
                       @Query("last_fetched_timestamp") last_fetched_timestamp: String, @Query("except_product_ids") except_product_ids: String): Call<com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.product.bibleproduct.bibleProduct>

    @GET("productcategories")
    fun getProductCategoryListbyAppid(@Query("app_id") app_id: String, @Query("page") page: String): Call<com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.product.productCategoryList.productCategory>

    /** Churches nearest first; without a location every distance is "0.0". */
    @GET("churches")
    fun getNearbyChurches(@Query("latitude") latitude: String?, @Query("longitude") longitude: String?): Call<com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.nearbychurch.nearbychurch>

    @GET("songs")
    fun getSongs(@Query("package_name") packageName: String): Call<com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.musicplayer.songlist>

    /** month is 1–12. */
    @GET("festivals")
    fun getFestivals(@Query("year") year: String, @Query("month") month: String): Call<com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.calendar.festivallist>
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
