/*
 * Declares, as a Retrofit interface, every HTTP call the app makes to its server: one method per
 * endpoint path, with each argument sent as a URL query parameter, POST methods included. A method
 * only builds a Call, and nothing is sent until the caller executes or enqueues it. Gson then
 * turns the body into the model class named in the return type. A null argument leaves its
 * parameter out of the URL, which is how the nullable church coordinates go unsent. The companion
 * supplies clients: serverUrl picks the base address and liveserverolybible builds a client on it.
 * create, create_set5 and readingplanApi each return such a client, so every call reaches one
 * server.
 */
package com.velrovan.bibliatakatifuinswahili.apiServices

import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.bibleQuiz.dataclassed.Model_category
import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.bibleQuiz.dataclassed.Model_quizid_by_catid
import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.bibleQuiz.dataclassed.Model_subcategory
import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.bibleQuiz.dataclassed.quiz_api_modelclass
import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.bibleQuiz.dataclassed.quiz_update_api_modelclass
import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.bibleQuiz.dataclassed.search_api_modelclass
import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.bibleQuiz.dataclassed.set5_dmy_modelclass
import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.calendar.festivallist
import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.musicplayer.songlist
import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.nearbychurch.nearbychurch
import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.product.bibleproduct.bibleProduct
import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.product.productCategoryList.productCategory
import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.reading_plan.getPlan_readingPlan.getplans
import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.reading_plan.planHitcount.planhitcount
import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.reading_plan.plansbycategorys.planbycategories
import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.reading_plan.readingPlancategoryList.readingplancategoryList
import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.reading_plan.readingplan_search.readingplan_search
import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.reading_plan.relatedPlan.relatedplans
import com.velrovan.bibliatakatifuinswahili.model.appnotice
import com.velrovan.bibliatakatifuinswahili.model.appsettings
import com.velrovan.bibliatakatifuinswahili.model.deleteaccount
import com.velrovan.bibliatakatifuinswahili.model.devotioncategories
import com.velrovan.bibliatakatifuinswahili.model.devotionitems
import com.velrovan.bibliatakatifuinswahili.model.homebanner
import com.velrovan.bibliatakatifuinswahili.model.imagecatapp
import com.velrovan.bibliatakatifuinswahili.model.imagecatergories
import com.velrovan.bibliatakatifuinswahili.model.popupimage
import com.velrovan.bibliatakatifuinswahili.model.prayerposts
import com.velrovan.bibliatakatifuinswahili.model.sendfeedback
import com.velrovan.bibliatakatifuinswahili.model.sociallogin
import com.velrovan.bibliatakatifuinswahili.model.syncresult
import com.velrovan.bibliatakatifuinswahili.model.textquotes
import com.velrovan.bibliatakatifuinswahili.model.videolist
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The app's server calls. Every answer is {"result":"1","data":[…]}.
 */
interface Api {
    /**
     * Paths carry no leading slash, so Retrofit resolves each one under the path of the base URL
     * rather than at the host root; the same holds for every endpoint below.
     */
    @GET("homebanner")
    fun gethomebanner(@Query("package_name") packageName: String, @Query("lang") lang: String): Call<homebanner?>

    @GET("appsettings")
    fun getAppSettings(@Query("package_name") packageName: String): Call<appsettings>

    @GET("deleteaccount")
    fun deleteAccount(@Query("user_id") userId: String): Call<deleteaccount>

    /**
     * Keyed by app_id, where the banner, settings and notification calls send package_name, so
     * callers must pass the identifier each endpoint names.
     */
    @GET("popupimages")
    fun getPopupImages(@Query("app_id") appId: String): Call<popupimage>

    // Bible text
    @GET("socialservice")
    fun socialServiceAddData(
        @Query("user_id") userId: String, @Query("type") type: String, @Query("device_id") deviceId: String,
        @Query("device_type") deviceType: String, @Query("app_name") appName: String, @Query("note") note: String,
        @Query("color") color: String, @Query("version_id") versionId: String,
        @Query("book") book: String, @Query("chapter") chapter: String, @Query("verse") verse: String
    ): Call<syncresult>

    /**
     * Takes the same user, type, version and verse position as socialServiceAddData but none of
     * its note, colour or device fields, so the request names the item by those six values alone.
     */
    @GET("deletedata")
    fun deleteData(
        @Query("user_id") userId: String, @Query("type") type: String, @Query("version_id") versionId: String,
        @Query("book") book: String, @Query("chapter") chapter: String, @Query("verse") verse: String
    ): Call<syncresult>
    // Server pages, banners, popup images
    @GET("notifications")
    fun getNotificationHistory(@Query("package_name") packageName: String): Call<appnotice>

    /**
     * Shares the appnotice body type with getNotificationHistory, so Gson parses both answers with
     * the same model.
     */
    @GET("appactivity")
    fun getAppActivity(@Query("package_name") packageName: String): Call<appnotice>

    // Quotes, wallpapers, verse images, videos
    /** The categories of one app (image quotes, text quotes, videos or wallpapers). */
    @GET("categories")
    fun Wallpaper_cat(@Query("app_id") appid: String): Call<imagecatapp>

