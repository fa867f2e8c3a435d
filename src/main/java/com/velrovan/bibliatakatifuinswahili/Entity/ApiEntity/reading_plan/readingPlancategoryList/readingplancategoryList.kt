/*
 * Pairs the reply's result string with category rows, each holding an id, title and image.
 */
package com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.reading_plan.readingPlancategoryList

/** The plan categories the server offers. */
data class readingplancategoryList(val result: String, val data: List<readingplancategory>)

data class readingplancategory(val categoryId: String, val categoryTitle: String, val categoryImage: String)
