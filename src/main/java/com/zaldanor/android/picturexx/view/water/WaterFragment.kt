package com.zaldanor.android.picturexx.view.water

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer

import com.zaldanor.android.core.ext.setSingleClickListener
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.business.databinding.FragmentWaterBinding
import com.zaldanor.android.picturexx.view.dialog.AddWaterHistoryDialog
import com.zaldanor.android.picturexx.view.dialog.CalendarDialog
import com.zaldanor.android.picturexx.vm.CalendarGlobalLiveData
import com.zaldanor.android.picturexx.vm.HomeDataGlobalLiveData
import com.zaldanor.android.picturexx.vm.WaterViewModel
import com.zaldanor.base.fragment.BaseFragment
import com.zaldanor.base.utils.DateUtils
import com.zaldanor.base.utils.data.DefaultResponseHandler
import com.zaldanor.base.utils.data.ResponseUtil
import com.zaldanor.utils.ui.ToastUtils
import com.fenroro.generatedAPI.kotlinAPI.drink.GetDrinkRecordMessage
import com.fenroro.generatedAPI.kotlinAPI.drink.RemoveDrinkRecordMessage
import com.fenroro.generatedAPI.kotlinAPI.drink.SaveDrinkRecordMessage
import com.fenroro.generatedAPI.kotlinAPI.enums.SubscribeModule

import java.util.Calendar
import java.util.Date

/**
 * Shows one day's water intake as header totals, a fill animation, a line chart and a deletable
 * history list, all rebuilt from each GetDrinkRecordMessage result. The day shown is
 * vm.currentDate, and every successful save or remove asks for that day's records again.
 */
class WaterFragment : BaseFragment<FragmentWaterBinding>() {

    /**
     * Created on first access, which has to come after vm is assigned because construction reads
     * vm.currentDate and viewLifecycleOwner. The callback turns the picked date into a Date, or
     * falls back to the current time when nothing is picked, then updates the header label and
     * reloads the records.
     */
    private val calendarDialog by lazy {
        CalendarDialog(
            requireActivity(),
            getLogPageName(),
            viewLifecycleOwner,
            vm.currentDate,
        ) { selectedDate ->
            vm.currentDate = selectedDate?.let {
                // The picked month is 1-based, so 3 becomes Calendar index 2. Only year, month and
                // day are set, so the time of day stays at the moment the callback runs.
                Calendar.getInstance().apply {
                    set(Calendar.YEAR, it.year)
                    set(Calendar.MONTH, it.month - 1)
                    set(Calendar.DAY_OF_MONTH, it.day)
                }.time
            } ?: Date()
            // The label is rebuilt from vm.currentDate, so it matches the date the reload below
            // uses.
            binding.actionBar.rightTv.text =
                CalendarGlobalLiveData.format(Calendar.getInstance().apply { time = vm.currentDate })
            vm.getDrinkRecord()
        }
    }

