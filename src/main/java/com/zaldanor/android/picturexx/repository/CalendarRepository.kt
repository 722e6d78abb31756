/*
 * Requests calendar info for one date, sending the device's default time zone ID and the current
 * language and country codes with it through appServer.
 */
package com.zaldanor.android.picturexx.repository

import androidx.lifecycle.LiveData
import com.zaldanor.base.repository.BaseRepository
import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.network.model.Resource
import com.fenroro.generatedAPI.kotlinAPI.homepage.GetCalendarInfoMessage
import java.util.Date
import java.util.TimeZone

object CalendarRepository : BaseRepository() {
    fun getCalendarInfo(date: Date): LiveData<Resource<GetCalendarInfoMessage>> {
        // Locale and time zone are read on each call, so a changed setting applies to the next
        // request.
        return appServer.sendMessage(
            GetCalendarInfoMessage(
                AppViewModel.instance.languageCode, AppViewModel.instance.countryCode,
                TimeZone.getDefault().id, date
            )
        )
    }


}
