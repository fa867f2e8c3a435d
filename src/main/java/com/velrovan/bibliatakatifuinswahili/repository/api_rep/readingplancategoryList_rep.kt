/*
 * Forwards reading plan requests to the Api client from Api.readingplanApi(). These cover the
 * category list, plans by day count, plans in a category, search, hit counting and related plans.
 * Each method returns the Retrofit Call without running it, so the caller decides when to enqueue
 * or execute it.
 */
package com.velrovan.bibliatakatifuinswahili.repository.api_rep

import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.reading_plan.getPlan_readingPlan.getplans
import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.reading_plan.planHitcount.planhitcount
import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.reading_plan.plansbycategorys.planbycategories
import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.reading_plan.readingPlancategoryList.readingplancategoryList
import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.reading_plan.readingplan_search.readingplan_search
import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.reading_plan.relatedPlan.relatedplans
import com.velrovan.bibliatakatifuinswahili.apiServices.Api
import retrofit2.Call

class readingplancategoryList_rep() {
      /**
       * It is declared lateinit but set in init, so it is initialized before any method can use
       * it.
       */
      lateinit var readingplanApi: Api
    init {
        readingplanApi = Api.readingplanApi()
    }
    fun readingplancategory(packagename:String): Call<readingplancategoryList> {
        return readingplanApi.readingplancategoryList(packagename)
    }
    fun getplanslist(packagename: String,number_of_days:String): Call<getplans> {
        return readingplanApi.getplanslist(packagename,number_of_days)
    }
    fun planbycategories(categoryid: String): Call<planbycategories> {
        return readingplanApi.planbycategories(categoryid)
    }
    fun readingplansearch(plan_search: String): Call<readingplan_search> {
        return readingplanApi.plan_search(plan_search)
    }
    /**
     * The user, device, country and plan ids are passed through as they are to record one hit for
     * that plan.
     */
    fun apiPlanHitcount(user_id:String,device_id:String,country_code:String,plan_id:String): Call<planhitcount> {
        return readingplanApi.apiPlanHitcount(user_id,device_id,country_code,plan_id)
    }
    fun relatedplan_rep(plan_id: String): Call<relatedplans> {
        // The Api method's result is nullable here, so !! turns a null Call into a
        // NullPointerException rather than returning null.
        return readingplanApi.api_for_reletedplan(plan_id)!!
    }
}
