/*
 * Forwards quiz requests for four quiz sets to one Api client, built by Api.create() when the
 * repository is constructed. Each method only passes its arguments through and returns the
 * Retrofit Call without running it, so the caller must enqueue or execute it and read the typed
 * body. The sets differ in their lookup chain. Set 2 and set 3 go category, subcategory, quiz
 * list, then quiz by id. Set 1 skips subcategories, and set 4 starts directly from the app id.
 * Every set also has a search call and an update call that takes the quiz id.
 */
package com.velrovan.bibliatakatifuinswahili.repository.api_rep.biblequiz_rep

import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.bibleQuiz.dataclassed.Model_category
import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.bibleQuiz.dataclassed.Model_quizid_by_catid
import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.bibleQuiz.dataclassed.Model_subcategory
import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.bibleQuiz.dataclassed.quiz_api_modelclass
import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.bibleQuiz.dataclassed.quiz_update_api_modelclass
import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.bibleQuiz.dataclassed.search_api_modelclass
import com.velrovan.bibliatakatifuinswahili.apiServices.Api
import retrofit2.Call

class biblequiz_Repository {

    /**
     * This is assigned only in init. The first three set 2 methods use a safe call and yield null
     * if it is null, while every later method uses !! and throws NullPointerException in that
     * case.
     */
    private var apiinterface: Api? = null
    init {
        apiinterface = Api.create()
    }
    /*
    ************** for set 2 *********************************/
    fun maincat_set2_api(app_id: String): Call<Model_category>? =
        apiinterface?.maincat_set2_api(app_id)
    fun subcat_set2_api(category_id: String): Call<Model_subcategory>? =
        apiinterface?.subcat_set2_api(category_id)
    fun quiz_set2_api(sub_category_id: String): Call<Model_quizid_by_catid>? =
        apiinterface?.quiz_set2_api(sub_category_id)
    fun search_api(search: String,appid:String): Call<search_api_modelclass> =
        apiinterface!!.search_api(search,appid)
    fun quizid_set2_api(quiz_id: String): Call<quiz_api_modelclass> =
        apiinterface!!.quizid_set2_api(quiz_id)
    fun quiz_update_set2(
        app_id: String,
        sub_category_id: String,
        quiz_id: String
    ): Call<quiz_update_api_modelclass> =
        apiinterface!!.quiz_update_set2(app_id, sub_category_id, quiz_id)


    /*
    ************** for set 1 *********************************/
    fun maincat_set1_api(app_id: String): Call<Model_category> =
        apiinterface!!.maincat_set1_api(app_id)
    /**
     * Set 1 has no subcategory step, so quizzes are listed from the app id plus a category id such
     * as one from maincat_set1_api.
     */
    fun quiz_set1_api(app_id: String,category_id:String): Call<Model_quizid_by_catid> =
        apiinterface!!.quiz_set1_api(app_id,category_id)
    fun search_api_set1(search: String,appid:String): Call<search_api_modelclass> =
        apiinterface!!.search_api_set1(search,appid)

    fun quizid_set1_api(quiz_id: String): Call<quiz_api_modelclass> =
        apiinterface!!.quizid_set1_api(quiz_id)

    fun quiz_update_set1(
        app_id: String,
        quiz_category_id: String,
        quiz_id: String
    ): Call<quiz_update_api_modelclass> =
        apiinterface!!.quiz_update_set1(app_id, quiz_category_id, quiz_id)
    /*
   ************** for set 3 *********************************/
    fun maincat_set3_api(app_id: String): Call<Model_category> =
        apiinterface!!.maincat_set3_api(app_id)
    /**
     * Unlike set 2, the set 3 subcategory lookup is keyed by the app id rather than a category id,
     * and quiz_set3_api below needs both the category and subcategory ids.
     */
    fun subcat_set3_api(app_id: String): Call<Model_subcategory> =
    apiinterface!!.subcat_set3_api(app_id)
    fun quiz_set3_api(category_id: String, sub_category_id: String): Call<Model_quizid_by_catid> =
        apiinterface!!.quiz_set3_api(category_id, sub_category_id)
    fun search_api_set3(search: String,app_id:String): Call<search_api_modelclass> =
        apiinterface!!.search_api_set3(search,app_id)
    fun quizid_set3_api(quiz_id: String): Call<quiz_api_modelclass> =
    apiinterface!!.quizid_set3_api(quiz_id)
    fun quiz_update_set3(
        app_id: String,
        sub_category_id: String,
        quiz_id: String
    ): Call<quiz_update_api_modelclass> =
        apiinterface!!.quiz_update_set3(app_id, sub_category_id, quiz_id)

    /*
    ************** for set 4 *********************************/
    fun quiz_set4_api(app_id: String): Call<Model_quizid_by_catid> =
        apiinterface!!.quiz_set4_api(app_id)
    fun search_api_set4(search: String,app_id:String): Call<search_api_modelclass> =
        apiinterface!!.search_api_set4(search,app_id)
    fun quizid_set4_api(quiz_id: String): Call<quiz_api_modelclass> =
        apiinterface!!.quizid_set4_api(quiz_id)
    /**
     * Set 4 has no category level, so its update call carries only the app id and quiz id.
     */
    fun quiz_update_set4(app_id: String, quiz_id: String): Call<quiz_update_api_modelclass> =
        apiinterface!!.quiz_update_set4(app_id, quiz_id)


}
