package com.velrovan.bibliatakatifuinswahili.Entity.ApiEntity.product.bibleproduct

import androidx.room.Entity
import androidx.room.PrimaryKey

/** The server's products of one category, one page at a time. */
data class bibleProduct(val result: String, val data: List<bibleProductData>)

/**
 * One product, as the server sends it and as a favourite is kept. product_image holds the
 * addresses of its pictures, comma-separated; product_link is the shop page that "Buy Now" opens.
 */
@Entity(tableName = "favouriteproduct")
data class bibleProductData(
    @PrimaryKey val product_id: String,
    val category_id: String,
    val product_name: String,
    val product_price: String,
    val product_description: String,
    val product_image: String,
    val product_link: String
)
