/*
 * Sends the user's activity-log operations to appServer: adding an activity, adding one from a
 * free-text description, deleting, updating, and fetching both all activities and the user's own
 * entries. Every message is stamped with the language from AppViewModel and the country of the
 * device's default Locale, both read at call time. Each method returns the server's Resource
 * directly, so the caller waits for it.
 */
package com.zaldanor.android.picturexx.repository

import com.zaldanor.android.picturexx.ext.sendMessageBlockingWithRetry
import com.zaldanor.base.repository.BaseRepository
import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.network.model.Resource
import com.fenroro.generatedAPI.kotlinAPI.explore.AddUserActivitiesMessage
import com.fenroro.generatedAPI.kotlinAPI.explore.AddUserActivity
import com.fenroro.generatedAPI.kotlinAPI.explore.AiActivityMessage
import com.fenroro.generatedAPI.kotlinAPI.explore.DeleteUserActivityMessage
import com.fenroro.generatedAPI.kotlinAPI.explore.GetAllActivitiesMessage
import com.fenroro.generatedAPI.kotlinAPI.explore.GetUserActivitiesMessage
import com.fenroro.generatedAPI.kotlinAPI.explore.UpdateUserActivityMessage
import java.util.Date
import java.util.Locale

object LogActivitiesRepository : BaseRepository() {

    /**
     * The caller's AddUserActivity is sent as built, wrapped with the language and country.
     */
    fun addUserActivities(
        addUserActivity: AddUserActivity
    ): Resource<AddUserActivitiesMessage> {
        return appServer.sendMessageBlockingWithRetry(
            AddUserActivitiesMessage(
                languageCode = AppViewModel.instance.languageCode,
                countryCode = Locale.getDefault().country,
                addUserActivity = addUserActivity
            )
        )
    }

    /**
     * The description goes into the message's activity field, and the caller's date is sent as
     * given. In contrast, updateUserActivities stamps the current time.
     */
    fun addAiActivity(desc: String, date: Date): Resource<AiActivityMessage> {
        return appServer.sendMessageBlockingWithRetry(
            AiActivityMessage(
                languageCode = AppViewModel.instance.languageCode,
                countryCode = Locale.getDefault().country,
                activity = desc,
                date = date
            )
        )
    }

    /**
     * activityId is sent as activityPrimaryId, the same id that updateUserActivities takes.
     */
    fun deleteUserActivity(activityId: Long): Resource<DeleteUserActivityMessage> {
        return appServer.sendMessageBlockingWithRetry(
            DeleteUserActivityMessage(
                languageCode = AppViewModel.instance.languageCode,
                countryCode = Locale.getDefault().country,
                activityPrimaryId = activityId
            )
        )
    }

    fun getAllActivities(): Resource<GetAllActivitiesMessage> {
        return appServer.sendMessageBlockingWithRetry(
            GetAllActivitiesMessage(
                languageCode = AppViewModel.instance.languageCode,
                countryCode = Locale.getDefault().country
            )
        )
    }

    fun getUserActivities(): Resource<GetUserActivitiesMessage> {
        return appServer.sendMessageBlockingWithRetry(
            GetUserActivitiesMessage(
                languageCode = AppViewModel.instance.languageCode,
                countryCode = Locale.getDefault().country
            )
        )
    }

    /**
     * duration is passed through unchanged, with no range check.
     */
    fun updateUserActivities(
        activityPrimaryId: Long,
        duration: Int
    ): Resource<UpdateUserActivityMessage> {

        // The date is taken when this method runs, so the message always carries the moment of the
        // update rather than a date chosen by the caller.
        val date = Date()

        return appServer.sendMessageBlockingWithRetry(
            UpdateUserActivityMessage(
                languageCode = AppViewModel.instance.languageCode,
                countryCode = Locale.getDefault().country,
                activityPrimaryId = activityPrimaryId,
                date = date,
                duration = duration,
            )
        )

    }

}
