package com.velrovan.bibliatakatifuinswahili.model

/** The text quotes of one category; book, chapter and verse are empty unless the quote is a verse. */
data class textquotes(val result: String, val data: List<textquotesData>)

data class textquotesData(
    val category_id: String,
    val quotes_id: String,
    val quotes_name: String,
    val author: String,
    val quotes_type: String,
    val book_number: String,
    val chapter_number: String,
    val verse_number: String
)
