/*
 * Receives the calendar info response for a CalendarDialog, adds each active day to the dialog's
 * map as a marked date and pushes the whole map to its CalendarView.
 */
package com.zaldanor.android.picturexx.view.dialog

import com.zaldanor.base.utils.data.DefaultResponseHandler
import com.zaldanor.utils.ui.ToastUtils
import com.fenroro.generatedAPI.kotlinAPI.homepage.GetCalendarInfoMessage

class CalendarSubscriptionHandler(private val dialog: CalendarDialog) :
    DefaultResponseHandler<GetCalendarInfoMessage>() {
    override fun success(data: GetCalendarInfoMessage?) {
        super.success(data)
        // Each Date is split into year, 0-based month and day, and getSchemeCalendar adds 1 to the
        // month. When data is null nothing is added, but the existing map is still applied.
        data?.activeDays?.forEach {
            java.util.Calendar.getInstance().also { calendar ->
                calendar.time = it
                dialog.map[dialog.getSchemeCalendar(
                    calendar.get(java.util.Calendar.YEAR),
                    calendar.get(java.util.Calendar.MONTH),
                    calendar.get(java.util.Calendar.DAY_OF_MONTH)
                ).toString()] = dialog.getSchemeCalendar(
                    calendar.get(java.util.Calendar.YEAR),
                    calendar.get(java.util.Calendar.MONTH),
                    calendar.get(java.util.Calendar.DAY_OF_MONTH)
                )
            }
        }
        dialog.mCalendarView.setSchemeDate(dialog.map)
    }

    override fun error(e: Throwable?) {
        ToastUtils.showLong(e?.message)
    }
}
