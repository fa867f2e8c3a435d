package com.velrovan.bibliatakatifuinswahili.Entity.roomEntity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One book of the Bible. book_num is 0-based: 0 to 38 are the Old Testament, 39 to 65 the New.
 */
@Entity(tableName = "books")
data class Book(
    @PrimaryKey val book_num: Int,
    val book_name: String,
    val chapter_count: Int
) {
    /** Lists show a book by its name. */
    override fun toString(): String = book_name
}
