/*
 * Renders a home dashboard whose cards show water, meals, activities, points, weight and steps.
 * doCreateView assigns the view model, registers observers, shows progress and requests the
 * dashboard message. Each response type is passed to ResponseUtil.handleResult with a handler
 * object that receives this fragment. A global calendar LiveData drives date changes: onCreate
 * seeds it with today, and each emission updates the date labels and step counting, then requests
 * the dashboard again. Click listeners open dialogs, activities or GuideActivity, and each card's
 * animator is cancelled before it restarts and again in onDestroy.
 */
package com.zaldanor.android.picturexx.view.home

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.zaldanor.android.core.ext.finish
import com.zaldanor.android.core.ext.setSingleClickListener
import com.zaldanor.android.core.utils.data.PersistData
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.business.databinding.FragmentMejorHomeBinding
import com.zaldanor.android.picturexx.service.SensorListener
import com.zaldanor.android.picturexx.splash.vm.main.MainViewModel
import com.zaldanor.android.picturexx.view.dialog.AddWaterHistoryDialog
import com.zaldanor.android.picturexx.view.dialog.CalendarDialog
import com.zaldanor.android.picturexx.view.dialog.RulerDialog
import com.zaldanor.android.picturexx.view.guide.GuideActivity
import com.zaldanor.android.picturexx.view.meals.MealsActivity
import com.zaldanor.android.picturexx.view.planguide.MyPlanGuideFragment
import com.zaldanor.android.picturexx.view.profile.ProfileActivity
import com.zaldanor.android.picturexx.view.step.GoogleLoginDialog
import com.zaldanor.android.picturexx.view.step.StepFragment
import com.zaldanor.android.picturexx.view.water.WaterActivity
import com.zaldanor.android.picturexx.vm.CalendarGlobalLiveData
import com.zaldanor.android.picturexx.vm.HomeDataGlobalLiveData
import com.zaldanor.android.picturexx.vm.HomepageViewModel
import com.zaldanor.android.picturexx.vm.StepViewModel
import com.zaldanor.android.picturexx.vm.WebGuideViewModel
import com.zaldanor.android.ui.base.v2.BaseFragment
import com.zaldanor.base.utils.data.ResponseUtil
import com.zaldanor.widget.alert.GlAlert
import com.zaldanor.widget.alert.GlAlertOnClickListener
import com.fenroro.generatedAPI.kotlinAPI.drink.SaveDrinkRecordMessage
import com.fenroro.generatedAPI.kotlinAPI.enums.Unit
import com.fenroro.generatedAPI.kotlinAPI.homepage.ActivitiesDashboard
import com.fenroro.generatedAPI.kotlinAPI.homepage.GetDashboardV3Message
import com.fenroro.generatedAPI.kotlinAPI.homepage.MealsDashboard
import com.fenroro.generatedAPI.kotlinAPI.homepage.MejorPointDashboard
import com.fenroro.generatedAPI.kotlinAPI.homepage.WaterDashboard
import com.fenroro.generatedAPI.kotlinAPI.homepage.WeightDashboard
import com.fenroro.generatedAPI.kotlinAPI.userprofile.UpdateSubscribeModulesMessage
import com.fenroro.generatedAPI.kotlinAPI.userprofile.UpdateWeightMessage
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.math.roundToInt

class MejorHomeFragment : BaseFragment<FragmentMejorHomeBinding>() {
    /**
     * One animator per card, kept so that a new run can cancel the previous run for the same card
     * and onDestroy can stop all three.
     */
    private var countAnimationJob: ValueAnimator? = null
    private var mealAnimationJob: ValueAnimator? = null
    private var waterAnimationJob: ValueAnimator? = null

