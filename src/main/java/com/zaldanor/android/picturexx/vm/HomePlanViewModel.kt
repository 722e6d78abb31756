/*
 * Keeps the state behind a 28-day workout plan screen. It fetches the plan, caches the serialized
 * plan in SharedPreferences, and turns the plan's action groups into display items and weekly
 * banner entries. Callers fill oriActionGroupList. Then correctTargetDay derives targetDayLiveData
 * and completeDay from the persisted "day:timestamp" completion record. setActionGroupWrap and
 * getBannerData read those two values, so their statuses and counts match the record only after
 * correctTargetDay has run against the current list.
 */
package com.zaldanor.android.picturexx.vm

import android.content.SharedPreferences
import android.text.format.DateUtils
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.utils.data.PersistData
import com.zaldanor.android.picturexx.bean.ActionGroupStatus
import com.zaldanor.android.picturexx.bean.ActionGroupWrap
import com.zaldanor.android.picturexx.bean.HomePlanBannerData
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.repository.WorkoutRepository
import com.zaldanor.android.picturexx.util.HomePlanUtils
import com.zaldanor.android.picturexx.util.getBelongWeek
import com.zaldanor.android.picturexx.util.isRest
import com.zaldanor.base.viewmodel.BaseViewModel
import com.zaldanor.network.model.Resource
import com.zaldanor.utils.UtilsApp
import com.zaldanor.utils.stability.LogUtils
import com.fenroro.generatedAPI.kotlinAPI.workout.ActionGroup
import com.fenroro.generatedAPI.kotlinAPI.workout.Get28DaysWorkoutPlanMessage
import java.util.Date

class HomePlanViewModel : BaseViewModel() {

    /**
     * Raw action groups of the plan, filled by callers and read by correctTargetDay,
     * setActionGroupWrap and getBannerData.
     */
    val oriActionGroupList = mutableListOf<ActionGroup>()
    /**
     * Rebuilt from scratch by setActionGroupWrap, with one wrapper per raw action group in the
     * same order.
     */
    val actionGroupWrapList = mutableListOf<ActionGroupWrap>()

    val bannerPosition = MutableLiveData<Int>()

    /**
     * Plan day the user should do next, counted from 1. The methods below read a null value as 0.
     */
    var targetDayLiveData = MutableLiveData<Int>()
    /**
     * Last completed plan day taken from the persisted record; 0 means nothing is recorded.
     */
    var completeDay = 0