    /**
     * Image_Show, TextQuotes_Show and Video_Show all take a category_id; Wallpaper_cat is the call
     * here that lists categories.
     */
    @GET("categoryimages")
    fun Image_Show(@Query("category_id") categoryid: String): Call<imagecatergories>

    @GET("textquotes")
    fun TextQuotes_Show(@Query("category_id") categoryid: String): Call<textquotes>

    @GET("videos")
    fun Video_Show(@Query("category_id") categoryid: String): Call<videolist>

    // Reading plans
    @GET("readingplancategoryList")
    fun readingplancategoryList(@Query("packagename") packagename: String): Call<readingplancategoryList>

    /** All plans, or those of at most number_of_days days when it is a number above 0. */
    @GET("getplanslist")
    fun getplanslist(@Query("packagename") packagename: String, @Query("number_of_days") number_of_days: String): Call<getplans>

    /**
     * The keys packagename and categoryid in this group have no underscore, unlike package_name
     * elsewhere; each key string is sent exactly as written.
     */
    @GET("planbycategories")
    fun planbycategories(@Query("categoryid") categoryid: String): Call<planbycategories>

    /**
     * Retrofit URL-encodes the search text, so spaces and non-ASCII letters need no escaping by
     * the caller.
     */
    @GET("plan_search")
    fun plan_search(@Query("plan_search") plan_search: String): Call<readingplan_search>

    /**
     * All four values go as strings, so numeric ids must be turned into text by the caller.
     */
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

    // Stories and devotion
    @GET("maincat_set1_api") fun maincat_set1_api(@Query("app_id") app_id: String): Call<Model_category>
    /**
     * maincat_set1_api to maincat_set3_api share the Model_category body and differ only in path;
     * the subcategory, quiz list and quiz id calls follow the same one-path-per-set pattern.
     */
    @GET("maincat_set2_api") fun maincat_set2_api(@Query("app_id") app_id: String): Call<Model_category>
    @GET("maincat_set3_api") fun maincat_set3_api(@Query("app_id") app_id: String): Call<Model_category>
    @GET("subcat_set2_api") fun subcat_set2_api(@Query("category_id") category_id: String): Call<Model_subcategory>
    @GET("subcat_set3_api") fun subcat_set3_api(@Query("app_id") app_id: String): Call<Model_subcategory>
    /**
     * The quiz list lookups take different keys per set: app and category for set 1, subcategory
     * for set 2, category and subcategory for set 3, and app alone for set 4.
     */
    @GET("quiz_set1_api") fun quiz_set1_api(@Query("app_id") app_id: String, @Query("category_id") category_id: String): Call<Model_quizid_by_catid>
    @GET("quiz_set2_api") fun quiz_set2_api(@Query("sub_category_id") sub_category_id: String): Call<Model_quizid_by_catid>
    @GET("quiz_set3_api") fun quiz_set3_api(@Query("category_id") category_id: String, @Query("sub_category_id") sub_category_id: String): Call<Model_quizid_by_catid>
    @GET("quiz_set4_api") fun quiz_set4_api(@Query("app_id") app_id: String): Call<Model_quizid_by_catid>
    /**
     * Alone among these, set5_api is keyed by chapterid and parses into its own
     * set5_dmy_modelclass.
     */
    @GET("set5_api") fun set5_api(@Query("chapterid") chapterid: String): Call<set5_dmy_modelclass>
    /**
     * quizid_set1_api to quizid_set4_api each take one quiz_id and share the quiz_api_modelclass
     * body.
     */
    @GET("quizid_set1_api") fun quizid_set1_api(@Query("quiz_id") quiz_id: String): Call<quiz_api_modelclass>
    @GET("quizid_set2_api") fun quizid_set2_api(@Query("quiz_id") quiz_id: String): Call<quiz_api_modelclass>
    @GET("quizid_set3_api") fun quizid_set3_api(@Query("quiz_id") quiz_id: String): Call<quiz_api_modelclass>
    @GET("quizid_set4_api") fun quizid_set4_api(@Query("quiz_id") quiz_id: String): Call<quiz_api_modelclass>
    /**
     * The search calls differ in the app key: search_api and search_api_set1 send appid, while
     * set3 and set4 send app_id.
     */
    @GET("search_api") fun search_api(@Query("search") search: String, @Query("appid") appid: String): Call<search_api_modelclass>
    @GET("search_api_set1") fun search_api_set1(@Query("search") search: String, @Query("appid") appid: String): Call<search_api_modelclass>
    @GET("search_api_set3") fun search_api_set3(@Query("search") search: String, @Query("app_id") app_id: String): Call<search_api_modelclass>
    @GET("search_api_set4") fun search_api_set4(@Query("search") search: String, @Query("app_id") app_id: String): Call<search_api_modelclass>
    /**
     * These update calls are POSTs whose values still travel in the URL query, so Retrofit sends
     * them with an empty request body.
     */
    @POST("quiz_update_set1")
    fun quiz_update_set1(@Query("app_id") app_id: String, @Query("quiz_category_id") quiz_category_id: String, @Query("quiz_id") quiz_id: String): Call<quiz_update_api_modelclass>
    @POST("quiz_update_set2")
    fun quiz_update_set2(@Query("app_id") app_id: String, @Query("sub_category_id") sub_category_id: String, @Query("quiz_id") quiz_id: String): Call<quiz_update_api_modelclass>
    @POST("quiz_update_set3")
    fun quiz_update_set3(@Query("app_id") app_id: String, @Query("sub_category_id") sub_category_id: String, @Query("quiz_id") quiz_id: String): Call<quiz_update_api_modelclass>
    /**
     * Set 4 takes no category or subcategory, matching quiz_set4_api, which is keyed by app alone.
     */
    @POST("quiz_update_set4") fun quiz_update_set4(@Query("app_id") app_id: String, @Query("quiz_id") quiz_id: String): Call<quiz_update_api_modelclass>

