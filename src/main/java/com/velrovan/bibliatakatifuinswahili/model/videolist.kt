/*
 * Models the server's video list answer: a result code plus one entry per video.
 */
package com.velrovan.bibliatakatifuinswahili.model

/** The videos of one category. */
data class videolist(val result: String, val data: List<videolistData>)

/**
 * Every field, ids included, is kept as a String.
 */
data class videolistData(val video_id: String, val category_id: String, val video_name: String, val video_image: String, val video_url: String)
