/*
 * Room accessor for saved products, listed by name.
 */
package com.velrovan.bibliatakatifuinswahili.databases

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.product.bibleproduct.bibleProductData

@Dao
interface FavouriteProductDao {
    @Query("SELECT * FROM favouriteproduct ORDER BY product_name") fun getAll(): List<bibleProductData>
    @Query("SELECT COUNT(*) FROM favouriteproduct WHERE product_id = :productId") fun count(productId: String): Int
    /**
     * REPLACE lets saving an already saved product overwrite its row instead of throwing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE) fun insert(product: bibleProductData)
    @Delete fun delete(product: bibleProductData)
}
