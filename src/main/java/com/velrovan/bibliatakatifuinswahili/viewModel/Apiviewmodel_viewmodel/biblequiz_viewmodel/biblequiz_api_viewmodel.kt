/*
 * Hands quiz API requests to the UI layer by forwarding each call to one shared repository and
 * returning a Retrofit Call. The methods come in four groups, set1 to set4, covering category,
 * quiz list, search, single-quiz and update requests, each with its own parameters. Every method
 * wraps the repository call in runBlocking, so the calling thread waits until the repository
 * returns. No request is executed or enqueued here, so the caller must run the Call and handle its
 * response.
 */
package com.velrovan.bibliatakatifuinswahili.viewModel.Apiviewmodel_viewmodel.biblequiz_viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.bibleQuiz.dataclassed.Model_category
import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.bibleQuiz.dataclassed.Model_quizid_by_catid
import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.bibleQuiz.dataclassed.Model_subcategory
import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.bibleQuiz.dataclassed.quiz_api_modelclass
import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.bibleQuiz.dataclassed.quiz_update_api_modelclass
import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.bibleQuiz.dataclassed.search_api_modelclass
import com.velrovan.bibliatakatifuinswahili.repository.api_rep.biblequiz_rep.biblequiz_Repository

import kotlinx.coroutines.runBlocking

import retrofit2.Call

/**
 * Extending AndroidViewModel lets the instance survive configuration changes; the Application it
 * receives is not used by these methods.
 */
class biblequiz_api_viewmodel(application: Application) : AndroidViewModel(application) {


    /**
     * Created with the view model and never reassigned in this class, so every method below finds
     * it non-null.
     */
    private  var repository: biblequiz_Repository? = biblequiz_Repository()


    fun maincat_set2_api(app_id: String): Call<Model_category>? {

        // runBlocking returns whatever its block yields. With the safe call, a null repository
        // would make this return null, which is why the first three methods have nullable return
        // types.
        return runBlocking {
            repository?.maincat_set2_api(app_id)
        }
    }

    fun subcat_set2_api(category_id: String): Call<Model_subcategory>? {

        return runBlocking {
            repository?.subcat_set2_api(category_id)

        }
    }
    fun quiz_set2_api(category_id: String): Call<Model_quizid_by_catid>? {

        return runBlocking {
            repository?.quiz_set2_api(category_id)

        }
    }
    fun search_api(search: String,appid: String): Call<search_api_modelclass> {

        return runBlocking {
            // From here on the code uses !! instead of a safe call, so these methods return a
            // non-null Call and would throw NullPointerException rather than return null if the
            // field were null.
            repository!!.search_api(search,appid)

        }
    }
    fun quizid_set2_api(quiz_id: String): Call<quiz_api_modelclass> {

        return runBlocking {
            repository!!.quizid_set2_api(quiz_id)

        }
    }

    /**
     * Arguments are passed through in the same order. This set2 update takes a sub category id,
     * while the set1 update takes a quiz category id.
     */
    fun quiz_update_set2(app_id: String,sub_category_id: String,quiz_id: String): Call<quiz_update_api_modelclass>{

        return runBlocking {
            repository!!.quiz_update_set2(app_id,sub_category_id,quiz_id)

        }
    }

    //set1


    fun maincat_set1_api(app_id: String): Call<Model_category> {

        return runBlocking {
            repository!!.maincat_set1_api(app_id)
        }
    }
    /**
     * Unlike the set2 quiz list, this request needs the app id as well as the category id.
     */
    fun quiz_set1_api(app_id: String,category_id: String): Call<Model_quizid_by_catid> {

        return runBlocking {
            repository!!.quiz_set1_api(app_id,category_id)

        }
    }
    fun search_api_set1(search: String,appid: String): Call<search_api_modelclass> {

        return runBlocking {
            repository!!.search_api_set1(search,appid)

        }
    }
    fun quizid_set1_api(quiz_id: String): Call<quiz_api_modelclass> {

        return runBlocking {
            repository!!.quizid_set1_api(quiz_id)

        }
    }
    fun quiz_update_set1(app_id: String,quiz_category_id: String,quiz_id: String): Call<quiz_update_api_modelclass> {
        return runBlocking {
            repository!!.quiz_update_set1(app_id,quiz_category_id,quiz_id)

        }
    }

//    set3

    fun maincat_set3_api(app_id: String): Call<Model_category> {

        return runBlocking {
            repository!!.maincat_set3_api(app_id)
        }
    }
    /**
     * The set2 subcategory request takes a category id, but this one passes an app id.
     */
    fun subcat_set3_api(app_id: String): Call<Model_subcategory> {

        return runBlocking {
            repository!!.subcat_set3_api(app_id)

        }
    }
    fun quiz_set3_api(category_id: String,sub_category_id: String): Call<Model_quizid_by_catid> {

        return runBlocking {
            repository!!.quiz_set3_api(category_id,sub_category_id)


        }
    }
    fun search_api_set3(search: String,app_id: String): Call<search_api_modelclass> {

        return runBlocking {
            repository!!.search_api_set3(search,app_id)
        }
    }
    fun quizid_set3_api(quiz_id: String): Call<quiz_api_modelclass> {

        return runBlocking {
            repository!!.quizid_set3_api(quiz_id)
        }
    }
    fun quiz_update_set3(app_id: String,sub_category_id: String,quiz_id: String): Call<quiz_update_api_modelclass> {

        return runBlocking {
            repository!!.quiz_update_set3(app_id,sub_category_id,quiz_id)
        }
    }


    /**
     * Set4 has no category or subcategory request; its quiz list is looked up by app id alone.
     */
    fun quiz_set4_api(app_id: String): Call<Model_quizid_by_catid> {

        return runBlocking {
            repository!!.quiz_set4_api(app_id)

        }
    }
    fun search_api_set4(search: String,app_id: String): Call<search_api_modelclass> {

        return runBlocking {
            repository!!.search_api_set4(search,app_id)

        }
    }
    fun quizid_set4_api(quiz_id: String): Call<quiz_api_modelclass> {

        return runBlocking {
            repository!!.quizid_set4_api(quiz_id)

        }
    }
    /**
     * This is the only update that sends no category or sub category id, just the app id and quiz
     * id.
     */
    fun quiz_update_set4(app_id: String,quiz_id: String): Call<quiz_update_api_modelclass> {

        return runBlocking {
            repository!!.quiz_update_set4(app_id,quiz_id)

        }
    }
}
