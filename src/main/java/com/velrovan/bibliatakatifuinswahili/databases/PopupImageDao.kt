/*
 * Room accessor for popup images, with a loaded flag kept per row.
 */
package com.velrovan.bibliatakatifuinswahili.databases

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.popupimageentity

@Dao
interface PopupImageDao {
    @Insert fun insert(image: popupimageentity)
    @Query("SELECT COUNT(*) FROM popupimage") fun count(): Int
    /**
     * A count above 0 means that server image id is already stored.
     */
    @Query("SELECT COUNT(*) FROM popupimage WHERE image_id = :imageId") fun countOf(imageId: String): Int
    @Query("SELECT * FROM popupimage WHERE loaded = :loaded") fun getByLoaded(loaded: Boolean): List<popupimageentity>
    /**
     * Room stores the Boolean as 0 or 1, matching the filter in getByLoaded.
     */
    @Query("UPDATE popupimage SET loaded = :loaded WHERE id = :id") fun updateLoaded(loaded: Boolean, id: Int)
}
