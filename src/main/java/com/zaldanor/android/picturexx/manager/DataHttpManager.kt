package com.zaldanor.android.picturexx.manager

import com.fenroro.generatedAPI.kotlinAPI.explore.AddUserActivity
import com.fenroro.generatedAPI.kotlinAPI.explore.UserActivity
import com.zaldanor.android.picturexx.ext.toLocalDate
import com.zaldanor.android.picturexx.repository.LogActivitiesRepository
import com.zaldanor.network.model.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.IOException
import java.util.Date

/**
 * The estimate of a free-text workout: raw is its JSON (`activity_name`, `met`, `exercise_time` in minutes,
 * `intensity`); title and duration (minutes, as text) are the same values read out.
 */
data class WorkoutInfoResponse(
    val raw: String,
    val title: String?,
    val duration: String?,
)

/**
 * The activity-log requests of the AI log sheet as suspend calls that answer a [Result] (failures as
 * exceptions), on the IO dispatcher.
 */
object DataHttpManager {

    /**
     * Logs one activity and answers the user's activity the server stored for it (the add request answers
     * nothing, so the user's activities are fetched again and the newest of that day is taken).
     */
    suspend fun addUserActivity(bean: AddUserActivity): Result<UserActivity> = withContext(Dispatchers.IO) {
        runCatching {
            if (!LogActivitiesManager.addNewActivity(bean)) {
                throw IOException("add_user_activities failed")
            }
            if (!LogActivitiesManager.getUserActivities()) {
                throw IOException("get_user_activities failed")
            }
            val day = bean.date.toLocalDate()
            LogActivitiesManager.getUserActivitiesByDate(day).maxByOrNull { it.activityPrimaryId }
                ?: throw IOException("the added activity is not among the user's activities")
        }
    }

    /** The server's estimate (name, MET, minutes) of a workout described as text at an intensity. */
    suspend fun generateWorkoutInfo(workout: String, intensity: String): Result<WorkoutInfoResponse> =
        withContext(Dispatchers.IO) {
            runCatching {
                val description = if (intensity.isEmpty()) workout else "$workout $intensity"
                val response = LogActivitiesRepository.addAiActivity(description, Date())
                val result = response.data?.result
                if (response.status != Status.SUCCESS || result == null) {
                    throw response.exception ?: IOException("ai_activity failed")
                }
                val raw = JSONObject()
                    .put("activity_name", result.activityName)
                    .put("met", result.met)
                    .put("exercise_time", result.duration)
                    .put("intensity", intensity)
                    .toString()
                WorkoutInfoResponse(raw, result.activityName, result.duration.toString())
            }
        }
}