    /**
     * Lazy, so the preferences file is opened only on first cache access. The file is named after
     * the package plus "_plan" and opened with mode 0, which is private mode.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        UtilsApp.getApp().getSharedPreferences("${UtilsApp.getApp().packageName}_plan", 0)
    }

    private val PLAN_KEY = "home_plan_cache"

    // 缓存最新拉下来的 plan 信息
    fun setPlanCache(get28DaysWorkoutPlanMessage: Get28DaysWorkoutPlanMessage) {
        // The message is serialized with PersistData and written with apply, which finishes the
        // write asynchronously. Any exception is swallowed and logged only in debug builds.
        try {
            LogUtils.e("mjTest set plan cache =$get28DaysWorkoutPlanMessage")
            val editor = sharedPreferences.edit()
            editor.putString(PLAN_KEY, PersistData.convertToString(get28DaysWorkoutPlanMessage))
            editor.apply()

        } catch (e: Exception) {
            if (AppContext.isDebugMode()) {
                LogUtils.e(Log.getStackTraceString(e))
            }
        }
    }

    // 尝试获取 PLAN_KEY
    fun getPlanCache(): Get28DaysWorkoutPlanMessage? {
        var getPlanMsg: Get28DaysWorkoutPlanMessage? = null
        try {
            // A missing key and an empty stored string both mean there is no cache. The safe cast
            // gives null if the decoded object is not a plan message, and a decode exception also
            // leaves null.
            val planCachedStr = sharedPreferences.getString(PLAN_KEY, "") ?: ""
            if (planCachedStr.isNotEmpty()) {
                getPlanMsg =
                    PersistData.convertFromString(planCachedStr) as? Get28DaysWorkoutPlanMessage
            }
        } catch (e: Exception) {
            if (AppContext.isDebugMode()) {
                LogUtils.e(Log.getStackTraceString(e))
            }
        }

        LogUtils.e("mjTest get plan cache = $getPlanMsg")

        return getPlanMsg
    }

    fun getHomePlan(): LiveData<Resource<Get28DaysWorkoutPlanMessage>> {
        return request(Get28DaysWorkoutPlanMessage::class.java, WorkoutRepository.getHomePlan())
    }

    fun setActionGroupWrap() {

        // Icon indices in display order. The list is mapped to icons below and then indexed by day
        // number.
        val actionOrder = HomePlanUtils.getActionOrder()

        actionGroupWrapList.clear()

        oriActionGroupList.mapTo(actionGroupWrapList) {

            val i = it.day ?: 0

            // Each order index maps to an icon, and an unknown index falls back to the day 1 icon.
            // The day number is then used directly as the position in this list, so day 1 reads
            // position 1, and a day past the end also gets the day 1 icon.
            val iconList = actionOrder.map { ind ->
                HomePlanUtils.actionIcons.getOrNull(ind)
                    ?: R.drawable.icon_plan_action_pic_day_1
            }

            val actionResId = iconList.getOrNull(i) ?: R.drawable.icon_plan_action_pic_day_1

            val iconList4 = actionOrder.map { ind ->
                HomePlanUtils.actionBigIcons.getOrNull(ind)
                    ?: R.drawable.icon_plan_action_big_pic_day_1
            }

            // The large icon uses the same lookup with its own day 1 fallback.
            val actionResId4 = iconList4.getOrNull(i) ?: R.drawable.icon_plan_action_big_pic_day_1

            // Rest days are always Rest. Example: with target 3 and completeDay 2, day 2 is Done,
            // day 3 is Start and day 4 is Lock. If completeDay were 3, day 3 would show Done
            // instead.
            val actionGroupStatus = if (it.isRest()) {
                ActionGroupStatus.Rest
            } else {
                when {
                    i < (targetDayLiveData.value ?: 0) -> ActionGroupStatus.Done
                    i == (targetDayLiveData.value ?: 0) -> if (i == completeDay) ActionGroupStatus.Done else ActionGroupStatus.Start
                    else -> ActionGroupStatus.Lock
                }
            }

            // 第几周，从 0 开始
            val week: Int = ((it.day ?: 1) - 1) / 7

            ActionGroupWrap(it, actionResId, actionResId4, actionGroupStatus, week)
        }
    }

    fun correctTargetDay() {
        // The record has the form "lastCompletedDay:completionTimeMillis", and "0:0" is the
        // default when nothing was saved.
        val completeInfo = PersistData.get("home_plan_complete_info", "0:0")

        if (completeInfo == "0:0") { // 尚无完成记录
            PersistData.set("home_plan_target_day", 1)
            // The plan starts at day 1, and that target is also persisted.
            targetDayLiveData.value = 1
            completeDay = 0

        } else {
            val infoList = completeInfo.split(":")

            val completeDayInfo = infoList.getOrNull(0)?.toIntOrNull() ?: 0 // 完成的最后一天，如：3
            val completeTimeInfo = infoList.getOrNull(1)?.toLongOrNull() ?: 0L // 完成任务日期的时间戳

            // Assigned before the record is checked. A record with a zero or unreadable part still
            // sets completeDay but leaves targetDayLiveData unchanged.
            completeDay = completeDayInfo

            // 完成时间记录当天，则不执行后续情况，直接展示 Done
            // 如：completeDayInfo = 3

            if (completeDayInfo > 0 && completeTimeInfo > 0) {
                // Only a completion on an earlier day moves the target forward. A completion
                // today, or a timestamp in the future, keeps the target on the completed day so
                // that day shows Done.
                if (!DateUtils.isToday(completeTimeInfo) && System.currentTimeMillis() > completeTimeInfo) {
                    // 情况 1：有休息日
                    //      1）没做周三任务，周四进 app
                    //      2）没做周三任务，周五进 app
                    // 情况 2：无休息日
                    //      1）没做周三任务，周四进 app

                    val differentDays =
                        com.zaldanor.base.utils.DateUtils.differentDays(Date(completeTimeInfo), Date())

                    val nextDayAction = oriActionGroupList.firstOrNull {
                        it.day == completeDayInfo + 1
                    }

                    // Example: day 3 is completed, day 4 is a rest day, and the app is opened two
                    // days later. The target becomes 5 and the record is rewritten as day 4
                    // completed one day after the stored time, so the rest day counts as done.
                    // Otherwise the target is 4.
                    if (nextDayAction != null && nextDayAction.isRest() && differentDays > 1) {
                        // 后一天若是休息日，且相差距离大于 1，则需要 +2
                        PersistData.set("home_plan_target_day", completeDayInfo + 2)
                        targetDayLiveData.value = completeDayInfo + 2

                        PersistData.set(
                            "home_plan_complete_info",
                            "${completeDayInfo + 1}:${completeTimeInfo + 1000 * 60 * 60 * 24}"
                        )
                    } else {
                        PersistData.set("home_plan_target_day", completeDayInfo + 1)
                        targetDayLiveData.value = completeDayInfo + 1
                    }

                } else {
                    // Only the in-memory target is set here; the persisted target is left as it
                    // is.
                    targetDayLiveData.value = completeDayInfo
                }

            }
        }
    }

    fun getBannerData(): List<HomePlanBannerData> {
        // A missing target reads as 0.
        val tar = targetDayLiveData.value ?: 0
        val cpl = this.completeDay

        val list = mutableListOf<HomePlanBannerData>()
        val actionGroup = oriActionGroupList.firstOrNull {
            it.day == tar
        }

        // When no action group has the target day, the result is an empty list.
        if (actionGroup != null) {
            val belongWeek = actionGroup.getBelongWeek()

            // 0，1，2，3
            for (i in 0..3) {
                // Produces four entries, one per week index 0 to 3. Weeks before the target's week
                // get 0, the target's week gets its remaining days, and later weeks get 7.
                if (i < belongWeek) {
                    list.add(
                        HomePlanBannerData(
                            0 /*完成*/,
                            HomePlanBannerData.getStars(i),
                            i,
                            HomePlanBannerData.getBannerBg(i)
                        )
                    )

                } else if (i == belongWeek) {

                    // Days left in the week, counting today: target 3 gives 7 - (3 - 1) % 7 = 5
                    // (days 3..7), and target 10 gives 5 (days 10..14). One less when today is a
                    // rest day or already completed.
                    val remainDay = 7 - (tar - 1) % 7
                    val dayCount = if (actionGroup.isRest()) {
                        remainDay - 1 // 今日已完成
                    } else if (tar == cpl) {
                        remainDay - 1 // 今日已完成
                    } else remainDay

                    list.add(
                        HomePlanBannerData(
                            dayCount /*文案从今天的任务开始*/,
                            HomePlanBannerData.getStars(i),
                            i,
                            HomePlanBannerData.getBannerBg(i)
                        )
                    )
                } else {
                    list.add(
                        HomePlanBannerData(
                            7 /*本周还剩全部打卡天数*/,
                            HomePlanBannerData.getStars(i),
                            i,
                            HomePlanBannerData.getBannerBg(i)
                        )
                    )
                }
            }
        }

        return list
    }
}
