/*
 * Shows a full-width month calendar popup and passes the day the user picks to selectDate, then
 * closes itself. The starting date comes from CalendarGlobalLiveData when from is "home", and from
 * mDate otherwise. It is read once during setup and again on every showAsDropDown. curCalendar is
 * reused as a scratch value that holds the first day of the visible month, and it is handed to the
 * view model as monthDate before each getCalendarInfo request. Only the "home" variant observes
 * those results, and CalendarSubscriptionHandler turns them into marked days.
 */
package com.zaldanor.android.picturexx.view.dialog

import android.app.Activity
import android.app.Service
import android.graphics.Rect
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.zaldanor.android.core.ext.setSingleClickListener
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.util.MonthUtils
import com.zaldanor.android.picturexx.vm.CalendarGlobalLiveData
import com.zaldanor.android.picturexx.vm.CalendarViewModel
import com.zaldanor.base.presenter.ILogEvent
import com.zaldanor.base.utils.data.ResponseUtil
import com.zaldanor.widget.calender.Calendar
import com.zaldanor.widget.calender.CalendarView
import com.fenroro.generatedAPI.kotlinAPI.homepage.GetCalendarInfoMessage
import java.util.Date
import java.util.HashMap

class CalendarDialog(context: Activity, val from: String, private val owner: LifecycleOwner, private var mDate: Date = Date(), val selectDate: (calendar: Calendar) -> Unit) :
    PopupWindow(), ILogEvent {
    private val vm by lazy {
        CalendarViewModel()
    }
    private var currentMonthTV: TextView? = null
    private val curCalendar = java.util.Calendar.getInstance()
    /**
     * Set by the Today button so that the selection fired by the following scroll reaches
     * selectDate even though it is not a tap, and cleared once that selection is handled.
     */
    private var isClickToday = false

    lateinit var mCalendarView: CalendarView
    /**
     * Holds the days to mark, keyed by each widget Calendar's string form.
     * CalendarSubscriptionHandler fills it and it is never cleared here, so marks from earlier
     * months stay.
     */
    internal val map = HashMap<String, Calendar>()

    init {
        val inflater = context.getSystemService(Service.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val width = context.windowManager.defaultDisplay.width
        contentView = inflater.inflate(R.layout.dialog_calendar, null)
        setWidth(width)
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        initCalendar(contentView)
    }

    private fun initCalendar(view: View) {
        // The observer is registered before the first getCalendarInfo call below, and the other
        // variants never observe the result.
        if (from == "home") {
            addSubscriptions()
        }
        mCalendarView = view.findViewById<CalendarView>(R.id.calendar_view)!!
        if (from == "home") {
            curCalendar.time = CalendarGlobalLiveData.date
        } else {
            curCalendar.time = mDate
        }
        // java.util.Calendar months start at 0 while the widget takes 1-based months, hence the
        // +1. For example, 15 March 2024 gives MONTH 2 and scrolls to (2024, 3, 15).
        mCalendarView.scrollToCalendar(
            curCalendar.get(java.util.Calendar.YEAR),
            curCalendar.get(java.util.Calendar.MONTH) + 1,
            curCalendar.get(java.util.Calendar.DAY_OF_MONTH)
        )
        val month = curCalendar.get(java.util.Calendar.MONTH)
        val year = curCalendar.get(java.util.Calendar.YEAR)
        // Moves curCalendar to the first day of the shown month. With the example above,
        // vm.monthDate becomes 1 March 2024 and the label shows formatterMonth(3).
        curCalendar.set(year, month, 1)
        vm.monthDate = curCalendar.time
        vm.getCalendarInfo()
        currentMonthTV = view.findViewById(R.id.month_tv)
        currentMonthTV?.text = MonthUtils.formatterMonth(month + 1)
        mCalendarView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: Calendar?) {}
            override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
                // 点击“今天”后滚动触发的选中也视为一次选择
                if (isClick || isClickToday) {
                    isClickToday = false
                    selectDate(calendar)
                    dismiss()
                }
                logEvent("calendar_itemdate_click")
            }
        })

        // 回调中的 month 从 1 开始
        mCalendarView.setOnMonthChangeListener { year, month ->
            currentMonthTV?.text = MonthUtils.formatterMonth(month)
            // Converts back to the 0-based month of java.util.Calendar, and the request for the
            // new month is sent only in the home variant.
            curCalendar.set(year, month - 1, 1)
            vm.monthDate = curCalendar.time
            if (from == "home") {
                vm.getCalendarInfo()
            }
        }

        view.findViewById<TextView>(R.id.today_tv)!!.setSingleClickListener {
            logEvent("calendar_today_click")
            isClickToday = true
            mCalendarView.scrollToCurrent()
        }
        view.findViewById<View>(R.id.close_iv)!!.setSingleClickListener {
            logEvent("calendar_close_click")
            dismiss()
        }
        view.findViewById<View>(R.id.month_previous_iv)!!.setSingleClickListener {
            logEvent("calendar_monthprevious_click")
            mCalendarView.scrollToPre()
        }
        view.findViewById<View>(R.id.month_next_iv)!!.setSingleClickListener {
            logEvent("calendar_monthnext_click")
            mCalendarView.scrollToNext()
        }
        view.findViewById<View>(R.id.mask_view)!!.setSingleClickListener {
            dismiss()
        }
    }

    private fun addSubscriptions() {
        vm.getObservable(GetCalendarInfoMessage::class.java)
            .observe(owner) { result ->
                ResponseUtil.handleResult(
                    result,
                    CalendarSubscriptionHandler(this)
                )
            }
    }

    /**
     * Builds a widget Calendar from a 0-based month by adding 1. A null year or month becomes 0,
     * so a null month yields month 1.
     */
    internal fun getSchemeCalendar(year: Int?, month: Int?, day: Int): Calendar {
        val calendar = Calendar()
        calendar.year = year ?: 0
        calendar.month = (month ?: 0) + 1
        calendar.day = day
        return calendar
    }

    fun setMDate(mDate: Date) {
        this.mDate = mDate
    }

    override fun showAsDropDown(anchor: View?) {
        // Only on API 24 is the height fixed to the space between the anchor's visible bottom edge
        // and the screen bottom, instead of WRAP_CONTENT.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            val visibleFrame = Rect()
            anchor?.getGlobalVisibleRect(visibleFrame)
            val height: Int = (anchor?.resources?.displayMetrics?.heightPixels
                ?: 0) - visibleFrame.bottom
            // 设置弹窗的高度为锚点下方到屏幕底部的高度
            setHeight(height)
        }
        super.showAsDropDown(anchor)
        // Re-reads the start date on each show, so a date passed through setMDate, or a changed
        // CalendarGlobalLiveData.date, is scrolled to when the popup opens again.
        if (from == "home") {
            curCalendar.time = CalendarGlobalLiveData.date
        } else {
            curCalendar.time = mDate
        }
        mCalendarView.scrollToCalendar(
            curCalendar.get(java.util.Calendar.YEAR),
            curCalendar.get(java.util.Calendar.MONTH) + 1,
            curCalendar.get(java.util.Calendar.DAY_OF_MONTH)
        )
    }
}
