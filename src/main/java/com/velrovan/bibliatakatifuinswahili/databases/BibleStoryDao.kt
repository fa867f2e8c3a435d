/*
 * Room accessor for the biblestory table, whose rows carry a kind, such as 'read', that every
 * query filters on; lists run newest first by rowid.
 */
package com.velrovan.bibliatakatifuinswahili.databases

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.biblestory

@Dao
interface BibleStoryDao {
    /**
     * REPLACE makes an insert whose primary key already exists overwrite that row instead of
     * throwing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE) fun insert(story: biblestory)
    @Query("DELETE FROM biblestory WHERE quiz_id = :quizId AND kind = :kind") fun delete(quizId: String, kind: String)
    @Query("SELECT * FROM biblestory WHERE kind = :kind ORDER BY rowid DESC") fun getAll(kind: String): List<biblestory>
    @Query("SELECT * FROM biblestory WHERE kind = 'read' AND category_id = :categoryId ORDER BY rowid DESC")
    fun readInCategory(categoryId: String): List<biblestory>
    /**
     * Room reads the count as Boolean: true when it is not zero.
     */
    @Query("SELECT COUNT(*) FROM biblestory WHERE quiz_id = :quizId AND kind = :kind") fun has(quizId: String, kind: String): Boolean
}
