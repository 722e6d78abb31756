/*
 * Requests the details for one date through appServer, passing the isStep flag along with the
 * current language, country and default time zone ID.
 */
package com.zaldanor.android.picturexx.repository

import androidx.lifecycle.LiveData
import com.zaldanor.base.repository.BaseRepository
import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.network.model.Resource
import com.fenroro.generatedAPI.kotlinAPI.homepage.GetDailyDetailsMessage
import java.util.Date
import java.util.TimeZone

object DailyDetailsRepository : BaseRepository() {
    fun getDailyDetails(date: Date, isStep: Boolean): LiveData<Resource<GetDailyDetailsMessage>> {
        // Argument order differs from the calendar request: here the time zone comes last, after
        // isStep.
        return appServer.sendMessage(
            GetDailyDetailsMessage(
                AppViewModel.instance.languageCode, AppViewModel.instance.countryCode,
                date, isStep, TimeZone.getDefault().id
            )
        )
    }
}