    /**
     * Miracle prayers, popular verses and praises all parse into devotionitems; the two category
     * calls parse into devotioncategories and are keyed by app_id.
     */
    @GET("miracleprayers") fun getMiraclePrayers(@Query("lang") lang: String): Call<devotionitems>
    @GET("popularversecategories") fun getPopularVerseCategories(@Query("app_id") appId: String): Call<devotioncategories>
    @GET("popularverses") fun getPopularVerses(@Query("category_id") categoryId: String): Call<devotionitems>
    @GET("praisecategories") fun getPraiseCategories(@Query("app_id") appId: String): Call<devotioncategories>
    @GET("praises") fun getPraises(@Query("category_id") categoryId: String): Call<devotionitems>

    /** requestId "" lists the requests, else the comments on that request. */
    @GET("prayerrequests") fun getPrayerRequests(@Query("request_id") requestId: String, @Query("user_id") userId: String): Call<prayerposts>
    /** id "" posts a new request (requestId "") or comment; else it is the user's post to edit. */
    @POST("saveprayerrequest")
    fun savePrayerRequest(@Query("id") id: String, @Query("request_id") requestId: String, @Query("user_id") userId: String, @Query("text") text: String): Call<prayerposts>
    /**
     * Like the save call, it sends the post id and user id in the URL query, not in a body.
     */
    @POST("deleteprayerrequest") fun deletePrayerRequest(@Query("id") id: String, @Query("user_id") userId: String): Call<prayerposts>
    // Places, products, music, calendar
    @GET("products")
    fun getProductList(@Query("country_code") country_code: String, @Query("nxtpage") nxtpage: String, @Query("category_id") category_id: String,
                       @Query("device_type") device_type: String, @Query("package_name") package_name: String, @Query("app_version") app_version: String,
                       @Query("last_fetched_timestamp") last_fetched_timestamp: String, @Query("except_product_ids") except_product_ids: String): Call<bibleProduct>

    /**
     * page is a string, so the caller formats the page number as text.
     */
    @GET("productcategories")
    fun getProductCategoryListbyAppid(@Query("app_id") app_id: String, @Query("page") page: String): Call<productCategory>

    /** Churches nearest first; without a location every distance is "0.0". */
    @GET("churches")
    fun getNearbyChurches(@Query("latitude") latitude: String?, @Query("longitude") longitude: String?): Call<nearbychurch>

    @GET("songs")
    fun getSongs(@Query("package_name") packageName: String): Call<songlist>

    /** month is 1–12. */
    @GET("festivals")
    fun getFestivals(@Query("year") year: String, @Query("month") month: String): Call<festivallist>
    // Settings and account
    @GET("sociallogin")
    fun socialLogin(
        @Query("login_type") loginType: String,
        @Query("social_id") socialId: String,
        @Query("name") name: String,
        @Query("email") email: String
    ): Call<sociallogin>

    /**
     * The message is a query parameter of a GET, so it travels URL-encoded inside the request URL.
     */
    @GET("feedback")
    fun sendFeedback(
        @Query("package_name") packageName: String,
        @Query("screen_name") screenName: String,
        @Query("user_id") userId: String,
        @Query("message") message: String
    ): Call<sendfeedback>

    /**
     * Each factory below builds a new Retrofit instance and service proxy on every call; keeping
     * the returned Api avoids rebuilding it.
     */
    companion object {
        /**
         * The server's address: system property bible.server, else environment variable
         * BIBLE_SERVER, else the replacement server on this machine.
         */
        fun serverUrl(): String =
            System.getProperty("bible.server") ?: System.getenv("BIBLE_SERVER") ?: "http://127.0.0.1:8080/"

        // Reads serverUrl at each build, so a changed property or variable affects only clients
        // built afterwards; a base URL with a path must end in "/", or baseUrl throws
        // IllegalArgumentException.
        fun liveserverolybible(): Api = Retrofit.Builder()
            .baseUrl(serverUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(Api::class.java)

        /** The quiz server's clients, behind the Bible stories; the replacement server answers both. */
        fun create(): Api = liveserverolybible()

        // Built exactly like create and readingplanApi, so set5 calls reach the same server as
        // every other call.
        fun create_set5(): Api = liveserverolybible()

        /** The reading-plan server's client. */
        fun readingplanApi(): Api = liveserverolybible()
    }
}
