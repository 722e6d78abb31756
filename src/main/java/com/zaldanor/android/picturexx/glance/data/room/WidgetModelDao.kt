/*
 * Gives Room access to the widget_tasks table of TodayPlanContent rows. A row can be read by id
 * once through a suspend call or observed as a Flow. Rows are written through insert, update,
 * delete and a bulk reset.
 */
package com.zaldanor.android.picturexx.glance.data.room

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface WidgetModelDao {
    /**
     * REPLACE means inserting a row whose id already exists overwrites that row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(model: TodayPlanContent)

    @Query("SELECT * FROM widget_tasks where id=:id limit 1")
    fun loadTodayPlanContent(id: Int): Flow<TodayPlanContent?>

    @Update
    suspend fun updateTodayPlanContent(model: TodayPlanContent)

    @Delete
    suspend fun delete(model: TodayPlanContent)

    @Query("SELECT * FROM widget_tasks where id=:id limit 1")
    suspend fun loadTodayPlanContentById(id: Int): TodayPlanContent

    /**
     * There is no WHERE clause, so every row is reset, and the zeros are stored as text because
     * both columns are Strings.
     */
    @Query("UPDATE widget_tasks SET todayKcalValue = '0', kcalBurned = '0'")
    suspend fun resetTodayKcalToZero()

    @Query("SELECT * FROM widget_tasks")
    fun getCursorData(): Cursor
}
