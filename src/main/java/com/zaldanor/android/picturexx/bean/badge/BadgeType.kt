/*
 * Lists the badge categories and gives each one a group title from string resources and a position
 * in the display order.
 */
package com.zaldanor.android.picturexx.bean.badge

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString

enum class BadgeType {
    LaunchDays,
    Calorie,
    ExerciseDays,
    WorkoutCategory,
    ExerciseTime;

    /**
     * Reads the title from string resources on every call rather than caching it.
     */
    fun getGroupTitle(): String {
        return when (this) {
            LaunchDays -> AppContext.getString(R.string.lft_calories_workoutbadge_listtitle3)
            Calorie -> AppContext.getString(R.string.lft_calories_workoutbadge_listtitle2)
            ExerciseDays -> AppContext.getString(R.string.lft_calories_workoutbadge_listtitle1)
            WorkoutCategory -> AppContext.getString(R.string.lft_calories_workoutbadge_listtitle4)
            ExerciseTime -> AppContext.getString(R.string.lft_calories_exercisetimebadge_p3_v01)
        }
    }

    /**
     * Display order differs from declaration order: ExerciseDays is 0, and LaunchDays, declared
     * first, is 4. Each value from 0 to 4 is used exactly once.
     */
    fun getDisplayOrder(): Int {
        return when (this) {
            LaunchDays -> 4
            Calorie -> 1
            ExerciseDays -> 0
            WorkoutCategory -> 2
            ExerciseTime -> 3
        }
    }
}