    /**
     * Assigned in doCreateView before addSubscriptions and setListeners, both of which read it;
     * touching it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var vm: HomepageViewModel
    private val guideVM: WebGuideViewModel by activityViewModels()
    /**
     * Lazy, so getSharedViewModel first runs when onResume or onPause reads disableAutoLogEvents.
     */
    private val shareVm: MainViewModel by lazy {
        getSharedViewModel(MainViewModel::class.java)
    }
    /**
     * Lazy because it needs the activity and viewLifecycleOwner, so it may only be touched once
     * the view exists. Its result callback is empty; date picks reach this fragment through
     * CalendarGlobalLiveData instead.
     */
    private val calendarDialog: CalendarDialog by lazy {
        CalendarDialog(requireActivity(), logPageName, viewLifecycleOwner) { }
    }

    internal val stepsVm: StepViewModel by activityViewModels()

    //眼睛是否开
    var isOpen: Boolean = true

    //体重输入弹窗
    var weightDialog: RulerDialog? = null

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMejorHomeBinding {
        return FragmentMejorHomeBinding.inflate(inflater)
    }

    /**
     * These names are returned here, and onResume and onPause log the page's show and hide events
     * themselves, each gated by the shared view model flag.
     */
    override fun getDisabledAutoLogEvents(): List<String> = listOf("show", "hide")

    override fun doCreateView(savedInstanceState: Bundle?) {
        // "guide_finished" is reset to false here and set again by setMejorPointViews once point
        // data arrives.
        vm = getViewModel(HomepageViewModel::class.java)
        PersistData.set("guide_finished", false)

        addSubscriptions()
        showProgress()

        // This is the first dashboard request. The calendar value set in onCreate is delivered to
        // the observer from addSubscriptions when the view starts, and initData then requests it
        // again, so a fresh view normally issues two requests.
        vm.getDashboardV3Message()

        setListeners()

        // Registered with this fragment as lifecycle owner, so the callback is only active while
        // the fragment is at least started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callBack)
    }

    override fun onResume() {
        super.onResume()
        // The event name is the page name plus "_show", and it is skipped while the shared view
        // model disables auto logging.
        if (!shareVm.disableAutoLogEvents) {
            logEvent("${logPageName}_show")
        }
    }

