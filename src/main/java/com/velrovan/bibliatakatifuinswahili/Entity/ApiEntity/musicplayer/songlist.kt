/*
 * Pairs the reply's result string with song rows: id, name, singer, category name, image and
 * song_url.
 */
package com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.musicplayer

/** The server's songs. */
data class songlist(val result: String, val data: List<songData>)

data class songData(
    val song_id: String,
    val song_name: String,
    val singer: String,
    val category_name: String,
    val song_image: String,
    val song_url: String
)
