/*
 * Forwards a calendar widget selection to the shared calendar LiveData as a fresh
 * java.util.Calendar.
 */
package com.zaldanor.android.picturexx.view.home

import com.zaldanor.android.picturexx.vm.CalendarGlobalLiveData
import com.zaldanor.widget.calender.Calendar
import java.util.Date

object MejorHomeFragmentCalendarCallback : (Calendar?) -> Unit {
    override fun invoke(c: Calendar?) {
        CalendarGlobalLiveData.calendarLiveData.postValue(
            java.util.Calendar.getInstance().also {
                // A null selection falls back to the current time.
                it.timeInMillis = c?.timeInMillis ?: Date().time
            })
    }
}