    override fun onPause() {
        super.onPause()
        if (!shareVm.disableAutoLogEvents) {
            logEvent("${logPageName}_hide")
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setListeners() {
        // Add and subtract open the same dialog under the same "addWater" tag. The subtract button
        // negates the amount, so entering 250 sends -250.0 to saveDrinkRecord.
        binding.addIv.setSingleClickListener {
            activity?.let {
                AddWaterHistoryDialog { amount, time ->
                    vm.saveDrinkRecord(amount.toDouble(), time)
                }.show(it.supportFragmentManager, "addWater")
            }
            logEvent("home_increasewatercard_click")
        }
        binding.subIv.setSingleClickListener {
            activity?.let {
                AddWaterHistoryDialog { amount, time ->
                    vm.saveDrinkRecord(-amount.toDouble(), time)
                }.show(it.supportFragmentManager, "addWater")
            }
            logEvent("home_reducewatercard_click")
        }
        // Toggles the dropdown anchored to calendarTv; the click event is logged only when the
        // dropdown opens.
        binding.calendarTv.setSingleClickListener {
            if (calendarDialog.isShowing) {
                calendarDialog.dismiss()
            } else {
                calendarDialog.showAsDropDown(binding.calendarTv)
                logEvent("home_calendar_click")
            }
        }
        binding.profileIv.setSingleClickListener {
            val intent = Intent(activity, ProfileActivity::class.java)
            startActivity(intent)
            logEvent("home_profile_click")
        }
        // With fit permission the step screen opens; otherwise a GoogleLoginDialog is shown in the
        // child fragment manager.
        binding.stepBgView.setSingleClickListener {
            if (stepsVm.hasFitPermission(it.context)) {
                StepFragment.open(it.context)
            } else {
                GoogleLoginDialog().show(childFragmentManager, "googleLogin")
            }
            logEvent("home_stepscard_click")
        }
        binding.mealsBgView.setSingleClickListener {
            MealsActivity.start(activity)
            logEvent("home_mealscard_click")
        }

        binding.waterBgView.setSingleClickListener {
            WaterActivity.start(activity)
            logEvent("home_watercard_click")
        }

        // The workout card only logs an event.
        binding.workoutBgView.setSingleClickListener {
            logEvent("home_workoutcard_click")

        }

        // isCreatePlan is true once setMejorPointViews received point data. In that case a
        // confirmation alert comes first; otherwise the guide starts at once. Both paths start
        // GuideActivity and then finish the host.
        binding.activitiesLockView.setSingleClickListener {
            logEvent("home_workoutcard_click")
            if (vm.isCreatePlan) {
                GlAlert.Builder(requireContext(),GlAlert.DialogStyle.SYSTEM)
                    .setMessage("You are going to start a daily xxx plan. Are you ready?")
                    .setCancelable(true)
                    .setNegativeButton("Later", GlAlertOnClickListener { dialog ->
                        dialog.dismiss()
                    })
                    .setPositiveButton("Yes, let’s go", GlAlertOnClickListener { dialog ->
                        dialog.dismiss()
                        GuideActivity.start(activity)
                        finish()
                    })
                    .show()
            } else{
                GuideActivity.start(activity)
                finish()
            }

        }

        // The other lock views and the build-program text all start GuideActivity and finish the
        // host, with no confirmation.
        binding.mealsLockView.setSingleClickListener {
            logEvent("home_mealscard_click")

            GuideActivity.start(activity)
            finish()
        }
        binding.waterLockView.setSingleClickListener {
            logEvent("home_watercard_click")

            GuideActivity.start(activity)
            finish()
        }
        binding.stepLockView.setSingleClickListener {
            logEvent("home_stepscard_click")

            GuideActivity.start(activity)
            finish()
        }


        binding.buildProgramTv.setSingleClickListener {
            logEvent("home_buildmyprogram_click")

            GuideActivity.start(activity)
            finish()
        }

        binding.createPlanView.setSingleClickListener { }
        binding.topCardView.setSingleClickListener {
            logEvent("home_dailydetail_click")
            DailyDetailsFragment.open(it.context)
        }


        binding.helpIv.setSingleClickListener {
            logEvent("mejorplan_help_click")
            // dailyData is filled by setWaterViews, setMealsViews and setActivitiesViews, so its
            // contents depend on how many dashboard loads have run.
            MyPlanGuideFragment.open(context, vm.dailyData)
        }

    }


    /**
     * Back closes an open calendar dropdown first; only when none is showing does it finish the
     * host.
     */
    private val callBack = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (calendarDialog.isShowing) {
                calendarDialog.dismiss()
            } else {
                finish()
            }
        }
    }

    private fun addSubscriptions() {
        // All four observers use viewLifecycleOwner, so they are dropped with the view and
        // registered again on the next doCreateView.
        vm.getObservable(GetDashboardV3Message::class.java).observe(viewLifecycleOwner) {
            ResponseUtil.handleResult(it, MejorHomeFragmentDashboardHandler(this))
        }
        vm.getObservable(UpdateSubscribeModulesMessage::class.java).observe(viewLifecycleOwner) {
            ResponseUtil.handleResult(it, MejorHomeFragmentSubscribeHandler(this))
        }

        vm.getObservable(SaveDrinkRecordMessage::class.java).observe(viewLifecycleOwner) {
            ResponseUtil.handleResult(it, MejorHomeFragmentDrinkRecordHandler(this))
        }
        vm.getObservable(UpdateWeightMessage::class.java).observe(viewLifecycleOwner) {
            ResponseUtil.handleResult(it, MejorHomeFragmentWeightUpdateHandler(this))
        }
        // Each date emission runs initData, which relabels the header, switches step counting and
        // reloads the dashboard for that date.
        CalendarGlobalLiveData.calendarLiveData.observe(viewLifecycleOwner) {
            initData(it)
        }
        // The global home-data signal reloads the dashboard only while the selected date is today;
        // for past dates it is ignored.
        HomeDataGlobalLiveData.homeLiveData.observe(viewLifecycleOwner) {
            if (CalendarGlobalLiveData.isToady(CalendarGlobalLiveData.date)) {
                vm.getDashboardV3Message()
            }

        }
    }

