/*
 * Shows the workout home screen: it works out the current plan day from persisted values, asks the
 * shared view model for the dashboard, and fills the daily banner and the focus list from the
 * first successful response. The observer is registered before the request is sent, and a flag
 * stops later emissions from refilling the views. Clicking the banner or a focus item stores the
 * chosen ActionGroup and a GroupType in the view model, then navigates to the detail screen.
 */
package com.zaldanor.android.picturexx.view.workout

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.zaldanor.android.core.ext.navigate
import com.zaldanor.android.core.ext.setSingleClickListener
import com.zaldanor.android.core.utils.data.PersistData
import com.zaldanor.android.picturexx.adapter.WorkoutFocusAdapter
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.business.databinding.FragmentWorkoutHomeBinding
import com.zaldanor.android.picturexx.util.HomePlanUtils
import com.zaldanor.android.picturexx.vm.WorkoutViewModel
import com.zaldanor.base.fragment.BaseFragment
import com.zaldanor.base.utils.DateUtils
import com.zaldanor.base.utils.data.DefaultResponseHandler
import com.zaldanor.base.utils.data.ResponseUtil
import com.zaldanor.utils.ui.ToastUtils
import com.zaldanor.widget.GlTextView
import com.fenroro.generatedAPI.kotlinAPI.enums.ActionLevel
import com.fenroro.generatedAPI.kotlinAPI.enums.GroupType
import com.fenroro.generatedAPI.kotlinAPI.workout.ActionGroup
import com.fenroro.generatedAPI.kotlinAPI.workout.GetWorkoutDashboardMessage
import java.util.Date

class WorkoutHomeFragment : BaseFragment<FragmentWorkoutHomeBinding>() {

    private val vm by lazy { getSharedViewModel(WorkoutViewModel::class.java) }

    override fun getLayoutId() = R.layout.fragment_workout_home

    override fun getLogPageName() = "workout"

    private val workoutFocusAdapter by lazy {
        WorkoutFocusAdapter()
    }

    override fun doCreateView(savedInstanceState: Bundle?) {
        // Reset on each view creation, so a recreated view fills itself from the next successful
        // response.
        todayDataLoaded = false
        // Must run before the request at the end of this method, so the response has an observer.
        addSubscriptions()
        initDays()
        binding.focusRv.layoutManager = LinearLayoutManager(requireContext())
        binding.focusRv.adapter = workoutFocusAdapter
        workoutFocusAdapter.setOnItemClickListener { adapter, _, position ->
            val item = (adapter.data[position] as? ActionGroup) ?: ActionGroup()
            vm.actionData = item
            vm.groupType = GroupType.CLASSES
            logEvent("workout_itemcourse_click", bundleOf("id" to vm.actionData.actionId))
            navigate(R.id.fragment_workout_detail)
        }
        // 获取数据
        showProgress()
        vm.getWorkoutDashboard()

        initToolbar()
    }

    /**
     * The day counter goes up by one only when DateUtils.differentDays reports a gap since the
     * stored timestamp and the completion flag is set. The flag is then cleared. The timestamp is
     * written only when it is missing.
     */
    private fun initDays() {
        var lastPlanTime = PersistData.get<Long>("user_update_plan_timestamp") // 计划开始时间
        var dayNum = PersistData.get<Int>("user_plan_day_num") ?: 1 // 第几天
        var completeToday = PersistData.get<Boolean>("user_complete_today_plan") ?: false // 当天是否完成课程
        if (lastPlanTime == null) {
            lastPlanTime = Date().time
            PersistData.set("user_update_plan_timestamp", Date().time)
        }

        if (DateUtils.differentDays(Date(lastPlanTime), Date()) > 0) {
            if (completeToday) {
                dayNum += 1
                PersistData.set("user_plan_day_num", dayNum)
                PersistData.set("user_complete_today_plan", false)
            }
        }

        // Maps the counter onto a 1–14 cycle: 13 gives 13, 14 gives 14, 15 gives 1 and 28 gives
        // 14.
        if (dayNum % 14 == 0)
            vm.day = 14
        else
            vm.day = dayNum % 14
    }

    private fun initToolbar() {
        view!!.findViewById<GlTextView>(R.id.title_tv)!!.text = "Workout"
        view!!.findViewById<View>(R.id.back_iv)!!.setSingleClickListener {
            logEvent("workout_back_click")
            activity?.finish()
        }
    }

    /**
     * Set by the first successful dashboard response.
     */
    private var todayDataLoaded = false

    private fun addSubscriptions() {
        vm.getObservable(GetWorkoutDashboardMessage::class.java).observe(viewLifecycleOwner) {
            ResponseUtil.handleResult(it, object : DefaultResponseHandler<GetWorkoutDashboardMessage>() {
                override fun success(data: GetWorkoutDashboardMessage?) {
                    super.success(data)
                    hideProgress()
                    // Later successful emissions only hide the progress indicator.
                    if (!todayDataLoaded) {
                        todayDataLoaded = true
                        setDaysView(data?.workoutDashboard?.planActionGroup)
                        workoutFocusAdapter.setNewData(data?.workoutDashboard?.normalActionGroups)
                    }
                }

                // On failure the progress indicator is hidden and the message is shown; the views
                // stay unfilled.
                override fun error(e: Throwable?) {
                    hideProgress()
                    ToastUtils.showLong(e?.message)
                }
            })
        }
    }

    fun setDaysView(planActionGroup: ActionGroup?) {
        // 第一天，第二天，第三...天
        binding.dayTv.text = "Day ${planActionGroup?.day}"
        binding.typeTv.text
        // Any level other than EASY, null included, shows "Difficult". costTime is divided by 60
        // with integer division, so 750 shows "12 min" and a null costTime shows "0 min".
        binding.minTv.text = "${if (planActionGroup?.level == ActionLevel.EASY)
            "Easy" else "Difficult"} · ${ (planActionGroup?.costTime ?: 0) / 60} min"
        binding.dailyBannerIv.setSingleClickListener {
            logEvent("workout_dailysession_click")
            vm.actionData = planActionGroup ?: ActionGroup()
            vm.groupType = GroupType.PLAN
            navigate(R.id.fragment_workout_detail)
        }
        val homePlanDay = PersistData.get("home_plan_target_day", 1)
        val totalDays = HomePlanUtils.getActionOrder()
        val bannerPics = HomePlanUtils.actionBigIcons
        // The stored target day indexes the order list, and the value found there indexes the icon
        // list. An index past the end falls back to 1; for example, target day 3 with a
        // three-entry order list gives index 1.
        val dayIndex = totalDays.getOrNull(homePlanDay) ?: 1
        // If no icon exists at that index, the day-one picture is used.
        val bannerPic = bannerPics.getOrNull(dayIndex) ?: R.drawable.icon_plan_action_big_pic_day_1
        binding.dailyBannerIv.setImageResource(bannerPic)
    }


}
