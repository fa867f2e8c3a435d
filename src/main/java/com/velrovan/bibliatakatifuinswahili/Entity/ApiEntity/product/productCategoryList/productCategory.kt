package com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.product.productCategoryList

/** The server's product categories of one app. */
data class productCategory(val result: String, val data: List<productCategoryData>)

data class productCategoryData(val category_id: String, val category_name: String)
