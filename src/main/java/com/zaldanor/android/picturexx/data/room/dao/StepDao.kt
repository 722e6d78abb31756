/*
 * Room queries over the dateHours table, keyed by timestamp: insert, lookup by exact timestamp,
 * and full or ranged reads.
 */
package com.zaldanor.android.picturexx.data.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zaldanor.android.picturexx.data.room.model.StepsDbData

@Dao
interface StepDao {
    /**
     * REPLACE makes an insert with an existing dateHourTime overwrite that row's count instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(task: StepsDbData)
    /**
     * Null when no row has been stored for that hour yet.
     */
    @Query("SELECT * FROM dateHours WHERE dateHourTime = :date")
    fun query(date: Long): StepsDbData?
    @Query("SELECT * FROM dateHours")
    fun queryAll(): MutableList<StepsDbData>
    /**
     * Both bounds are inclusive, and rows come back oldest first.
     */
    @Query(value = "select * from dateHours where dateHourTime >= :start and dateHourTime <= :end order by dateHourTime asc")
    fun queryAll(
        start: Long,
        end: Long
    ): MutableList<StepsDbData>
}