    @SuppressLint("SetTextI18n")
    internal fun setWaterViews(data: WaterDashboard?) {
        // This appends on every call and nothing here clears the list. A missing target is stored
        // as 0.
        vm.dailyData.add(data?.targetDrink ?: 0)
        // The lock overlay is shown exactly when the water data is null.
        binding.waterLockView.isVisible = data == null
        binding.waterTv.text = data?.todayDrink.toString()
        binding.waterTargetTv.text = "/ ${data?.targetDrink}ml"
        data?.let {
            waterAnimationJob?.cancel()
            // The ring animates from 0 to todayDrink over 1.5 s as a percentage of targetDrink,
            // truncated by toInt: 750 of 2000 gives 37.5 and then 37.
            waterAnimationJob = ValueAnimator.ofInt(0, it.todayDrink).apply {
                duration = 1500
                addUpdateListener { animator ->
                    val timeString = animator.animatedValue as Int
                    binding.waterCpb.progress = (timeString.toFloat() / it.targetDrink * 100).toInt()
                }
                start()
            }
            waterAnimationJob?.setupEndValues()
        }

    }

    @SuppressLint("SetTextI18n")
    internal fun setMealsViews(data: MealsDashboard?) {

        // The meals card always contributes the fixed value 5 to dailyData.
        vm.dailyData.add(5)

        binding.mealsLockView.isVisible = data == null
        // One decimal place each, so 12.345 shows as "12.3". The calorie total is truncated to an
        // Int.
        binding.mealsCarbsTv.text = String.format("%.1f", data?.carbs)
        binding.mealsFatTv.text = String.format("%.1f", data?.fat)
        binding.mealsProteinTv.text = String.format("%.1f", data?.protein)
        binding.totalTv.text = data?.eatenCalories?.toInt().toString()
        data?.let {
            mealAnimationJob?.cancel()
            // The ring animates eaten over total calories: 1200 of 2000 ends at 60.
            mealAnimationJob = ValueAnimator.ofFloat(0f, it.eatenCalories.toFloat()).apply {
                duration = 1500
                addUpdateListener { animator ->
                    val timeString = animator.animatedValue as Float
                    binding.mealsCpb.progress = (timeString / it.totalCalories.toFloat() * 100).toInt()
                }
                start()
            }
            mealAnimationJob?.setupEndValues()
        }


    }

    @SuppressLint("SetTextI18n")
    internal fun setActivitiesViews(data: ActivitiesDashboard?) {
        // The activities card always contributes the fixed value 140 to dailyData.
        vm.dailyData.add(140)
        binding.activitiesLockView.isVisible = data == null
        // Integer division by 60, so 150 becomes 2 and shows "2 mins", while 119 becomes 1 and
        // shows "1 min". A null value is treated as 0 and shows "0 min".
        val dailyTime = (data?.activeTime ?: 0) / 60
        binding.activitiesValueTv.text = "$dailyTime ${if (dailyTime > 1) "mins" else "min"}"
        val weeklyTime = (data?.weekActiveTime ?: 0) / 60
        binding.activitiesWeeklyValueTv.text = "${weeklyTime}${if (weeklyTime > 1) "mins" else "min"}"
        // Each weekly entry is divided by 60 the same way. Null data passes null to the chart.
        binding.activitiesBcView.setData(data?.weekActiveDetail?.map {
            it / 60
        }?.toIntArray())

    }

