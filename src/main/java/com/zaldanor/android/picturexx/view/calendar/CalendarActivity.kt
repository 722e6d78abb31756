/*
 * Shows a month calendar, opens it on a starting date and marks the days that the view model
 * reports as active, then returns the day the user taps. The start date comes from
 * CalendarGlobalLiveData when the caller passed "home" as its origin, and otherwise from the
 * ARG_DATA_CALENDAR extra. On opening and on each month change, the first day of that month is
 * stored in vm.monthDate and getCalendarInfo is called. The observer set up in addSubscriptions
 * turns each reply's active days into marks on the shared map and pushes the map to the calendar
 * view.
 */
package com.zaldanor.android.picturexx.view.calendar

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.util.MonthUtils
import com.zaldanor.android.picturexx.vm.CalendarGlobalLiveData
import com.zaldanor.android.picturexx.vm.CalendarViewModel
import com.zaldanor.base.activity.CommonActivity
import com.zaldanor.base.utils.data.DefaultResponseHandler
import com.zaldanor.base.utils.data.ResponseUtil
import com.zaldanor.utils.ui.ToastUtils
import com.zaldanor.widget.calender.Calendar
import com.zaldanor.widget.calender.CalendarView
import com.fenroro.generatedAPI.kotlinAPI.homepage.GetCalendarInfoMessage
import java.util.Date

class CalendarActivity : CommonActivity() {
    private val vm by lazy {
        CalendarViewModel()
    }

    /**
     * Holds every marked day seen so far, keyed by the string form of its Calendar; nothing clears
     * it, so marks from months already viewed stay set.
     */
    val map = HashMap<String, Calendar>()

    //使用setSchemeDate方法添加日期标记
    private lateinit var mCalendarView: CalendarView

    private var currentMonthTV: TextView? = null

    /**
     * Turns a 0-based java.util.Calendar month into the widget's 1-based month, so month 0
     * (January) becomes 1; a null year becomes 0 and a null month becomes 1.
     */
    private fun getSchemeCalendar(year: Int?, month: Int?, day: Int): Calendar {
        val calendar = Calendar()
        calendar.year = year ?: 0
        calendar.month = (month ?: 0) + 1
        calendar.day = day
        return calendar
    }

    override fun getLogPageName(): String {
        return "calender"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_calendar
    }

    private fun initToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        toolbar.title = "Calendar"
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black2)
        toolbar.setNavigationOnClickListener {
            logEvent("calendar_back_click")
            finish()
        }
    }

    override fun doCreateView(savedInstanceState: Bundle?) {
        initToolbar()
        initCalendar()
    }

    private fun initCalendar() {
        // Subscribes to the view model before getCalendarInfo is first called below.
        addSubscriptions()

        mCalendarView = findViewById<CalendarView>(R.id.calendarView)!!
        //初始化时间
        val cal = java.util.Calendar.getInstance()

        //设置选中的日期
        val from = intent.getStringExtra("arg_page_from")
        // A missing origin becomes an empty string, which takes the intent-date branch.
        vm.from = from ?: ""

        if (vm.from == "home") {
            var date = CalendarGlobalLiveData.date
            cal.time = date
        } else {
            cal.time = (intent.getSerializableExtra(ARG_DATA_CALENDAR) as? Date?)
        }
        mCalendarView.scrollToCalendar(cal.get(java.util.Calendar.YEAR), cal.get(java.util.Calendar.MONTH) + 1, cal.get(java.util.Calendar.DAY_OF_MONTH))

        // 请求标记的日历方法
        cal.set(cal.get(java.util.Calendar.YEAR), cal.get(java.util.Calendar.MONTH), 1)
        vm.monthDate = cal.time
        vm.getCalendarInfo()

        currentMonthTV = findViewById(R.id.current_month_tv)
        currentMonthTV?.text = MonthUtils.formatterMonth(cal.get(java.util.Calendar.MONTH) + 1)

        // Only one selection is handled: the chosen widget Calendar goes back under the same key
        // that brought the Date in, and the screen closes.
        mCalendarView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: Calendar) {}

            override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
                logEvent("calendar_itemdate_click")

                val intent = Intent()
                intent.putExtra(ARG_DATA_CALENDAR, calendar)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })

        // Reuses the same cal instance, resetting it to the first day of the newly shown month.
        mCalendarView.setOnMonthChangeListener { year, month ->
            currentMonthTV?.text = MonthUtils.formatterMonth(month)
            // 回调的月份从1开始，java.util.Calendar的月份从0开始
            cal.set(year, month - 1, 1)
            vm.monthDate = cal.time
            vm.getCalendarInfo()
        }
    }

    private fun addSubscriptions() {
        vm.getObservable<GetCalendarInfoMessage>(GetCalendarInfoMessage::class.java)
            .observe(this, Observer { resource ->
                ResponseUtil.handleResult(resource, object : DefaultResponseHandler<GetCalendarInfoMessage>() {
                    override fun success(data: GetCalendarInfoMessage?) {
                        super.success(data)
                        data?.activeDays?.forEach {
                            val calendar = java.util.Calendar.getInstance()
                            calendar.time = it
                            // Key and value come from the same date, so an active day that repeats
                            // across replies overwrites its entry instead of adding one.
                            map[getSchemeCalendar(calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH), calendar.get(java.util.Calendar.DAY_OF_MONTH)).toString()] = getSchemeCalendar(calendar.get(java.util.Calendar.YEAR), calendar.get(java.util.Calendar.MONTH), calendar.get(java.util.Calendar.DAY_OF_MONTH))
                        }
                        mCalendarView.setSchemeDate(map)
                    }

                    override fun error(e: Throwable?) {
                        // Failures only show a toast, and the marks already shown stay in place.
                        ToastUtils.showLong(e?.message)
                    }
                })
            })
    }

    companion object {
        val ARG_DATA_CALENDAR = "calendar"
    }

}
