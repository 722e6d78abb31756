/*
 * Sends answer results and a workout dashboard request, each tagged with the current language and
 * country codes. uploadGuideResult and saveAnswerV2 return LiveData from appServer.sendMessage.
 * saveAnswerBlocking and getWorkoutDashboard use sendMessageBlocking and return the Resource
 * itself as the call's result. saveAnswerV2 and saveAnswerBlocking build the same message from the
 * same string, so they differ only in how the result reaches the caller.
 */
package com.zaldanor.android.picturexx.repository

import androidx.lifecycle.LiveData
import com.zaldanor.base.repository.BaseRepository
import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.network.model.Resource
import com.fenroro.generatedAPI.kotlinAPI.guide.SaveAnswerMessage
import com.fenroro.generatedAPI.kotlinAPI.guide.SaveAnswerV2Message
import com.fenroro.generatedAPI.kotlinAPI.workout.GetWorkoutDashboardMessage

object GuideRepository : BaseRepository() {

    fun uploadGuideResult(result: String): LiveData<Resource<SaveAnswerMessage>> {
        val request = SaveAnswerMessage(
            AppViewModel.instance.languageCode, AppViewModel.instance.countryCode,
            result
        )
        return appServer.sendMessage(request)
    }

    fun saveAnswerV2(result: String): LiveData<Resource<SaveAnswerV2Message>> {
        val request = SaveAnswerV2Message(
            AppViewModel.instance.languageCode, AppViewModel.instance.countryCode,
            result
        )
        return appServer.sendMessage(request)
    }

    fun saveAnswerBlocking(result: String): Resource<SaveAnswerV2Message> {
        val request = SaveAnswerV2Message(
            AppViewModel.instance.languageCode, AppViewModel.instance.countryCode,
            result
        )
        return appServer.sendMessageBlocking(request)
    }

    /**
     * day is forwarded as given; no range check is made here.
     */
    fun getWorkoutDashboard(day: Int): Resource<GetWorkoutDashboardMessage> {
        val request = GetWorkoutDashboardMessage(
            AppViewModel.instance.languageCode, AppViewModel.instance.countryCode,
            day
        )
        return appServer.sendMessageBlocking(request)
    }


}
