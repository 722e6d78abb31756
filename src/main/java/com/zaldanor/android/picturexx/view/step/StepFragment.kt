/*
 * Shows one day's step statistics for a chosen date: a count-up of the step total with a capped
 * progress ring, calories, distance, active time, an hourly bar chart and a seven-day summary.
 * doCreateView starts from the shared CalendarGlobalLiveData.date, and picking a date in the
 * calendar dropdown reruns initView and initData with that date. initData detaches observers from
 * the previous LiveData before subscribing to new ones, so only the latest date writes to the
 * views. A back press closes an open calendar before finishing the screen.
 */
package com.zaldanor.android.picturexx.view.step

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
import com.zaldanor.android.core.ext.finish
import com.zaldanor.android.picturexx.bean.StepsInfoData
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.business.databinding.FragmentStepsBinding
import com.zaldanor.android.picturexx.view.dialog.CalendarDialog
import com.zaldanor.android.picturexx.vm.CalendarGlobalLiveData
import com.zaldanor.android.picturexx.vm.StepViewModel
import com.zaldanor.android.ui.base.ContainerActivity
import com.zaldanor.base.fragment.BaseFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class StepFragment : BaseFragment<FragmentStepsBinding>() {

    /**
     * Kept so a newer count animation or the view's destruction can cancel the one still running.
     */
    private var countAnimationJob: ValueAnimator? = null

    private val vm: StepViewModel by activityViewModels()

    /**
     * This and last7DaysData are held only so the next initData call can remove their observers.
     */
    private var stepCountData: LiveData<*>? = null

    private var last7DaysData: LiveData<*>? = null

    private val calendarDialog: CalendarDialog by lazy {
        CalendarDialog(
            requireActivity() as Activity, logPageName, viewLifecycleOwner, CalendarGlobalLiveData.date
        ) {
            // A null selection falls back to the current time.
            val d = Date(it?.timeInMillis ?: Date().time)
            initView(d)
            initData(d)
        }
    }

    /**
     * Enabled from creation and registered with this fragment as lifecycle owner, so it handles
     * back presses only while the fragment is at least started.
     */
    private val callBack = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (calendarDialog.isShowing) {
                calendarDialog.dismiss()
            } else {
                this@StepFragment.finish()
            }
        }
    }

    override fun getLogPageName(): String =
        "steps"

    override fun getLayoutId(): Int {
        return R.layout.fragment_steps
    }

    override fun doCreateView(savedInstanceState: Bundle?) {
        initView(CalendarGlobalLiveData.date)
        initData(CalendarGlobalLiveData.date)
        requireActivity().onBackPressedDispatcher.addCallback(this, callBack)
    }

    fun initView(day: Date) {
        with(binding.actionBar) {
            titleTv.text = "Steps"
            binding.stepGoalTv.text = "Step Goal:${vm.maxSteps}"

            rightTv.visibility = View.VISIBLE
            // Shows the passed day, not today; getInstance only supplies a Calendar whose time is
            // then overwritten.
            rightTv.text = CalendarGlobalLiveData.format(Calendar.getInstance().apply { time = day })
            rightTv.setOnClickListener {
                logEvent("steps_calendar_click")
                if (calendarDialog.isShowing) {
                    calendarDialog.dismiss()
                } else {
                    // The dropdown opens on the day this listener was built with; a new pick
                    // reruns initView, which replaces the listener with the new day.
                    calendarDialog.setMDate(day)
                    calendarDialog.showAsDropDown(binding.actionBar.rightTv)
                }
            }
            backIv.setOnClickListener {
                logEvent("steps_back_click")
                this@StepFragment.finish()
            }
        }
    }

    fun initData(day: Date) {
        // Each call gets new LiveData from the view model, so without this an earlier date's
        // results could keep overwriting the views.
        stepCountData?.removeObservers(this)
        last7DaysData?.removeObservers(this)
        // Hidden only when the single-day count arrives; the hourly and seven-day requests do not
        // affect it.
        showProgress()
        vm.getOneDayStepCount(requireContext(), day).also { stepCountData = it }.observe(this) { stepsInfo ->
            updateStepsUi(stepsInfo)
            hideProgress()
        }

        // Hourly data comes through a callback, not LiveData, so there is no observer to detach
        // here.
        vm.getStepsInfoByDayHours(requireContext(), day.time) {
            setBarChartView(it)
        }

        vm.getLast7dayStepsInfo(requireContext(), day).also { last7DaysData = it }.observe(this) {
            binding.sevenDaysStepsValueTv.text = it.stepsCount.toString()
            binding.calSevenValueTv.text = it.formatCalories
            binding.atSevenValueTv.text = it.activeHour.toString()
            binding.distanceSevenValueTv.text = it.distanceKm
        }
        binding.sevenDaysDateTv.text =
            "7 days since ${SimpleDateFormat("MMM d,yyyy").format(day)}"

    }

    private fun updateStepsUi(stepsInfo: StepsInfoData) {
        // Resetting to "0" makes showStepCountAnimation read 0 as its start, so every update
        // counts up from zero.
        binding.stepTv.text = "0"
        showStepCountAnimation(stepsInfo.stepsCount)
        binding.calValueTv.text = stepsInfo.formatCalories
        binding.distanceValueTv.text = stepsInfo.distanceKm
        binding.atValueTv.text = "${stepsInfo.activeHour}h ${stepsInfo.activeMinutes}m"
        // Examples: 2999 is light, 3000 and 7999 are moderate, 8000 and above are very active.
        if (stepsInfo.stepsCount < 3000) {
            binding.levelTv.text = "Lightly active"
        } else if (stepsInfo.stepsCount in 3000..7999) {
            binding.levelTv.text = "Moderately active"
        } else {
            binding.levelTv.text = "Very active"
        }
    }

    fun setBarChartView(stepsInfoData: List<StepsInfoData>) {
        binding.barChartView.setData(stepsInfoData.map { it.stepsCount }.toIntArray())
    }

    private fun showStepCountAnimation(count: Int) {
        // Text that is not a number starts the animation at 0.
        val startValue = binding.stepTv.text.toString().toIntOrNull() ?: 0
        countAnimationJob?.cancel()

        countAnimationJob = ValueAnimator.ofInt(startValue, count).apply {
            duration = 1500L // 动画持续时间为 1.5 秒
            addUpdateListener { animation ->
                val value = animation.animatedValue as Int
                binding.stepTv.text = value.toString()
                // Percent of the goal, capped at 100: with maxSteps 10000, 4500 steps gives 45,
                // while 12000 gives 120 and is clamped to 100.
                val progress = (value * 100.0f / vm.maxSteps).toInt().let {
                    if (it > 100) 100 else it
                }
                binding.ccpView.setProgressX(
                    progress
                )
            }

            start()
        }
        countAnimationJob?.setupEndValues()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops update callbacks from writing to the binding after the view is gone.
        countAnimationJob?.cancel()
        if (calendarDialog.isShowing) {
            calendarDialog.dismiss()
        }
    }

    companion object {
        /**
         * Launches this fragment inside ContainerActivity.
         */
        fun open(context: Context?) {
            ContainerActivity.open(StepFragment::class.java).launch(context)
        }
    }
}
