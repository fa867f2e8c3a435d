/*
 * Room accessor for started reading plans, looked up by planId; the Flow queries emit again
 * whenever the table changes, so screens follow progress as it is saved.
 */
package com.velrovan.bibliatakatifuinswahili.databases

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.velrovan.bibliatakatifuinswahili.Entity.roomEntity.reading_bible_Entitys.readingPlan_planDetails
import kotlinx.coroutines.flow.Flow

/** The plans the user has started; a completed plan stays until it is deleted. */
@Dao
interface ReadingPlanDao {
    /**
     * REPLACE overwrites the existing row when a plan with the same key is inserted again.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE) fun insert(plan: readingPlan_planDetails)
    @Update fun update(plan: readingPlan_planDetails)
    @Delete fun delete(plan: readingPlan_planDetails)
    /**
     * Reads once and returns null when the plan is not started; watchPlan runs the same query as a
     * Flow that emits null until the row exists.
     */
    @Query("SELECT * FROM readingPlan_planDetails WHERE planId = :planId") fun plan(planId: String): readingPlan_planDetails?
    @Query("SELECT * FROM readingPlan_planDetails WHERE planId = :planId") fun watchPlan(planId: String): Flow<readingPlan_planDetails?>
    @Query("SELECT * FROM readingPlan_planDetails WHERE isCompleted = :completed ORDER BY planName")
    fun plans(completed: Boolean): Flow<List<readingPlan_planDetails>>
    /**
     * Returns unfinished plans that have reminderOn set, as a plain list rather than a Flow.
     */
    @Query("SELECT * FROM readingPlan_planDetails WHERE isCompleted = 0 AND reminderOn = 1") fun remindedPlans(): List<readingPlan_planDetails>
}
