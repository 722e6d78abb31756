/*
 * Fetches calendar info for the month held in monthDate. monthDate must be assigned before
 * getCalendarInfo runs, or the lateinit access throws.
 */
package com.zaldanor.android.picturexx.vm

import androidx.lifecycle.LiveData
import com.zaldanor.android.picturexx.repository.CalendarRepository
import com.zaldanor.base.viewmodel.BaseViewModel
import com.zaldanor.network.model.Resource
import com.fenroro.generatedAPI.kotlinAPI.homepage.GetCalendarInfoMessage
import java.util.Date

class CalendarViewModel : BaseViewModel() {
    lateinit var monthDate: Date
    var from = ""

    /**
     * monthDate is read at call time, so reassigning it and calling again requests another month.
     */
    fun getCalendarInfo(): LiveData<Resource<GetCalendarInfoMessage>>{
        return request(
            GetCalendarInfoMessage::class.java,
            CalendarRepository.getCalendarInfo(date = monthDate)
        )
    }
}
