/*
 * Bottom sheet that collects a water amount and a time of day, then hands both to the done
 * callback. The time starts at the current moment. Tapping the time label reveals a three-wheel
 * picker for AM/PM, hour and minute. The wheels' selection listeners only update the hour, minute
 * and dayType fields, and the ok button is what writes those fields into date and refreshes the
 * label. Done passes the typed amount and that date to the callback and closes the dialog, while
 * cancel closes it without calling the callback.
 */
package com.zaldanor.android.picturexx.view.dialog

import android.os.Bundle
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.zaldanor.android.core.ext.setSingleClickListener
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.base.dialog.BaseBottomDialog
import com.zaldanor.base.utils.DateUtils
import com.zaldanor.widget.wheelpicker.GlWheelPickerLayout
import com.zaldanor.widget.wheelpicker.GlWheelPickerView
import java.util.Calendar
import java.util.Date

/**
 * done receives the entered amount and the chosen date, and it is only invoked when the amount
 * field is not blank.
 */
class AddWaterHistoryDialog(val done: (Int, Date) -> Unit) : BaseBottomDialog() {
    /**
     * Pending picker values. They stay at 0, 0 and "AM" until a wheel reports a selection, and
     * only the ok button copies them into date.
     */
    private var hour: Int = 0
    private var minute: Int = 0
    private var dayType: String = "AM"
    /**
     * initTime replaces this with the current moment, and the ok handler then changes this same
     * instance, so only hours and minutes change while the day stays as it was.
     */
    private var date: Date = Date()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_add_water_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs first so the label shows the current time before any picker is touched.
        initTime()
        view.findViewById<View>(R.id.time_tv)!!.setSingleClickListener {
            view.findViewById<GlWheelPickerLayout>(R.id.wp_time)!!.visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.ok_tv)!!.visibility = View.VISIBLE
            logEvent("wateraddsheet_time_click")
        }

        view.findViewById<View>(R.id.ok_tv)!!.setSingleClickListener {
            view.findViewById<GlWheelPickerLayout>(R.id.wp_time)!!.visibility = View.GONE
            view.findViewById<TextView>(R.id.ok_tv)!!.visibility = View.GONE
            // The hour picker shows 0..11; PM shifts it into the 24-hour range
            if (dayType == "AM") {
                date.hours = hour
            } else {
                date.hours = hour + 12
            }
            date.minutes = minute
            view.findViewById<TextView>(R.id.time_tv)!!.text = DateUtils.format12Time(date)
        }
        // Restricts typing to digits, so the later toInt only sees digit text.
        view.findViewById<EditText>(R.id.water_value_et)!!.keyListener = DigitsKeyListener.getInstance("0123456789")
        view.findViewById<EditText>(R.id.water_value_et)!!.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                logEvent("wateraddsheet_inputvolume_click")
            }
        }
        view.findViewById<GlWheelPickerView>(R.id.gpv1)!!.setData(listOf("AM", "PM"))
        // Hour labels run from "0" to "11", which matches the AM/PM shift in the ok handler.
        var data = arrayListOf<String>()
        for (i in 0 until 12) {
            data.add("${i}")
        }
        view.findViewById<GlWheelPickerView>(R.id.gpv2)!!.setData(data)
        data = arrayListOf()
        for (i in 0 until 60) {
            // Minutes under 10 are zero-padded for display, e.g. "05", and toInt in the listener
            // turns that back into 5.
            if (i < 10) {
                data.add("0${i}")
            } else {
                data.add("${i}")
            }
        }
        view.findViewById<GlWheelPickerView>(R.id.gpv3)!!.setData(data)
        // Labels are passed straight through, so dayType holds exactly "AM" or "PM".
        view.findViewById<GlWheelPickerView>(R.id.gpv1)!!.setOnItemSelectedListener { picker, data, position ->
            dayType = data
        }
        view.findViewById<GlWheelPickerView>(R.id.gpv2)!!.setOnItemSelectedListener { picker, data, position ->
            hour = data.toInt()
        }
        view.findViewById<GlWheelPickerView>(R.id.gpv3)!!.setOnItemSelectedListener { picker, data, position ->
            minute = data.toInt()
        }
        view.findViewById<View>(R.id.done_tv)!!.setSingleClickListener {
            logEvent("wateraddsheet_DONE_click")
            val value = view.findViewById<EditText>(R.id.water_value_et)!!.text.toString().trim()
            // A blank amount leaves the dialog open and the callback uncalled.
            if (value.isNotEmpty()) {
                // If ok was never pressed, date still carries the time set by initTime.
                done.invoke(value.toInt(), date)
                dismiss()
            }
        }
        view.findViewById<View>(R.id.cancel_tv)!!.setSingleClickListener {
            dismiss()
            logEvent("wateraddsheet_close_click")
        }
    }

    private fun initTime() {
        val calendar = Calendar.getInstance()
        date = calendar.time
        // Reads view, so it relies on being called from onViewCreated, after the fragment's layout
        // exists.
        view!!.findViewById<TextView>(R.id.time_tv)!!.text = DateUtils.format12Time(calendar.time)
    }
}
