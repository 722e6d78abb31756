/*
 * Builds calendar weeks of mood records and exercise histories, and derives summary figures from
 * them. Histories from ExerciseHistoryManager and MoodHistoryManager are grouped by local date.
 * genWeeklyHistoryData then lays them into Sunday-to-Saturday weeks, from the week of the earliest
 * record up to the current week, oldest first. initWeeklyHistoryData runs this on the IO
 * dispatcher and publishes the result to weeklyHistoryData on the main thread.
 * getWeeklyHistoryData builds the same list from cached data with a plan-settings filter and
 * returns it directly. The remaining functions scan such a list for today's entries and for
 * totals.
 */
package com.zaldanor.android.picturexx.history

import com.zaldanor.android.picturexx.ext.getActionSetSourceInfo
import android.util.Log
import android.util.SparseArray
import androidx.core.util.valueIterator
import androidx.lifecycle.MutableLiveData
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.bean.ExploreMoodExerciseData
import com.zaldanor.android.picturexx.bean.MoodExerciseHistoryData
import com.zaldanor.android.picturexx.bean.WeeklyHistoryData
import com.zaldanor.android.picturexx.ext.actionSetSourceInfo
import com.zaldanor.android.picturexx.ext.toLocalDate
import com.zaldanor.utils.stability.LogUtils
import com.fenroro.generatedAPI.kotlinAPI.enums.Mood
import com.fenroro.generatedAPI.kotlinAPI.exercise.ExerciseHistory
import com.fenroro.generatedAPI.kotlinAPI.exercise.MoodRecord
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object HistoryManager {
    /**
     * Observers receive the whole week list. It is only assigned on the main dispatcher inside
     * initWeeklyHistoryData, and becomes an empty list when loading or grouping throws.
     */
    val weeklyHistoryData = MutableLiveData<List<WeeklyHistoryData>>()


    fun initWeeklyHistoryData() {
        // Each call creates a new scope, so overlapping calls each post their own result and the
        // last one to finish wins.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val exerciseHistories = ExerciseHistoryManager.loadOrFetchData()
                val moodHistories = MoodHistoryManager.loadOrFetchData()

                val exerciseMap = exerciseHistories.groupBy {
                    it.date.toLocalDate()
                }
                val moodMap = moodHistories.groupBy {
                    it.createdAt.toLocalDate()
                }
                // These earliest dates decide how many weeks back genWeeklyHistoryData goes. Each
                // is null when there are no records of that kind.
                val firstExerciseHistoryDate = exerciseMap.keys.minOrNull()
                val firstMoodHistoryDate = moodMap.keys.minOrNull()
                val historyList = genWeeklyHistoryData(
                    exerciseMap,
                    moodMap,
                    firstExerciseHistoryDate,
                    firstMoodHistoryDate
                )
                withContext(Dispatchers.Main) {
                    weeklyHistoryData.value = historyList
                }
            } catch (e: Exception) {
                // The stack trace is logged only when AppContext reports debug mode. Otherwise the
                // failure just shows up as an empty list.
                if (AppContext.isDebugMode()) {
                    LogUtils.e(Log.getStackTraceString(e))
                }
                withContext(Dispatchers.Main) {
                    weeklyHistoryData.value = emptyList()
                }
            }
        }
    }

    /**
     * Reads the cached plus temporary histories instead of fetching. Exercises whose
     * planSettingsId fails the filter are dropped. Any exception yields an empty list instead of
     * propagating.
     */
    suspend fun getWeeklyHistoryData(planSettingIdFilter:(Int?)->Boolean): List<WeeklyHistoryData>  {
        try {
            val exerciseHistories = ExerciseHistoryManager.curCachedHistoryAndTempHistory
            val moodHistories = MoodHistoryManager.curCachedHistoryAndTempHistory

            val exerciseMap = exerciseHistories.filter {
                planSettingIdFilter(it.getActionSetSourceInfo().planSettingsId)
            }.groupBy {
                it.date.toLocalDate()
            }
            val dates = exerciseMap.keys
            val moodMap = moodHistories.groupBy {
                it.createdAt.toLocalDate()
            }.filter {
                // Mood records are kept only for days that still have a matching exercise. If no
                // exercise passes the filter, moodMap is empty and the result is just the current
                // week.
                dates.contains(it.key)
            }
            val firstExerciseHistoryDate = exerciseMap.keys.minOrNull()
            val firstMoodHistoryDate = moodMap.keys.minOrNull()

            return genWeeklyHistoryData(
                exerciseMap,
                moodMap,
                firstExerciseHistoryDate,
                firstMoodHistoryDate
            )
        } catch (e: Exception) {
            if (AppContext.isDebugMode()) {
                LogUtils.e(Log.getStackTraceString(e))
            }
            return emptyList()
        }
    }

    /**
     * Reloads and regroups everything from the managers; there is no incremental update.
     */
    fun notifyHistoryChanged() {
        initWeeklyHistoryData()
    }

    private fun genWeeklyHistoryData(
        exerciseMap: Map<LocalDate, List<ExerciseHistory>>,
        moodMap: Map<LocalDate, List<MoodRecord>>,
        firstExerciseHistoryDate: LocalDate?,
        firstMoodHistoryDate: LocalDate?
    ): List<WeeklyHistoryData> {
        // Each day holds the first mood record of that date in list order and a copy of its
        // exercise list, or null for either when absent. The result always contains at least the
        // current week.
        val today = LocalDate.now()

        val historyList = mutableListOf<WeeklyHistoryData>()
        var weeklyLocalDate = getWeeklyLocalDate(today)

        val weeklyHistoryData = SparseArray<MoodExerciseHistoryData>()
        for (i in 0 until weeklyLocalDate.size()) {
            val day = weeklyLocalDate.keyAt(i)
            val curDate = weeklyLocalDate.valueAt(i)
            // Lookups use LocalDate equality. day is the offset 0 to 6 from Sunday used as the
            // SparseArray key.
            val workoutList = exerciseMap[curDate]
            val moodList = moodMap[curDate]
            val item = MoodExerciseHistoryData(
                curDate,
                moodList?.firstOrNull(),
                workoutList?.toList()
            )
            weeklyHistoryData.put(day, item)
        }

        // With no records of either kind, only the current week is returned.
        if (firstExerciseHistoryDate == null && firstMoodHistoryDate == null) {
            historyList.add(WeeklyHistoryData(weeklyHistoryData))
            return historyList
        }

        // 记录中最早的日子
        val endDate =
            if (firstExerciseHistoryDate != null && firstExerciseHistoryDate < weeklyLocalDate[0]) firstExerciseHistoryDate else weeklyLocalDate[0]

        // firstDate is the earliest of the two record dates and this week's Sunday, so it is never
        // later than weeklyLocalDate[0].
        val firstDate =
            if (firstMoodHistoryDate != null && firstMoodHistoryDate < endDate) firstMoodHistoryDate else endDate

        // 如果最早的这一天，就在这周内了，只要一条数据
        if (weeklyLocalDate[0] < firstDate) {
            historyList.add(WeeklyHistoryData(weeklyHistoryData))
            return historyList
        }
        // 先加入本周数据
        historyList.add(WeeklyHistoryData(weeklyHistoryData))

        // 开始获取前面的周数据
        var prevWeekOneDay = weeklyLocalDate[0].minusDays(1)
        // prevWeekOneDay is always a Saturday, stepping back one week per pass. Example: this week
        // starts Sunday the 21st and firstDate is the 9th. The 20th gives the week 14–20, the 13th
        // gives 7–13, which contains the 9th, and the 6th ends the loop.
        while (prevWeekOneDay >= firstDate) {
            weeklyLocalDate = getWeeklyLocalDate(prevWeekOneDay)
            val prevWeekData = SparseArray<MoodExerciseHistoryData>()
            for (i in 0 until weeklyLocalDate.size()) {
                val day = weeklyLocalDate.keyAt(i)
                val curDate = weeklyLocalDate.valueAt(i)
                val workoutList = exerciseMap[curDate]
                val moodList = moodMap[curDate]
                val item = MoodExerciseHistoryData(
                    curDate,
                    moodList?.firstOrNull(),
                    workoutList?.toList()
                )
                prevWeekData.put(day, item)
            }
            // Inserting at index 0 keeps the list in chronological order, ending with the current
            // week.
            historyList.add(0, WeeklyHistoryData(prevWeekData))
            prevWeekOneDay = prevWeekOneDay.minusDays(7)
        }
        return historyList
    }

    /**
     * 给定一个时间，获取这一周（从周日开始）的七天.
     */
    private fun getWeeklyLocalDate(oneDay: LocalDate): SparseArray<LocalDate> {
        // DayOfWeek values run from Monday=1 to Sunday=7, so % 7 maps Sunday to 0 and Saturday to
        // 6. Example: a Wednesday (3) steps back 3 days to its Sunday, and keys 0 to 6 then follow
        // in order.
        val dayOfWeekIndex = oneDay.dayOfWeek.value % 7
        val rightWeekBeginDay = oneDay.minusDays(dayOfWeekIndex.toLong())
        val weeklyLocalDate = SparseArray<LocalDate>()
        for (i in 0 until 7) {
            val timeValue = rightWeekBeginDay.plusDays(i.toLong())
            weeklyLocalDate.put(i, timeValue)
        }
        return weeklyLocalDate
    }

    /**
     * 生成ExploreMood卡片| 核心维度数据
     */
    fun getExploreMoodExerciseData(historyDataList: List<WeeklyHistoryData>): ExploreMoodExerciseData {
        // Totals span every day of every week passed in. effortLoggedDays counts days that have a
        // mood record, and moodMap counts those days per mood.
        var isSetMoodToday = false
        var isSetExerciseToday = false
        var exerciseSessions = 0
        var effortLoggedDays = 0
        var calories = 0.0
        var recentCalories = 0.0
        var recentDuration = 0.0
        val moodMap = mutableMapOf<Mood, Int>()
        val today = LocalDate.now()
        historyDataList.forEach { data ->
            data.data.valueIterator().forEach { weekData ->
                if (weekData.date == today) {
                    if (weekData.moodRecord != null) {
                        isSetMoodToday = true
                    }
                    // Any non-null list counts as exercise today, even an empty one;
                    // hasSetExerciseToday instead requires a non-empty list.
                    if (weekData.exerciseHistories != null) {
                        isSetExerciseToday = true
                    }
                }
                val moodData = weekData.moodRecord
                if (moodData != null) {
                    effortLoggedDays++
                    if (moodMap.containsKey(moodData.mood)) {
                        moodMap[moodData.mood] = moodMap[moodData.mood]!! + 1
                    } else {
                        moodMap[moodData.mood] = 1
                    }
                }
                val exerciseList = weekData.exerciseHistories
                if (exerciseList != null) {
                    exerciseSessions += exerciseList.size
                    exerciseList.forEach {
                        calories += it.burnedCal
                        // recentCalories is overwritten each time, so it ends as burnedCal of the
                        // last exercise visited, in week, day and list order. recentDuration sums
                        // every duration in the span.
                        recentCalories = it.burnedCal
                        recentDuration += it.duration
                    }
                }
            }
        }
        return ExploreMoodExerciseData(
            isSetMoodToday, isSetExerciseToday, exerciseSessions,
            effortLoggedDays,
            calories,
            recentCalories,
            recentDuration,
            moodMap,
        )
    }
    /**
     * 今天是否已设置心情
     */
    fun hasSetMoodToday(historyDataList: List<WeeklyHistoryData>): Boolean {
        // Returns at the first day equal to today, so later weeks are not checked. Returns false
        // when today falls in no week.
        val today = LocalDate.now()
        historyDataList.forEach { data ->
            data.data.valueIterator().forEach { weekData ->
                if (weekData.date == today) {
                    return weekData.moodRecord != null
                }
            }
        }
        return false
    }

    /**
     * 今天是否已设置Exercise
     */
    fun hasSetExerciseToday(historyDataList: List<WeeklyHistoryData>): Boolean {
        val today = LocalDate.now()
        historyDataList.forEach { data ->
            data.data.valueIterator().forEach { weekData ->
                if (weekData.date == today) {
                    // An empty exercise list counts as not set, the same as null.
                    return weekData.exerciseHistories?.isNotEmpty() == true
                }
            }
        }
        return false
    }
}