    /**
     * Assigned in doCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var vm: WaterViewModel

    override fun getLayoutId(): Int {
        return R.layout.fragment_water
    }

    /**
     * Enabled from the start. Back closes the calendar popup if it is open and otherwise finishes
     * the host activity.
     */
    private val callBack = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (calendarDialog.isShowing) {
                calendarDialog.dismiss()
            } else {
                activity?.finish()
            }
        }
    }

    override fun doCreateView(savedInstanceState: Bundle?) {
        binding.actionBar.titleTv.text = "Water"
        binding.actionBar.backIv.setSingleClickListener {
            logEvent("water_back_click")
            activity?.finish()
        }
        // The label starts from CalendarGlobalLiveData.date, the same value copied into
        // vm.currentDate below, so label and request begin on the same day.
        val dateTv = binding.actionBar.rightTv.apply {
            visibility = View.VISIBLE
            text = CalendarGlobalLiveData.format(Calendar.getInstance().apply { time = CalendarGlobalLiveData.date })
        }

        // Toggles the popup. Before showing, it is re-seeded with vm.currentDate so it opens on
        // the date last chosen.
        dateTv.setOnClickListener {
            logEvent("water_calendar_click")
            if (calendarDialog.isShowing) {
                calendarDialog.dismiss()
            } else {
                calendarDialog.setMDate(vm.currentDate)
                calendarDialog.showAsDropDown(binding.actionBar.rightTv)
            }
        }

        // Must come before addSubscriptions and getDrinkRecord, since both go through vm.
        vm = getSharedViewModel(WaterViewModel::class.java)
        vm.currentDate = CalendarGlobalLiveData.date
        addSubscriptions()
        // Registered with this fragment as lifecycle owner, so the dispatcher drops the callback
        // when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callBack)
        vm.getDrinkRecord()
        // Only the get-records handler hides this again, on both success and error.
        showProgress()
        binding.addTv.setSingleClickListener {
            logEvent("water_add_click")
            activity?.let {
                // The dialog hands back num and date; num is converted to Double for the save
                // request.
                AddWaterHistoryDialog { num, date ->
                    vm.saveDrinkRecord(num.toDouble(), date)
                }.show(it.supportFragmentManager, "addWater")
            }
        }
    }

    /**
     * Each of the three observers is tied to the fragment's lifecycle. Get results redraw the
     * screen. Save and remove successes post WATER to HomeDataGlobalLiveData and then refetch, so
     * the list changes only after that round trip. Every error shows the exception message as a
     * long toast.
     */
    private fun addSubscriptions() {
        vm.getObservable(
            GetDrinkRecordMessage::class.java
        ).observe(this, Observer {
            ResponseUtil.handleResult(it, object : DefaultResponseHandler<GetDrinkRecordMessage>() {
                override fun success(data: GetDrinkRecordMessage?) {
                    super.success(data)
                    hideProgress()
                    setWaterViews(data)
                }
                override fun error(e: Throwable?) {
                    hideProgress()
                    ToastUtils.showLong(e?.message)
                }
            })
        })
        vm.getObservable(
            SaveDrinkRecordMessage::class.java
        ).observe(this, Observer {
            ResponseUtil.handleResult(it, object : DefaultResponseHandler<SaveDrinkRecordMessage>() {
                override fun success(data: SaveDrinkRecordMessage?) {
                    super.success(data)
                    HomeDataGlobalLiveData.homeLiveData.value = SubscribeModule.WATER
                    vm.getDrinkRecord()
                }
                override fun error(e: Throwable?) {
                    ToastUtils.showLong(e?.message)
                }
            })
        })
        vm.getObservable(
            RemoveDrinkRecordMessage::class.java
        ).observe(this, Observer {
            ResponseUtil.handleResult(it, object : DefaultResponseHandler<RemoveDrinkRecordMessage>() {
                override fun success(data: RemoveDrinkRecordMessage?) {
                    super.success(data)
                    HomeDataGlobalLiveData.homeLiveData.value = SubscribeModule.WATER
                    vm.getDrinkRecord()
                }
                override fun error(e: Throwable?) {
                    ToastUtils.showLong(e?.message)
                }
            })
        })
    }


    /**
     * Null data leaves every view untouched. Volumes are truncated by toInt, so 1999.7 shows as
     * "1999ml".
     */
    fun setWaterViews(data: GetDrinkRecordMessage?) {
        data?.let {
            binding.waterTotalTv.text = "${data.drinkInfo?.targetVolume?.toInt()}ml"
            binding.waterValueTv.text = String.format("%s", data.drinkInfo?.totalVolume?.toInt())
            startWaterAnima(data.drinkInfo?.percentage)
            binding.waterChartValueTv.text =
                "${data.drinkInfo?.totalVolume?.toInt()}ml ${formatterPercent(data.drinkInfo?.percentage)}"
            // The list is hidden only when its size is exactly 0; a null list compares unequal to
            // 0, so the section stays visible.
            if (data.drinkInfo?.drinkRecords?.size == 0) {
                binding.historyLl.visibility = View.GONE
            } else {
                binding.historyLl.visibility = View.VISIBLE
            }
            // Rows are cleared and rebuilt on every result, so deleted records disappear and rows
            // don't pile up.
            binding.historyView.removeAllViews()
            val times = arrayListOf<Int>()
            val waters = arrayListOf<Int>()
            // Each record adds one chart point and one history row; times and waters stay paired
            // by index. For example, a drink at 14:30 gives x = 14*60+30 = 870.
            data.drinkInfo?.drinkRecords?.forEach {
                // chart x value: minutes since midnight
                times.add(DateUtils.getHourFromDate(it.drinkTime) * 60 + DateUtils.getMinuteFromDate(it.drinkTime))
                waters.add(it.volume.toInt())
                val historyView = LayoutInflater.from(activity).inflate(R.layout.item_water_history, null)
                historyView.findViewById<TextView>(R.id.time_tv)!!.text = DateUtils.format12Time(it.drinkTime)
                historyView.findViewById<TextView>(R.id.water_tv)!!.text = "${it.volume.toInt()} ml"
                // Captures this record's recordId. The row goes away only when the following
                // RemoveDrinkRecordMessage succeeds and the list is reloaded.
                historyView.findViewById<ImageView>(R.id.del_iv)!!.setSingleClickListener { _ ->
                    logEvent("water_deleteitemhistory_click")
                    vm.removeDrinkRecord(it.recordId)
                }
                binding.historyView.addView(historyView)
            }
            // The chart gets the full lists on every result, not just the changes.
            binding.lineChart.initLineChartData(times, waters)
        }

    }

    /**
     * Null counts as 0, giving "0%". The value is truncated, not rounded: 0.456 becomes 45.6,
     * which shows as "45%".
     */
    private fun formatterPercent(percentDouble: Double?): String {
        return "${((percentDouble ?: 0.0) * 100).toInt()}" + "%"
    }

    /**
     * Caps the fraction at 1.0 (1.3 becomes 1.0) and maps null to 0.0. Values at or below 1 pass
     * through unchanged.
     */
    private fun startWaterAnima(drinkPercentage: Double?) {
        val percent = drinkPercentage?.run {
            when {
                this > 1 -> {
                    1.0
                }
                else -> {
                    this
                }
            }
        } ?: 0.0

        // Posted so the height is read after layout. The target is (topView height − R.dimen.x54
        // in pixels) × percent; for example, 600 px, 54 px and 0.5 give 273. The animation starts
        // from the bar's current height, so each reload animates from the previous level.
        binding.frontIv.post {
            val h =
                ((binding.topView.height - resources.getDimension(R.dimen.x54)) * percent).toInt()
            val valueAnimator = ValueAnimator.ofInt(binding.progressView.height, h).apply {
                duration = 500L
            }
            valueAnimator.addUpdateListener { anim ->
                (anim.animatedValue as Int).apply {
                    val params = binding.progressView.layoutParams
                    // A zero frame is written as 1 pixel, so the bar's height never becomes 0.
                    params.height = if (this == 0) 1 else this
                    binding.progressView.layoutParams = params
                }
            }
            valueAnimator.start()
        }
    }

    /**
     * The popup is anchored to this view's header, so it is closed when the view goes away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (calendarDialog.isShowing) {
            calendarDialog.dismiss()
        }
    }

    /**
     * Passed to CalendarDialog as its page name.
     */
    override fun getLogPageName(): String {
        return "water"
    }
}
