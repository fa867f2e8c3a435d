/*
 * Room accessor for the single saved favourite church.
 */
package com.velrovan.bibliatakatifuinswahili.databases

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.nearbychurch.churchData

/** The one favourite church: choosing another replaces it. */
@Dao
interface FavouriteChurchDao {
    /**
     * Null when none is saved; clear followed by insert keeps the table at one row.
     */
    @Query("SELECT * FROM favouritechurch LIMIT 1") fun get(): churchData?
    @Query("DELETE FROM favouritechurch") fun clear()
    @Insert fun insert(church: churchData)
}
