/*
 * Sends one walk record to the server and waits for the reply, tagging the step count, active time
 * and distance with the app's current language and country codes.
 */
package com.zaldanor.android.picturexx.repository

import com.zaldanor.base.repository.BaseRepository
import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.network.model.Resource
import com.fenroro.generatedAPI.kotlinAPI.walk.SaveWalkRecordMessage
import java.util.Date

object StepRepository : BaseRepository() {
    fun saveWalkRecordMessageBlocking(
        stepCount: Int,
        activeTime: Int,
        distance: Int
    ): Resource<SaveWalkRecordMessage> {
        // Date() is taken at send time, and distance is passed last, after that date, in the
        // message's argument order.
        return appServer.sendMessageBlocking(
            SaveWalkRecordMessage(
                AppViewModel.instance.languageCode,
                AppViewModel.instance.countryCode,
                stepCount,
                activeTime,
                Date(),
                distance
            )
        )
    }
}
