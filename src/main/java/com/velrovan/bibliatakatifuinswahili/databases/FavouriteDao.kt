/*
 * Room accessors for favourite texts, images and videos, each with a count check, a delete by id
 * and a list in id order. The image and video lists are Flows that emit again after writes to
 * their table. Two toggle extensions join count, delete and insert into one add-or-remove step, so
 * callers need not check first.
 */
package com.velrovan.bibliatakatifuinswahili.databases

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.imagefavourite
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.textfavourite
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.videofavourite
import kotlinx.coroutines.flow.Flow

@Dao
interface TextFavouriteDao {
    /**
     * No conflict strategy is set; duplicates are kept out by checking count before insert, as the
     * toggles do for images and videos.
     */
    @Insert fun insert(row: textfavourite)
    /**
     * Text favourites are keyed by text id together with a bibleCategory number, so one text may
     * be a favourite in several categories.
     */
    @Query("SELECT COUNT(*) FROM textfavourite WHERE text_id = :textId AND bibleCategory = :bibleCategory")
    fun count(textId: String, bibleCategory: Int): Int
    @Query("DELETE FROM textfavourite WHERE text_id = :textId AND bibleCategory = :bibleCategory")
    fun delete(textId: String, bibleCategory: Int)
    @Query("SELECT * FROM textfavourite WHERE bibleCategory = :bibleCategory ORDER BY id")
    fun getAll(bibleCategory: Int): List<textfavourite>
}

@Dao
interface ImageFavouriteDao {
    @Insert fun insert(row: imagefavourite)
    @Query("SELECT COUNT(*) FROM imagefavourite WHERE image_id = :imageId AND type = :type") fun count(imageId: String, type: String): Int
    @Query("DELETE FROM imagefavourite WHERE image_id = :imageId AND type = :type") fun delete(imageId: String, type: String)
    /**
     * The Flow re-runs the query after each write to imagefavourite, so a screen collecting it
     * updates without reloading.
     */
    @Query("SELECT * FROM imagefavourite WHERE type = :type ORDER BY id") fun getAll(type: String): Flow<List<imagefavourite>>
}

@Dao
interface VideoFavouriteDao {
    @Insert fun insert(row: videofavourite)
    @Query("SELECT COUNT(*) FROM videofavourite WHERE video_id = :videoId") fun count(videoId: String): Int
    @Query("DELETE FROM videofavourite WHERE video_id = :videoId") fun delete(videoId: String)
    /**
     * Like the image list, this Flow emits a fresh list after each insert or delete.
     */
    @Query("SELECT * FROM videofavourite ORDER BY id") fun getAll(): Flow<List<videofavourite>>
}

/** Adds the image to the favourites of its type, or takes it out when it is there already. */
fun ImageFavouriteDao.toggle(row: imagefavourite) =
    if (count(row.image_id, row.type) > 0) delete(row.image_id, row.type) else insert(row)

/** Adds the video to the favourites, or takes it out when it is there already. */
fun VideoFavouriteDao.toggle(row: videofavourite) = if (count(row.video_id) > 0) delete(row.video_id) else insert(row)
