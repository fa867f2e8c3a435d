package com.velrovan.bibliatakatifuinswahili.model

/** The images of one category. */
data class imagecatergories(val result: String, val data: List<imagecatergoriesData>)

data class imagecatergoriesData(val image_id: String, val category_id: String, val image: String)
