package com.velrovan.bibliatakatifuinswahili.apiServices

import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.reading_plan.getPlan_readingPlan.getplans
import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.reading_plan.planHitcount.planhitcount
import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.reading_plan.plansbycategorys.planbycategories
import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.reading_plan.readingPlancategoryList.readingplancategoryList
import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.reading_plan.readingplan_search.readingplan_search
import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.reading_plan.relatedPlan.relatedplans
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
    @GET("readingplancategoryList")
    fun readingplancategoryList(@Query("packagename") packagename: String): Call<readingplancategoryList>

    /** All plans, or those of at most number_of_days days when it is a number above 0. */
    @GET("getplanslist")
    fun getplanslist(@Query("packagename") packagename: String, @Query("number_of_days") number_of_days: String): Call<getplans>

    @GET("planbycategories")
    fun planbycategories(@Query("categoryid") categoryid: String): Call<planbycategories>

    @GET("plan_search")
    fun plan_search(@Query("plan_search") plan_search: String): Call<readingplan_search>

    @GET("apiPlanHitcount")
    fun apiPlanHitcount(
        @Query("user_id") user_id: String,
        @Query("device_id") device_id: String,
        @Query("country_code") country_code: String,
        @Query("plan_id") plan_id: String
    ): Call<planhitcount>

    /** The other plans of the plan's category. */
    @GET("api_for_reletedplan")
    fun api_for_reletedplan(@Query("plan_id") plan_id: String): Call<relatedplans>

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

        // E: reading plans (J21)
        fun readingplanApi(): Api = Retrofit.Builder()
            .baseUrl(serverUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(Api::class.java)
    }
}