    internal fun setMejorPointViews(data: MejorPointDashboard?) {

        // All three flags follow whether point data exists: the create-plan overlay, the persisted
        // "guide_finished" value and vm.isCreatePlan.
        binding.createPlanView.isVisible = data == null
        PersistData.set("guide_finished", data != null)
        vm.isCreatePlan = data != null
        binding.weeklyTv.text = data?.weeklyRemaining.toString()
        binding.dailyPointTv.text = data?.dailyRemaining.toString()
        binding.dailyUsedTv.text = data?.dailyUsed.toString()



        if (data != null) {
            // When nothing remains, which includes negative values, the ring is set full in warm
            // colours and the label changes to grey "Over".
            if (data.dailyRemaining <= 0) {
                binding.progressIv.setProgress(
                    100,
                    ContextCompat.getColor(requireContext(), R.color.color_ff9b63),
                    ContextCompat.getColor(requireContext(), R.color.color_ff5f72)
                )
                binding.dailyPointTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_cccccc))
                binding.dailyPointTv.text = "Over"
            } else {
                binding.progressIv.setProgress(
                    0,
                    ContextCompat.getColor(requireContext(), R.color.color_28e0b4),
                    ContextCompat.getColor(requireContext(), R.color.mejor_blue)
                )
                binding.dailyPointTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_333333))
                // A zero total is replaced with 1 before dividing, which also changes the
                // dashboard object itself.
                if (data.dailyTotal == 0) {
                    data.dailyTotal = 1
                }
                val num: Float = data.dailyRemaining.toFloat()
                // The remaining share is rounded: 300 of 1200 is 25.0 and becomes 25. The ring is
                // first set to 0 and then animated up to that value.
                var target = (num / data.dailyTotal * 100).roundToInt()


                countAnimationJob?.cancel()
                countAnimationJob = ValueAnimator.ofInt(0, target).apply {
                    duration = 1500
                    addUpdateListener { animator ->
                        val timeString = animator.animatedValue as Int
                        if (binding != null) {
                            binding.progressIv.setProgress(timeString)
                        }
                    }
                    start()
                }
                countAnimationJob?.setupEndValues()
            }

        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // The animators' update listeners write to the binding, so they are cancelled when the
        // fragment is destroyed.
        countAnimationJob?.cancel()
        mealAnimationJob?.cancel()
        waterAnimationJob?.cancel()
    }

    internal fun setWeight(weightDashboard: WeightDashboard?) {
        // The lock overlay is shown only when weight data is null. The unit is "lbs" for Unit.LBS
        // and "kg" for anything else, including null.
        binding.weightLockView.isVisible = weightDashboard == null
        if (isOpen) {
            // newWeight is shown with one decimal place, so 72.04 becomes "72.0kg".
            binding.weightValueTv.text = String.format("%.1f", weightDashboard?.newWeight).let {
                "$it${if (weightDashboard?.weightUnit == Unit.LBS) "lbs" else "kg"}"
            }
            binding.eyeIv.setImageResource(R.drawable.icon_eye_open)
        } else {
            binding.weightValueTv.text = "***${if (weightDashboard?.weightUnit == Unit.LBS) "lbs" else "kg"}"
            binding.eyeIv.setImageResource(R.drawable.icon_eye_close)
        }
        // A new click handler that captures the current dashboard is attached on every call,
        // replacing the previous one.
        binding.updateTv.setSingleClickListener(onClick = MejorHomeFragmentWeightCardClick(weightDashboard, this))

        weightDashboard?.let {

            // Without a previous record, the increase views are hidden and the reduce views are
            // shown with neutral grey drawables. The first date is the new record day and the
            // second is "?".
            if (it.lastWeight == null || it.lastRecordDay == null) {
                binding.lineIncreaseView.isInvisible = true
                binding.increaseCircleView.isInvisible = true
                binding.reduceCircleView.isVisible = true
                binding.lineReduceView.isVisible = true
                binding.lineReduceView.setImageResource(R.drawable.line_home_weight_none)
                binding.reduceCircleView.setBackgroundResource(R.drawable.shape_stroke_d2d2d2_oval)
                binding.date1ValueTv.text = SimpleDateFormat("MM/dd").format(it.newRecordDay)
                binding.date2ValueTv.text = "?"
            } else {
                // Exactly one pair is visible: the increase views when newWeight is at least
                // lastWeight, the reduce views when it is lower. With last 70.0 and new 68.5, the
                // reduce pair shows. The dates read last, then new.
                binding.lineIncreaseView.isInvisible = it.newWeight < (it.lastWeight ?: 0.0)
                binding.increaseCircleView.isInvisible = it.newWeight < (it.lastWeight ?: 0.0)
                binding.reduceCircleView.isInvisible = it.newWeight >= (it.lastWeight ?: 0.0)
                binding.lineReduceView.isInvisible = it.newWeight >= (it.lastWeight ?: 0.0)
                binding.lineReduceView.setImageResource(R.drawable.line_home_weight_reduce)
                binding.reduceCircleView.setBackgroundResource(R.drawable.shape_stroke_fb9ab1_oval)
                binding.date1ValueTv.text = SimpleDateFormat("MM/dd").format(it.lastRecordDay)
                binding.date2ValueTv.text = SimpleDateFormat("MM/dd").format(it.newRecordDay)
            }
        }
        // Each toggle flips isOpen and re-renders with the same captured dashboard, which also
        // reattaches this listener.
        binding.eyeIv.setSingleClickListener {
            isOpen = !isOpen
            setWeight(weightDashboard)
        }

    }

    private fun initData(calendar: Calendar) {
        binding.calendarTv.text = CalendarGlobalLiveData.format(calendar)
        binding.dateValueTv.text = CalendarGlobalLiveData.formatHaveYear(calendar)
        binding.calendarTv.isVisible = true
        // For today, repeated step counts are observed with the fragment as owner, not the view's
        // owner, and uploaded whenever the count is above 0. For another day, the interval job is
        // cancelled and a single day's count is loaded.
        if (CalendarGlobalLiveData.isToady(calendar)) {
            stepsVm.updateTodayStepCountInterval3s(requireContext(), calendar.time).observe(this) {
                binding.stepTv.text = it.stepsCount.toString()
                binding.stepTargetTv.text = " / ${stepsVm.maxSteps}"
                if (it.stepsCount > 0) stepsVm.uploadData(calendar.time, it)
            }
        } else {
            stepsVm.cancelIntervalJob()
            stepsVm.getOneDayStepCount(requireContext(), calendar.time).observe(this) {
                binding.stepTv.text = it.stepsCount.toString()
                binding.stepTargetTv.text = " / ${stepsVm.maxSteps}"
            }
        }
        // The weight update button is hidden unless the selected date is today.
        binding.updateTv.isGone = !CalendarGlobalLiveData.isToady(calendar.time)
        vm.getDashboardV3Message()

        // The SensorListener service is started on each date change, but only when fit permission
        // is granted.
        if (stepsVm.hasFitPermission(requireContext()))
            requireContext().startService(Intent(requireContext(), SensorListener::class.java))

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Today is seeded before any view exists, so the calendar observer registered later
        // receives it at once and triggers initData.
        CalendarGlobalLiveData.calendarLiveData.value = CalendarGlobalLiveData.getTodayCalendar()

    }

    override fun getLogPageName(): String = "home"

    override fun onDestroyView() {
        super.onDestroyView()
        // The dropdown is anchored to calendarTv, so it is dismissed along with the view. Note
        // that reading isShowing here creates the lazy dialog if it was never opened.
        if (calendarDialog.isShowing) {
            calendarDialog.dismiss()
        }
    }
}
