package com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.bibleQuiz.dataclassed

/**
 * The quiz server's answers, which carry the Bible stories. result is "1" when data holds rows.
 * question_version names the quiz set (1–5) the story app's items are asked from.
 */
data class Model_category(val result: String, val question_version: String, val data: List<quizcategory>)

data class Model_subcategory(val result: String, val data: List<quizsubcategory>)

data class Model_quizid_by_catid(val result: String, val data: List<quizitem>)

data class search_api_modelclass(val result: String, val data: List<quizitem>)

data class quiz_api_modelclass(val result: String, val data: List<quizitem>)

data class set5_dmy_modelclass(val result: String, val data: List<quizitem>)

/** How many items of the marked item's group are read, of how many. */
data class quiz_update_api_modelclass(val result: String, val data: List<quizprogress>)

data class quizcategory(val category_id: String, val category_name: String)

data class quizsubcategory(val sub_category_id: String, val category_id: String, val sub_category_name: String)

/** One story; ids are "0" where the item has no category or subcategory. is_read is "1" once marked read. */
data class quizitem(
    val quiz_id: String,
    val category_id: String,
    val sub_category_id: String,
    val title: String,
    val description: String,
    val is_read: String
)

data class quizprogress(val quiz_id: String, val read_count: String, val total_count: String)
