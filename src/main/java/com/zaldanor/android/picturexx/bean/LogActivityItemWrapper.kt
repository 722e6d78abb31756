package com.zaldanor.android.picturexx.bean

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.manager.DataHttpManager
import com.zaldanor.android.picturexx.manager.LogActivitiesManager
import com.zaldanor.android.picturexx.manager.RecentActivity
import com.fenroro.generatedAPI.kotlinAPI.explore.Activity
import com.fenroro.generatedAPI.kotlinAPI.explore.AddUserActivity
import com.fenroro.generatedAPI.kotlinAPI.explore.UserActivity
import java.io.IOException
import java.util.Date

data class LogActivityItemWrapper(
    val activity: Activity? = null,
    val userActivity: UserActivity? = null,
    val recentActivity: RecentActivity? = null,
) {
    companion object {
        const val AI_ACTIVITY_ID: Long = -1L

        val AI_ACTIVITY_ICON = R.drawable.icon_log_activity_custom
        val AI_ACTIVITY_NAME = R.string.lft_ios_aismartlog_title
    }

    val available: Boolean = activity != null || userActivity != null || recentActivity != null

    val isUserActivity: Boolean = userActivity != null
    val isRecentActivity: Boolean = recentActivity != null
    /**
     * Recognized only when the id is -1 and the name equals the localized title, so the id alone
     * is not enough.
     */
    val isDescribeActivity: Boolean =
        activity != null && activity.activityId == AI_ACTIVITY_ID && activity.activityName == AppContext.getString(
            AI_ACTIVITY_NAME
        )

    /**
     * Falls back to recentActivity only when userActivity is null; a userActivity with a null id
     * gives null.
     */
    private val activityId: Long? =
        activity?.activityId ?: if (userActivity == null) recentActivity?.id else userActivity.activityId

    /**
     * Order is activity, then userActivity, then recentActivity; an empty string when none has a
     * name.
     */
    val activityName: String =
        activity?.activityName ?: userActivity?.activityName ?: recentActivity?.name ?: ""

    private val met: Double =
        activity?.met ?: userActivity?.met ?: recentActivity?.met ?: 0.0


    /**
     * 0 when this does not wrap a userActivity.
     */
    val activityPrimaryId = userActivity?.activityPrimaryId ?: 0

    val date: Date? = userActivity?.date

    var inputDate: Date? = null

    val duration: Int? = userActivity?.duration ?: recentActivity?.duration

    var inputDuration: Int? = null

    fun toAddUserActivity(): AddUserActivity {
        val addUserActivity = AddUserActivity()
        addUserActivity.activityId = activityId
        addUserActivity.activityName = activityName
        addUserActivity.met = met
        // An unset inputDate means the current time, and an unset inputDuration means 0.
        addUserActivity.date = inputDate ?: Date()
        addUserActivity.duration = inputDuration ?: 0
        return addUserActivity
    }

    /**
     * Saves the sheet's input: a wrapped user activity gets the new duration, anything else is logged as a
     * new activity, answered with the activity the server stored. The user's activities (the day's list and the
     * kcal totals) are fetched again after a change, as after an add.
     */
    suspend fun submitSync(): Result<UserActivity> {
        val saved = userActivity ?: return DataHttpManager.addUserActivity(toAddUserActivity())
        return runCatching {
            if (!LogActivitiesManager.updateUserActivity(activityPrimaryId, inputDuration ?: duration ?: 0)) {
                throw IOException("update_user_activities failed")
            }
            LogActivitiesManager.getUserActivities()
            saved
        }
    }

    /** Deletes the wrapped user activity and fetches the user's activities again; answers the date it was logged under. */
    fun deleteSync(): Result<Date> = runCatching {
        if (!LogActivitiesManager.deleteActivity(activityPrimaryId)) throw IOException("delete_user_activity failed")
        LogActivitiesManager.getUserActivities()
        date ?: Date()
    }
}
