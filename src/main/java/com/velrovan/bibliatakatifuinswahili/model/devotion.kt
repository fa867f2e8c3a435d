package com.velrovan.bibliatakatifuinswahili.model

/**
 * The server's answers for miracle prayers, popular verses and praises: their categories and their
 * items (a verse's title is its reference).
 */
data class devotioncategories(val result: String, val data: List<devotioncategory>)

data class devotioncategory(val category_id: String, val category_name: String)

data class devotionitems(val result: String, val data: List<devotionitem>)

data class devotionitem(val id: String, val title: String, val text: String)

/**
 * Prayer requests, or the comments on one. is_mine is "1" for the asking user's own posts, which
 * they may edit and delete; comments counts the comments on a request.
 */
data class prayerposts(val result: String, val data: List<prayerpost>)

data class prayerpost(val id: String, val request_id: String, val text: String, val date: String, val is_mine: String, val comments: String?)
