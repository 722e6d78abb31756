/*
 * Reads and writes the plan content behind the widget through the DAO. A flow turns the stored row
 * into a Data or Empty state, and writes either insert or update that row. Write failures are
 * reported as widget_update_error events instead of being thrown.
 */
package com.zaldanor.android.picturexx.repository

import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.glance.data.room.TodayPlanContent
import com.zaldanor.android.picturexx.glance.data.room.WidgetModelDao
import com.zaldanor.android.picturexx.glance.data.room.WidgetState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class WidgetModelRepository(val weightModelDao: WidgetModelDao) {
    fun loadModel(): Flow<WidgetState> {
        // Watches only the row with id 0. A null row maps to Empty, and distinctUntilChanged drops
        // states equal to the last one.
        return weightModelDao.loadTodayPlanContent(0).map {
            it?.let { WidgetState.Data(it) } ?: WidgetState.Empty
        }.distinctUntilChanged()
    }

    suspend fun updatePlanContent(
        planContent: TodayPlanContent
    ) {
        // Inserts when no row has this id and updates otherwise. This lookup sits outside the try,
        // so its own exceptions still reach the caller.
        if (weightModelDao.loadTodayPlanContentById(planContent.id) == null) {
            // A failed insert is logged with its stack trace under "from" = insert and not
            // rethrown.
            try {
                weightModelDao.insert(planContent)
            } catch (ex: Exception) {
                "widget_update_error".send(
                    logEventBundleOf(
                        "from" to "insert",
                        "content" to ex.stackTraceToString()
                    )
                )
            }
        } else {
            try {

                weightModelDao.updateTodayPlanContent(
                    planContent
                )
            } catch (ex: Exception) {
                "widget_update_error".send(
                    logEventBundleOf(
                        "from" to "update",
                        "content" to ex.stackTraceToString()
                    )
                )

            }
        }
    }

    suspend fun resetTodayCal() {
        try {
            // Failures here are reported with "from" = reset and swallowed like the writes above.
            weightModelDao.resetTodayKcalToZero()
        } catch (ex: Exception) {
            "widget_update_error".send(
                logEventBundleOf(
                    "from" to "reset",
                    "content" to ex.stackTraceToString()
                )
            )
        }
    }
}
