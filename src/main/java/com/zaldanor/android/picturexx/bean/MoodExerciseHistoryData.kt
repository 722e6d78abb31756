/*
 * Holds one calendar day's mood record and exercise histories and derives the flags and labels
 * shown for that day. The comparisons with today and the labels are computed once at construction
 * from LocalDate.now(), so an instance kept past midnight keeps its old isToday value. The calorie
 * total is summed only on its first read.
 */
package com.zaldanor.android.picturexx.bean

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.MMMDD
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.ext.moodResId
import com.fenroro.generatedAPI.kotlinAPI.enums.Mood
import com.fenroro.generatedAPI.kotlinAPI.exercise.ExerciseHistory
import com.fenroro.generatedAPI.kotlinAPI.exercise.MoodRecord
import java.time.LocalDate

data class MoodExerciseHistoryData(
    /** 日期 */
    val date: LocalDate,
    /** 对应的心情记录 */
    val moodRecord: MoodRecord?,
    /** 对应的锻炼记录 */
    val exerciseHistories: List<ExerciseHistory>?
) {
    // 是否是今天
    val isToday = date.isEqual(LocalDate.now())

    // 是否日期在 “今天” 前
    val isDayBefore = date.isBefore(LocalDate.now())

    // 是否日期在 “今天” 后
    val isDayAfter = date.isAfter(LocalDate.now())

    // 周对应天标题
    val weekDayName = if (isToday) AppContext.getString(R.string.lft_today) else getWeekDayName(date.dayOfWeek.value)
    // 月对应天标题
    val monthDay = date.dayOfMonth.toString()

    // 日期内容
    val dateContent = date.MMMDD()

    // 对应心情资源ID，无心情值但有锻炼记录时使用 Mood.REFRESHED，否则为 null
    val moodResId: Int? = moodRecord?.mood?.moodResId() ?: let {
        // With no mood, a null or empty history list gives null, and any history at all shows
        // REFRESHED.
        if (exerciseHistories.isNullOrEmpty()) {
            null
        } else {
            Mood.REFRESHED.moodResId()
        }
    }

    // 累计消耗热量，懒加载
    val totalBurnedKcal: Double by lazy {
        // Null histories leave the sum at 0.0.
        var totalCal = 0.0
        exerciseHistories?.forEach {
            totalCal += it.burnedCal
        }
        totalCal
    }

    companion object {
        // 星期值（1-7，周一至周日）对应的名称资源ID
        private val weekDayNamesIdMap = mapOf(
            1 to R.string.lft_weekday_mon,
            2 to R.string.lft_weekday_tue,
            3 to R.string.lft_weekday_wed,
            4 to R.string.lft_weekday_thu,
            5 to R.string.lft_weekday_fri,
            6 to R.string.lft_weekday_sat,
            7 to R.string.lft_weekday_sun
        )

        fun getWeekDayName(weekDay: Int): String {
            // Keys follow DayOfWeek.value, Monday 1 to Sunday 7; any other number returns an empty
            // string.
            return weekDayNamesIdMap[weekDay]?.let { AppContext.getString(it) } ?: ""
        }
    }

}
