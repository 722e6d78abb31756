/*
 * Shows a Sunday-to-Saturday week strip and a list of daily details for one selected date, held in
 * vm.currentDate, and reloads the list whenever that date changes. doCreateView wires the back
 * button, subscribes to GetDailyDetailsMessage results, sets up the list, seeds the date from
 * CalendarGlobalLiveData, draws the strip and starts the first load. The date can change from the
 * calendar dialog or from a weekday tap, and each path sets vm.currentDate, redraws the strip,
 * shows progress and calls vm.getDailyDetails, in that order. The subscription hides progress on
 * success and on error, then fills the adapter or shows a toast.
 */
package com.zaldanor.android.picturexx.view.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.zaldanor.android.core.ext.setSingleClickListener
import com.zaldanor.android.picturexx.adapter.DailyDetailsAdapter
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.business.databinding.FragmentDailyDetailsBinding
import com.zaldanor.android.picturexx.view.dialog.CalendarDialog
import com.zaldanor.android.picturexx.vm.CalendarGlobalLiveData
import com.zaldanor.android.picturexx.vm.DailyDetailViewModel
import com.zaldanor.android.ui.base.ContainerActivity
import com.zaldanor.android.ui.base.v2.BaseFragment
import com.zaldanor.base.utils.data.DefaultResponseHandler
import com.zaldanor.base.utils.data.ResponseUtil
import com.zaldanor.utils.ui.ToastUtils
import com.fenroro.generatedAPI.kotlinAPI.homepage.GetDailyDetailsMessage
import java.util.Calendar
import java.util.Date

/**
 * daily details
 */
class DailyDetailsFragment: BaseFragment<FragmentDailyDetailsBinding>() {

    /**
     * The view model owns currentDate, which every date-changing path writes and setWeekViews
     * reads.
     */
    private val vm: DailyDetailViewModel by lazy {
        getViewModel(DailyDetailViewModel::class.java)
    }

    /**
     * One adapter instance serves every reload, and setNewData replaces its contents each time a
     * result arrives.
     */
    private val dailyAdapter: DailyDetailsAdapter by lazy {
        DailyDetailsAdapter()
    }

