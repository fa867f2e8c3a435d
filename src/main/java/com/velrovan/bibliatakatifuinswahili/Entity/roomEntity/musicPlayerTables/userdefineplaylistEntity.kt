package com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.musicPlayerTables

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One song in one of the user's playlists; a playlist is the rows of one playlist_name. */
@Entity(tableName = "userdefineplaylist")
data class userdefineplaylistEntity(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val playlist_name: String,
    val song_id: String,
    val song_name: String,
    val singer: String,
    val song_image: String,
    val song_url: String
)
