package com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.calendar

/** The server's festivals of one month; festival_date is yyyy-MM-dd. */
data class festivallist(val result: String, val data: List<festivalData>)

data class festivalData(
    val festival_id: String,
    val festival_name: String,
    val festival_date: String,
    val festival_image: String,
    val festival_description: String
)
