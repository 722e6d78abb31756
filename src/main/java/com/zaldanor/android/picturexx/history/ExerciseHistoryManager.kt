/*
 * Keeps the user's exercise histories through a generic history manager that reads a JSON cache or
 * pages the records from the repository, uploads new records, matches server results against local
 * ones and keeps the list newest-first. After each load or commit, resetExerciseData recomputes
 * summary figures (distinct days, counts, calories, time, main plan target day, completion flag),
 * exposes them as read-only properties and pushes the target day to the widget. The remaining
 * methods derive views from the combined cached and temporary list: a per-day achievement
 * calendar, a distinct-day count and per-plan-type progress. The summary properties are only as
 * fresh as the last loadOrFetchData or commitHistory call.
 */
package com.zaldanor.android.picturexx.history

import com.zaldanor.android.picturexx.bean.WorkoutExerciseInfo
import com.zaldanor.android.picturexx.bean.badge.AchieveExerciseDailyData
import com.zaldanor.android.picturexx.bean.badge.AchieveExerciseData
import com.zaldanor.android.picturexx.ext.ActionSetSourceInfoType
import com.zaldanor.android.picturexx.ext.getActionSetSourceInfo
import com.zaldanor.android.picturexx.ext.isSame
import com.zaldanor.android.picturexx.ext.isSameDay
import com.zaldanor.android.picturexx.ext.toLocalDate
import com.zaldanor.android.picturexx.manager.PlanManager
import com.zaldanor.android.picturexx.repository.HistoryRepository
import com.zaldanor.android.picturexx.util.DynamicAbTagManager
import com.zaldanor.android.picturexx.util.PagerLoader
import com.zaldanor.android.picturexx.util.PagerLoaderState
import com.zaldanor.network.model.Status
import com.google.gson.Gson
import com.fenroro.generatedAPI.kotlinAPI.enums.PlanType
import com.fenroro.generatedAPI.kotlinAPI.exercise.ExerciseHistory
import java.time.LocalDate
import java.util.Date
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ExerciseHistoryManager {

    /**
     * The blocks set how the generic manager fetches (pages of 200), caches (Gson to and from an
     * array), uploads, matches local against synced records and orders the list.
     */
    private val historyManager = BaseHistoryManager<ExerciseHistory>(
        cacheKey = "exercise_history",
        fetchDataBlock = {
            val total = ArrayList<ExerciseHistory>()
            PagerLoader(
                pageSize = 200,
                getTargetValue = {
                    it.exerciseHistories
                },
                loader = { page ->
                    HistoryRepository.getExerciseHistory(page)
                }
            ).load().collect {
                // Complete and Success both append their lists and every other state adds nothing,
                // so a load that stops early returns whatever pages arrived instead of throwing.
                when (it) {
                    is PagerLoaderState.Complete -> {
                        total.addAll(it.result)
                    }

                    is PagerLoaderState.Success -> {
                        total.addAll(it.data)
                    }

                    else -> {

                    }
                }
            }
            total
        },
        serializeBlock = {
            Gson().toJson(it)
        },
        deserializeBlock = { cachedString ->
            Gson().fromJson(cachedString, Array<ExerciseHistory>::class.java)
                .toMutableList()
        },
        uploadHistoryBlock = {
            val successSyncHistoryData = ArrayList<ExerciseHistory>()
            val syncResult = HistoryRepository.uploadExerciseHistory(
                it
            )
            if (syncResult.status == Status.SUCCESS) {
                // A failed upload or a null payload leaves the list empty, so the manager treats
                // no local record as synced.
                syncResult.data?.histories?.let { histories ->
                    successSyncHistoryData.addAll(histories)
                }
            }
            successSyncHistoryData
        },
        historyCompareBlock = { localItem, syncItem ->
            // 一旦localItem的history id为null，成功了ID就不会找到。这样就不能覆盖掉本地的这些记录
            localItem.exerciseHistoryId != null && localItem.exerciseHistoryId == syncItem.exerciseHistoryId || localItem.dateActionHash == syncItem.dateActionHash
        },
        sortBy = {
            if (it.size > 1) {
                // Sorts in place, newest first; lists of zero or one entry need no sorting.
                it.sortByDescending { history ->
                    history.date
                }
            }
        }
    )

    val historyData get() = historyManager.historyData

    val curCachedHistoryAndTempHistory get() = historyManager.curCachedHistoryAndTempHistory

    /**
     * Makes one pass over the histories and writes every summary property. Example: three
     * histories on two dates, two of them from the selected plan at indices 3 and 5, give
     * exerciseDays 2, exerciseCounts 3 and a highest index of 5.
     */
    private fun resetExerciseData(histories: List<ExerciseHistory>) {
        val set = LinkedHashSet<LocalDate>()
        val planSettingsId = PlanManager.planSettingsId
        var totalBurnedCalories = 0.0
        var todayBurnedCalories = 0.0
        var mainPlanMaxTargetDay = -1
        var duration = 0.0
        histories.forEach {
            totalBurnedCalories += it.burnedCal
            duration += it.duration
            val localDate = it.date.toLocalDate()
            set.add(localDate)
            val actionSetSourceInfo = it.getActionSetSourceInfo()
            // Only non-custom records from the current plan settings and the selected plan type
            // move the main plan target day.
            if (actionSetSourceInfo.planSettingsId == planSettingsId && !actionSetSourceInfo.type.isCustom) {
                if (actionSetSourceInfo.type.fixedPlanType == PlanManager.selectedPlanType) {
                    val planIndex = actionSetSourceInfo.type.planIndex
                    if (planIndex > mainPlanMaxTargetDay) {
                        mainPlanMaxTargetDay = planIndex
                    }
                }
            }

            // A fresh Date is taken for each record, and only records on that calendar day add to
            // today's calories.
            val todayDate = Date()
            if (it.date.isSameDay(todayDate)) {
                // 今日卡路里
                todayBurnedCalories += it.burnedCal
            }
        }
        exerciseDays = set.size
        exerciseCounts = histories.size
        // 总卡路里
        this.totalBurnedCal = totalBurnedCalories
        exerciseTime = duration
        // The next day to train is the highest finished index plus one, capped at the plan's group
        // count; with no matching record it is -1 + 1 = 0.
        mainPlanTargetDay =
            (mainPlanMaxTargetDay + 1).coerceAtMost(
                PlanManager.getPlanActionGroupCount(
                    PlanManager.selectedPlanType,
                    27
                )
            )
        // True once the highest finished index reaches the plan's last group, which is the group
        // count minus one.
        hasCompleteInCurPlanSettingsId =
            mainPlanMaxTargetDay >= PlanManager.getPlanActionGroupCount(PlanManager.selectedPlanType) - 1
        this.todayBurnedCal = todayBurnedCalories

        // Runs in a new IO scope without waiting, so callers get the updated properties before the
        // widget update finishes.
        CoroutineScope(Dispatchers.IO).launch {
            PlanManager.updateWidgetPlanContent(mainPlanTargetDay)
        }
    }

    /**
     * 计算成就日历
     */
    fun getAchieveExerciseData(): AchieveExerciseData {
        // The combined list is newest-first here, so it is reversed to walk the days oldest-first.
        val histories = curCachedHistoryAndTempHistory

        val reversedHis = histories.reversed()

        // With no history, a default calendar is returned before first() can fail on an empty
        // list.
        if (histories.isEmpty()) {
            return AchieveExerciseData()
        }
        val achieveExerciseDailyTotalExerciseIndex2DataMap =
            LinkedHashMap<Int, AchieveExerciseDailyData>()
        var achieveTempIndex = 0
        var achieveTempDateIndex = 0
        var achieveTempDate: Date = reversedHis.first().date

        var achieveTempOneDayExerciseCal = 0.0
        var achieveTempOneDayExerciseTime = 0.0

        // The totals are never reset between days, so each entry holds running totals up to the
        // end of its day. Example, oldest-first: D1 100 cal, D1 50 cal, D2 30 cal gives key 1 =
        // (D1, 150) and key 2 = (D2, 180).
        reversedHis.forEachIndexed { _, exerciseHistory ->
            var curItemDate = exerciseHistory.date
            // A new day closes the previous one: its entry is written before the current record's
            // values are added.
            if (!curItemDate.isSameDay(achieveTempDate)) {
                achieveTempIndex++
                val achieveOneDayData = AchieveExerciseDailyData(
                    achieveTempIndex,
                    achieveTempDate,
                    achieveTempOneDayExerciseCal,
                    achieveTempOneDayExerciseTime
                )
                achieveExerciseDailyTotalExerciseIndex2DataMap[achieveTempIndex] = achieveOneDayData
            } else {
                // Keeps the Date of the day's first record so that the final entry carries it.
                curItemDate = achieveTempDate
            }

            achieveTempOneDayExerciseCal += exerciseHistory.burnedCal
            achieveTempOneDayExerciseTime += exerciseHistory.duration

            // achieveTempDateIndex counts the same way as the loop index, so the last record
            // always closes the last open day.
            if (achieveTempDateIndex >= reversedHis.lastIndex) {
                achieveTempIndex++
                val achieveOneDayData = AchieveExerciseDailyData(
                    achieveTempIndex,
                    curItemDate,
                    achieveTempOneDayExerciseCal,
                    achieveTempOneDayExerciseTime
                )
                achieveExerciseDailyTotalExerciseIndex2DataMap[achieveTempIndex] = achieveOneDayData
            }

            achieveTempDateIndex++
            achieveTempDate = curItemDate
        }

        val achieveExerciseDailyData = AchieveExerciseData(
            achieveExerciseDailyTotalExerciseIndex2DataMap
        )

        return achieveExerciseDailyData
    }

    fun getExerciseDaysCount(): Int {
        // Unlike exerciseDays, this is computed fresh from the current combined list and does not
        // wait for the next reset.
        val set = ArrayList<LocalDate>()
        curCachedHistoryAndTempHistory.forEach {
            set.add(it.date.toLocalDate())
        }

        val size = set.distinct().size

        return size
    }

    /**
     * Suspends while the manager loads the cache or fetches, then recomputes the summary
     * properties from the returned list.
     */
    suspend fun loadOrFetchData(): List<ExerciseHistory> {
        val cachedDataFun = historyManager.loadOrFetchData()
        resetExerciseData(cachedDataFun)
        return cachedDataFun
    }

    /**
     * These are written only by resetExerciseData and stay at zero until the first load or commit.
     */
    var exerciseCounts = 0
        private set
    var exerciseDays = 0
        private set
    var todayBurnedCal = 0.0
        private set
    var totalBurnedCal = 0.0
        private set
    var exerciseTime = 0.0
        private set
    var mainPlanTargetDay = 0
        private set
    var hasCompleteInCurPlanSettingsId = false
        private set

    fun commitHistory(history: ExerciseHistory) {
        commitHistory(mutableListOf(history))
    }

    /**
     * The commit runs before the tag is set, so the size check already includes the new records.
     * The tag is "true" only while the combined list holds at most one record. The summary
     * properties are recomputed last.
     */
    fun commitHistory(history: List<ExerciseHistory>) {
        historyManager.commitHistory(history.toMutableList())
        HistoryManager.notifyHistoryChanged()
        DynamicAbTagManager.setAbTag(
            "workout_new_user",
            (ExerciseHistoryManager.curCachedHistoryAndTempHistory.size <= 1).toString()
        )
        resetExerciseData(curCachedHistoryAndTempHistory)
    }

    /**
     * 获得训练周数
     */
    fun getExerciseWeeklyIndexByPlanType(planType: PlanType): Int {
        val workoutExerciseInfo = getWorkoutExerciseInfoByPlanType(planType)
        // Integer division turns a day index into a week: 13 gives week 1, and -1 (nothing done)
        // gives 0.
        return workoutExerciseInfo.targetExerciseIndex / 7
    }

    /**
     * get user's exercise progress for a certain plan type
     *
     * @param planType PlanType
     * @return Int progress
     */
    fun getExerciseProgress(planType: PlanType): Int {
        val workoutExerciseInfo = getWorkoutExerciseInfoByPlanType(planType)
        return workoutExerciseInfo.progress
    }

    /**
     * Get the info for workout exercise of a certain plan_type
     *
     * @param planType PlanType
     * @return WorkoutExerciseInfo
     */
    fun getWorkoutExerciseInfoByPlanType(
        planType: PlanType
    ): WorkoutExerciseInfo {
        // Sorts ascending by date, so the loops below see records oldest-first and findLast picks
        // the most recent one.
        val histories = historyManager.curCachedHistoryAndTempHistory
        if (histories.size > 1) {
            histories.sortBy { it.date }
        }
        var completedCount = 0
        val planActionGroupCount = PlanManager.getPlanActionGroupCount(planType, 28)
        val oldLogicPlanSettingId = PlanManager.oldLogicPlanSettingId

        var targetExerciseIndex = -1
        var hasCompleteInSelectedPlanType = false

        val oldLogicCompletedPlanSettingsIdSet = HashSet<Int>()
        // Finds the most recent record of any plan type that reached the last group; a record that
        // is not a plan counts as index 0.
        val lastHistory =
            histories.findLast {
                val curSourceInfo = it.getActionSetSourceInfo()
                val curPlanType = curSourceInfo.type
                val planIndex = if (curPlanType is ActionSetSourceInfoType.plan) {
                    curPlanType.index
                } else {
                    0
                }
                planIndex >= planActionGroupCount - 1
            }

        // Old plan settings still active and the last finished plan predates the old-logic cutoff date
        if (oldLogicPlanSettingId == PlanManager.planSettingsId
            && lastHistory != null && lastHistory.date.time < PlanManager.oldLogicHistoryDate
        ) {
            // Under the old rule, finishing the last group resets the target to -1 so a new cycle
            // starts over. A record of any type or settings that reaches the last group adds to
            // completedCount.
            for (exerciseHistory in histories) {
                val actionSetSourceInfo =
                    exerciseHistory.getActionSetSourceInfo()
                val curPlanType = actionSetSourceInfo.type

                if (curPlanType is ActionSetSourceInfoType.plan) {
                    val index = curPlanType.index
                    val sourcePlanType = curPlanType.type
                    val planSettingsId = actionSetSourceInfo.planSettingsId

                    if (sourcePlanType.isSame(planType)
                        && planSettingsId == PlanManager.planSettingsId
                    ) {
                        targetExerciseIndex = max(targetExerciseIndex, index)

                        if (index >= planActionGroupCount - 1) {
                            hasCompleteInSelectedPlanType = true
                            // 最新版本的训练有完成的，清空之前的完成
                            targetExerciseIndex = -1
                        }
                    }

                    if (index >= planActionGroupCount - 1) {
                        completedCount++
                    }
                }
            }
        } else {
            // Under the current rule, the target is not reset on completion, so it stays at the
            // highest index of the current settings.
            for (exerciseHistory in histories) {
                val actionSetSourceInfo =
                    exerciseHistory.getActionSetSourceInfo()

                val curPlanType = actionSetSourceInfo.type
                if (curPlanType is ActionSetSourceInfoType.plan) {

                    val index = curPlanType.index
                    val sourcePlanType = curPlanType.type

                    val planSettingsId = actionSetSourceInfo.planSettingsId
                    if (sourcePlanType.isSame(planType)
                        && planSettingsId == PlanManager.planSettingsId
                    ) {
                        targetExerciseIndex = max(targetExerciseIndex, index)
                        if (index >= planActionGroupCount - 1) {
                            hasCompleteInSelectedPlanType = true
                        }
                    }

                    // Each old record from before the cutoff counts on its own. Any other settings
                    // id below the current one counts at most once, via the set. Example:
                    // completions under ids 5, 5 and 6 with current id 7 give 2.
                    if (index >= planActionGroupCount - 1) {
                        // 如果是老版本计划，且在老版本计划设置id之前已经有训练记录了，那这个planIndex的训练天数算完成
                        if (planSettingsId <= oldLogicPlanSettingId && exerciseHistory.date.time < PlanManager.oldLogicHistoryDate) {
                            completedCount++
                        } else {
                            if (!oldLogicCompletedPlanSettingsIdSet.contains(planSettingsId) && planSettingsId < PlanManager.planSettingsId) {
                                oldLogicCompletedPlanSettingsIdSet.add(planSettingsId)
                                completedCount++
                            }
                        }
                    }
                }
            }
        }

        // completedCount, the target index, the group count and the completion flag go out in this
        // order along with the plan type.
        return WorkoutExerciseInfo(
            completedCount,
            targetExerciseIndex,
            planActionGroupCount,
            planType,
            hasCompleteInSelectedPlanType
        )
    }


    /**
     * Clears only the stored history; the summary properties keep their values until the next load
     * or commit.
     */
    fun cleanHistory() {
        historyManager.cleanHistory()
    }
}
