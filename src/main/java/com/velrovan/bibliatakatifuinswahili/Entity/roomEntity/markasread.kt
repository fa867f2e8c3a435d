package com.velrovan.bibliatakatifuinswahili.Entity.roomEntity

import androidx.room.Entity

/**
 * A chapter the reader has marked as read. book_num and chapter_num are 0-based.
 */
@Entity(tableName = "markasread", primaryKeys = ["book_num", "chapter_num"])
data class markasread(val book_num: Int, val chapter_num: Int)