    /**
     * The dialog is built on first use, so requireActivity and viewLifecycleOwner are read only
     * after the view exists. Its callback keeps the current time of day and sets only year, month
     * and day. The month is reduced by one because Calendar months count from zero, so a month of
     * 3 becomes Calendar value 2. A null selection falls back to the current date and time.
     */
    private val calendarDialog by lazy {
        CalendarDialog(requireActivity(), logPageName, viewLifecycleOwner, vm.currentDate) {
            vm.currentDate = it?.let {
                Calendar.getInstance().apply {
                    set(Calendar.YEAR, it.year)
                    set(Calendar.MONTH, it.month - 1)
                    set(Calendar.DATE, it.day)
                }.time
            } ?: Date()
            // The strip is redrawn before fetching so the highlight matches the new date while the
            // request runs.
            setWeekViews()
            showProgress()
            vm.getDailyDetails(requireContext())
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDailyDetailsBinding {
        // The binding is inflated without the container, so the root is not attached to or sized
        // against the parent here.
        return FragmentDailyDetailsBinding.inflate(inflater)
    }

    /**
     * Subscriptions are added before the first getDailyDetails call so its result has an observer.
     * vm.currentDate must be set before setWeekViews, which reads it.
     */
    override fun doCreateView(savedInstanceState: Bundle?) {
        binding.actionBar.titleTv.text = "Daily Details"
        binding.actionBar.backIv.setSingleClickListener {
            logEvent("dailydetail_back_click")
            activity?.finish()
        }
        addSubscriptions()
        initRv()
        vm.currentDate = CalendarGlobalLiveData.date
        setWeekViews()
        binding.showCalendarIv.setSingleClickListener{
            // Taps are ignored while the dialog is already open.
            if (calendarDialog.isShowing) return@setSingleClickListener
            logEvent("dailydetail_showcalendar_click")
            // The dialog keeps the date it was built with, so it is given the current one on every
            // open.
            calendarDialog.setMDate(vm.currentDate)
            calendarDialog.showAsDropDown(binding.actionBar.titleTv)
        }
        showProgress()
        vm.getDailyDetails(requireContext())
    }

    /**
     * Each weekday button's look is decided the same way. The weekday of vm.currentDate gets the
     * theme oval and white text. Today's weekday, when it is not the selected day, gets accent
     * text. All others get grey text on a white oval. DAY_OF_WEEK runs from 1 for Sunday to 7 for
     * Saturday. Every call rebuilds all seven listeners, which capture this call's calendarStart
     * and dayOfWeek.
     */
    private fun setWeekViews() {
        val calendarToday = Calendar.getInstance()
        val dayOfWeekToday = calendarToday.get(Calendar.DAY_OF_WEEK)
        val calendarStart = Calendar.getInstance()
        calendarStart.time = vm.currentDate
        val dayOfWeek = calendarStart.get(Calendar.DAY_OF_WEEK)
        binding.weekView.run {
            sunTv.setBackgroundResource(if (dayOfWeek == 1) R.drawable.shape_solid_theme_oval else R.drawable.shape_solid_white_oval)
            sunTv.setTextColor(ContextCompat.getColor(requireContext(), if (dayOfWeek == 1) R.color.white else if (dayOfWeekToday == 1) R.color.colorAccent else R.color.color_999999))
            sunTv.setSingleClickListener {
                // The offset moves the date within its own Sunday-to-Saturday week. For example,
                // with the selection on Thursday (5), tapping Sunday gives 1 - 5 = -4, so the date
                // moves back four days.
                val offset = Calendar.SUNDAY - dayOfWeek
                // Tapping the weekday that is already selected neither logs nor reloads.
                if (offset == 0) return@setSingleClickListener
                // The logged value is the Calendar weekday number of the tapped button, the same
                // for all seven buttons.
                logEvent("dailydetail_weekitem_click", bundleOf("value" to 1))
                // Adding to DAY_OF_WEEK shifts the whole date by that many days and keeps the time
                // of day.
                calendarStart.add(Calendar.DAY_OF_WEEK, offset)
                vm.currentDate = calendarStart.time
                setWeekViews()
                showProgress()
                vm.getDailyDetails(requireContext())
            }
            monTv.setBackgroundResource(if (dayOfWeek == 2) R.drawable.shape_solid_theme_oval else R.drawable.shape_solid_white_oval)
            monTv.setTextColor(ContextCompat.getColor(requireContext(), if (dayOfWeek == 2) R.color.white else if (dayOfWeekToday == 2) R.color.colorAccent else R.color.color_999999))
            monTv.setSingleClickListener {
                val offset = Calendar.MONDAY - dayOfWeek
                if (offset == 0) return@setSingleClickListener
                logEvent("dailydetail_weekitem_click", bundleOf("value" to 2))
                calendarStart.add(Calendar.DAY_OF_WEEK, offset)
                vm.currentDate = calendarStart.time
                setWeekViews()
                showProgress()
                vm.getDailyDetails(requireContext())
            }
            // The Tuesday button follows the same pattern; with Saturday (7) selected, the offset
            // is 3 - 7 = -4.
            tusTv.setBackgroundResource(if (dayOfWeek == 3) R.drawable.shape_solid_theme_oval else R.drawable.shape_solid_white_oval)
            tusTv.setTextColor(ContextCompat.getColor(requireContext(), if (dayOfWeek == 3) R.color.white else if (dayOfWeekToday == 3) R.color.colorAccent else R.color.color_999999))
            tusTv.setSingleClickListener {
                val offset = Calendar.TUESDAY - dayOfWeek
                if (offset == 0) return@setSingleClickListener
                logEvent("dailydetail_weekitem_click", bundleOf("value" to 3))
                calendarStart.add(Calendar.DAY_OF_WEEK, offset)
                vm.currentDate = calendarStart.time
                setWeekViews()
                showProgress()
                vm.getDailyDetails(requireContext())
            }
            wedTv.setBackgroundResource(if (dayOfWeek == 4) R.drawable.shape_solid_theme_oval else R.drawable.shape_solid_white_oval)
            wedTv.setTextColor(ContextCompat.getColor(requireContext(), if (dayOfWeek == 4) R.color.white else if (dayOfWeekToday == 4) R.color.colorAccent else R.color.color_999999))
            wedTv.setSingleClickListener {
                val offset = Calendar.WEDNESDAY - dayOfWeek
                if (offset == 0) return@setSingleClickListener
                logEvent("dailydetail_weekitem_click", bundleOf("value" to 4))
                calendarStart.add(Calendar.DAY_OF_WEEK, offset)
                vm.currentDate = calendarStart.time
                setWeekViews()
                showProgress()
                vm.getDailyDetails(requireContext())
            }
            thusTv.setBackgroundResource(if (dayOfWeek == 5) R.drawable.shape_solid_theme_oval else R.drawable.shape_solid_white_oval)
            thusTv.setTextColor(ContextCompat.getColor(requireContext(), if(dayOfWeek == 5) R.color.white else if (dayOfWeekToday == 5) R.color.colorAccent else R.color.color_999999))
            thusTv.setSingleClickListener {
                val offset = Calendar.THURSDAY - dayOfWeek
                if (offset == 0) return@setSingleClickListener
                logEvent("dailydetail_weekitem_click", bundleOf("value" to 5))
                calendarStart.add(Calendar.DAY_OF_WEEK, offset)
                vm.currentDate = calendarStart.time
                setWeekViews()
                showProgress()
                vm.getDailyDetails(requireContext())
            }
            friTv.setBackgroundResource(if (dayOfWeek == 6) R.drawable.shape_solid_theme_oval else R.drawable.shape_solid_white_oval)
            friTv.setTextColor(ContextCompat.getColor(requireContext(), if (dayOfWeek == 6) R.color.white else if (dayOfWeekToday == 6) R.color.colorAccent else R.color.color_999999))
            friTv.setSingleClickListener {
                val offset = Calendar.FRIDAY - dayOfWeek
                if (offset == 0) return@setSingleClickListener
                logEvent("dailydetail_weekitem_click", bundleOf("value" to 6))
                calendarStart.add(Calendar.DAY_OF_WEEK, offset)
                vm.currentDate = calendarStart.time
                setWeekViews()
                showProgress()
                vm.getDailyDetails(requireContext())
            }
            satTv.setBackgroundResource(if (dayOfWeek == 7) R.drawable.shape_solid_theme_oval else R.drawable.shape_solid_white_oval)
            satTv.setTextColor(ContextCompat.getColor(requireContext(), if (dayOfWeek == 7) R.color.white else if (dayOfWeekToday == 7) R.color.colorAccent else R.color.color_999999))
            // Saturday is the last day of the strip, so from any other selected weekday the offset
            // is positive. From Sunday, for example, it is 7 - 1 = 6 days forward.
            satTv.setSingleClickListener {
                val offset = Calendar.SATURDAY - dayOfWeek
                if (offset == 0) return@setSingleClickListener
                logEvent("dailydetail_weekitem_click", bundleOf("value" to 7))
                calendarStart.add(Calendar.DAY_OF_WEEK, offset)
                vm.currentDate = calendarStart.time
                setWeekViews()
                showProgress()
                vm.getDailyDetails(requireContext())
            }
        }
    }

    private fun initRv() {
        binding.dailyDetailRv.run {
            // The list is laid out vertically.
            layoutManager = LinearLayoutManager(requireContext())
            adapter = dailyAdapter
        }
    }

    override fun getLogPageName(): String {
        // This name is passed to the calendar dialog and is used by logEvent on this page.
        return "daily_detail"
    }

    private fun addSubscriptions() {
        // The fragment itself is the lifecycle owner. Each emitted result goes through
        // ResponseUtil.handleResult, which calls success or error.
        vm.getObservable(GetDailyDetailsMessage::class.java).observe(this) {
            ResponseUtil.handleResult(it, object : DefaultResponseHandler<GetDailyDetailsMessage>() {
                override fun success(data: GetDailyDetailsMessage?) {
                    super.success(data)
                    hideProgress()
                    // When data is null, the adapter is given null rather than an empty list.
                    dailyAdapter.setNewData(data?.dailyDetails)
                }

                override fun error(e: Throwable?) {
                    hideProgress()
                    // The toast shows the exception message, which may be null.
                    ToastUtils.showLong(e?.message)
                }
            })
        }
    }

    companion object {
        /**
         * The page opens inside ContainerActivity with no arguments, so the first date shown comes
         * from CalendarGlobalLiveData.
         */
        fun open(context: Context) {
            ContainerActivity.open(DailyDetailsFragment::class.java).launch(context)
        }
    }

}
