/*
 * Refreshes the home-screen widgets once a day, just after local midnight. start enqueues a unique
 * periodic WorkManager request with a one-day period, and its first run is delayed until shortly
 * after the next midnight. On each run, doWork builds a WidgetModelRepository over the Room widget
 * DAO, calls resetTodayCal, and then calls WidgetUtil.updateAllWidgets.
 */
package com.zaldanor.android.picturexx.glance.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.zaldanor.android.picturexx.data.room.AppDatabase
import com.zaldanor.android.picturexx.glance.WidgetUtil
import com.zaldanor.android.picturexx.repository.WidgetModelRepository
import java.util.Calendar
import java.util.concurrent.TimeUnit

class WidgetDailyUpdateWorker(private val context: Context, workerParameters: WorkerParameters) : CoroutineWorker(context, workerParameters) {
    override suspend fun doWork(): Result {
        val widgetDao = AppDatabase.getDatabase(context).widgetDao()
        val widgetModelRepository = WidgetModelRepository(widgetDao)
        // The reset finishes before the widgets are redrawn, so the redraw sees the reset values.
        widgetModelRepository.resetTodayCal()
        WidgetUtil.updateAllWidgets(context)
        return Result.success()
    }

    companion object {
        const val UNIQUE_WORK_TAG = "LazyFitDailyWorker"
        /**
         * The work name is UNIQUE_WORK_TAG followed by id, so each id gets its own schedule; with
         * REPLACE, calling start again for the same id swaps out the pending request and restarts
         * the initial delay from now.
         */
        fun start(context: Context, id: String) {
            val dailyWorkRequest = PeriodicWorkRequest.Builder(
                WidgetDailyUpdateWorker::class.java,
                1,
                TimeUnit.DAYS
            ).setInitialDelay(calculateInitialDelay(), TimeUnit.MILLISECONDS).build()
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(
                    "${UNIQUE_WORK_TAG}$id",
                    ExistingPeriodicWorkPolicy.REPLACE,
                    dailyWorkRequest
                )
        }

        private fun calculateInitialDelay(): Long {
            val currentDate = Calendar.getInstance()
            val dueDate = Calendar.getInstance()
            dueDate.add(Calendar.DAY_OF_YEAR, 1)

            dueDate.set(Calendar.HOUR_OF_DAY, 0)
            dueDate.set(Calendar.MINUTE, 0)
            dueDate.set(Calendar.SECOND, 0)

            // At 22:30, the due time is the next day's 00:00, so the delay is 90 minutes plus 5000
            // ms, which places the first run just after midnight.
            return dueDate.timeInMillis - currentDate.timeInMillis + 5000
        }
    }
}
