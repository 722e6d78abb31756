/*
 * Shows a bottom dialog with three wheels (AM/PM, hour 1–12, minute 00–59) and hands back a Date
 * whose hours and minutes come from the chosen 12-hour time. When the view is created, it fills
 * the wheels and hooks up the buttons and selection listeners. A coroutine then preselects the
 * wheels from currentDate after a short delay. The three string fields hold the text each wheel
 * currently shows. The preselect step seeds them and each wheel's listener overwrites them. The
 * Done handler reads them, converts to 24-hour time, passes the Date to done and dismisses.
 */
package com.zaldanor.android.picturexx.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.zaldanor.android.core.ext.setSingleClickListener
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.base.dialog.BaseBottomDialog
import com.zaldanor.widget.wheelpicker.GlWheelPickerView
import java.util.Date
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TimeSelectDialog(
    val currentDate: Date,
    val done: (Date) -> Unit
) : BaseBottomDialog() {

    /**
     * Position 0 is AM and position 1 is PM; the Done handler and the preselect compare against
     * these exact texts.
     */
    private val apmList = listOf("AM", "PM")
    /**
     * Hour h sits at index h-1; both midnight and noon are shown as "12".
     */
    private val hoursList = listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12")
    /**
     * Filled with "00".."59" in onViewCreated, so each entry's index equals its minute.
     */
    private val minuteList = mutableListOf<String>()

    /**
     * These must hold exact entries from the lists above, because toInt and indexOf run on them.
     */
    private var apmValue = ""
    private var hoursValue = ""
    private var minuteValue = ""

    /**
     * Copied from currentDate, so the returned Date keeps its year, day and seconds;
     * only hours and minutes are replaced.
     */
    private var date = Date(currentDate.time)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_time_select, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<View>(R.id.done_tv)!!.setSingleClickListener {
            logEvent("mealfooddetail_time_done")
            // Convert the 12-hour selection back to 24-hour time
            if (apmValue == "AM") {
                // AM "12" means midnight, so hour 0; AM "7" stays 7.
                if (hoursValue == "12") {
                    date.hours = 0
                } else {
                    date.hours = hoursValue.toInt()
                }
            } else {
                // PM "12" means noon and stays 12; PM "7" becomes 19.
                if (hoursValue == "12") {
                    date.hours = 12
                } else {
                    date.hours = (hoursValue.toInt() + 12)
                }
            }
            // Zero-padded text parses normally, e.g. "05" gives 5.
            date.minutes = minuteValue.toInt()
            // The callback receives this dialog's own date field, with year, day and seconds taken
            // from currentDate.
            done.invoke(date)
            dismiss()
        }
        requireView().findViewById<View>(R.id.cancel_tv)!!.setSingleClickListener {
            logEvent("mealfooddetail_time_cancel")
            dismiss()
        }

        requireView().findViewById<GlWheelPickerView>(R.id.gpv)!!.setData(apmList)
        requireView().findViewById<GlWheelPickerView>(R.id.gpv2)!!.setData(hoursList)
        // Padding keeps every label two digits, e.g. 5 becomes "05", matching the format built at
        // the preselect below.
        for (minute in 0..59) {
            if (minute < 10) {
                minuteList.add("0$minute")
            } else {
                minuteList.add(minute.toString())
            }
        }
        requireView().findViewById<GlWheelPickerView>(R.id.gpv3)!!.setData(minuteList)
        // Preselect the current time after a short delay
        lifecycleScope.launch {
            delay(100)
            // Examples: hour 0 gives AM "12" at index 11, 9 gives AM "9" at index 8, 12 gives PM
            // "12", and 15 gives PM "3" at index 2.
            if (currentDate.hours < 12) {
                apmValue ="AM"
                requireView().findViewById<GlWheelPickerView>(R.id.gpv)!!
                    .setSelectedItemPosition(apmList.indexOf(apmValue))

                hoursValue = if (currentDate.hours == 0) {
                    "12"
                } else {
                    currentDate.hours.toString()
                }
                requireView().findViewById<GlWheelPickerView>(R.id.gpv2)!!
                    .setSelectedItemPosition(hoursList.indexOf(hoursValue))
            } else {
                apmValue ="PM"
                requireView().findViewById<GlWheelPickerView>(R.id.gpv)!!
                    .setSelectedItemPosition(apmList.indexOf(apmValue))

                hoursValue = if (currentDate.hours == 12) {
                    currentDate.hours.toString()
                } else {
                    (currentDate.hours - 12).toString()
                }
                requireView().findViewById<GlWheelPickerView>(R.id.gpv2)!!
                    .setSelectedItemPosition(hoursList.indexOf(hoursValue))
            }
            // Padded the same way as minuteList so indexOf finds it, e.g. 7 becomes "07" at index
            // 7.
            minuteValue = if (currentDate.minutes < 10) {
                "0${currentDate.minutes}"
            } else {
                currentDate.minutes.toString()
            }
            requireView().findViewById<GlWheelPickerView>(R.id.gpv3)!!
                .setSelectedItemPosition(minuteList.indexOf(minuteValue))
        }

        // Each listener stores the selected entry's text, so Done reads what the wheels show
        // rather than the preselected values.
        requireView().findViewById<GlWheelPickerView>(R.id.gpv)!!
            .setOnItemSelectedListener { picker, data, position ->
                apmValue = data
            }
        requireView().findViewById<GlWheelPickerView>(R.id.gpv2)!!
            .setOnItemSelectedListener { picker, data, position ->
                hoursValue = data
            }
        requireView().findViewById<GlWheelPickerView>(R.id.gpv3)!!
            .setOnItemSelectedListener { picker, data, position ->
                minuteValue = data
            }
    }
}
