/*
 * Room accessor storing playlists as one row per song, so a playlist name exists only while some
 * row carries it.
 */
package com.velrovan.bibliatakatifuinswahili.databases

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.musicPlayerTables.userdefineplaylistEntity

@Dao
interface UserPlaylistDao {
    /**
     * DISTINCT collapses the song rows into one name per playlist.
     */
    @Query("SELECT DISTINCT playlist_name FROM userdefineplaylist ORDER BY playlist_name") fun playlists(): List<String>
    @Query("SELECT * FROM userdefineplaylist WHERE playlist_name = :playlist ORDER BY id") fun songs(playlist: String): List<userdefineplaylistEntity>
    /**
     * Above 0 when the song is already in that playlist, which callers can check before insert.
     */
    @Query("SELECT COUNT(*) FROM userdefineplaylist WHERE playlist_name = :playlist AND song_id = :songId") fun count(playlist: String, songId: String): Int
    @Insert fun insert(song: userdefineplaylistEntity)
    @Query("DELETE FROM userdefineplaylist WHERE id = :id") fun delete(id: Int)
}
