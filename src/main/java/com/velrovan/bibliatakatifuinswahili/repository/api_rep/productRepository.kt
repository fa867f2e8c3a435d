/*
 * Supplies product list and product category requests from the Api client returned by
 * Api.liveserverolybible(), as Retrofit Calls that have not yet run.
 */
package com.velrovan.bibliatakatifuinswahili.repository.api_rep

import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.product.bibleproduct.bibleProduct
import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.product.productCategoryList.productCategory
import com.velrovan.bibliatakatifuinswahili.apiServices.Api
import retrofit2.Call

class productRepository {
    /**
     * This is public and reassignable, and both methods apply !! to it, so setting it to null
     * makes them throw NullPointerException.
     */
    var apiobj: Api? = Api.liveserverolybible()

    /**
     * All eight string arguments go through unchanged and in this order.
     */
    fun BibleProductList(country_code: String,nxtpage: String,category_id: String,device_type: String,package_name: String,app_version: String,last_fetched_timestamp:String,except_product_ids:String): Call<bibleProduct> {
            return apiobj!!.getProductList(country_code,nxtpage,category_id,device_type,package_name,app_version,last_fetched_timestamp,except_product_ids)
        }
    fun getProductCategoryListbyAppid(app_id: String,page: String): Call<productCategory> {
        return apiobj!!.getProductCategoryListbyAppid(app_id,page)
    }

}
