/*
 * Holds a fixed catalogue of badge definitions and narrows it on every call, based on the user's
 * profile and the current local hour. Each lookup here goes through getAvailableBadgeInfoList, so
 * a badge removed by that filter is reported as null by the by-id and by-badge lookups. Results
 * depend on UserProfileManager.userProfile and LocalTime.now() at call time, so two calls can
 * disagree if the profile changes or the hour crosses a boundary.
 */
package com.zaldanor.android.picturexx.manager

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.bean.WorkoutCategoryKey
import com.zaldanor.android.picturexx.bean.badge.BadgeInfoData
import com.zaldanor.android.picturexx.bean.badge.BadgeType
import com.zaldanor.android.picturexx.bean.badge.LaunchDayBadgeInfoData
import com.zaldanor.android.picturexx.bean.badge.TrainingCaloriesBadgeInfoData
import com.zaldanor.android.picturexx.bean.badge.TrainingDaysBadgeInfoData
import com.zaldanor.android.picturexx.bean.badge.TrainingTimeBadgeInfoData
import com.zaldanor.android.picturexx.bean.badge.WorkoutCategoryBadgeInfoData
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.fenroro.generatedAPI.kotlinAPI.badge.Badge
import com.fenroro.generatedAPI.kotlinAPI.enums.Difficulty
import com.fenroro.generatedAPI.kotlinAPI.enums.Goal
import java.time.LocalTime

object BadgeManager {
    /**
     * Catalogue that is only read here: it is copied per call and never changed. Ids are matched
     * with find, which returns the first match, so each id needs to be unique.
     */
    private val buildInBadgeInfoList = mutableListOf<BadgeInfoData>(
        TrainingDaysBadgeInfoData(0, BadgeType.ExerciseDays,  1),
        TrainingDaysBadgeInfoData(1, BadgeType.ExerciseDays,  3),
        TrainingDaysBadgeInfoData(30, BadgeType.ExerciseDays,  7),

        TrainingCaloriesBadgeInfoData(2, BadgeType.Calorie, 10.0),
        TrainingCaloriesBadgeInfoData(3, BadgeType.Calorie, 70.0),
        TrainingCaloriesBadgeInfoData(4, BadgeType.Calorie, 150.0),
        TrainingCaloriesBadgeInfoData(5, BadgeType.Calorie, 1000.0),
        TrainingCaloriesBadgeInfoData(6, BadgeType.Calorie, 3000.0),
        TrainingCaloriesBadgeInfoData(7, BadgeType.Calorie, 6000.0, true),

        LaunchDayBadgeInfoData(10, BadgeType.LaunchDays,  false, 1),
        LaunchDayBadgeInfoData(11, BadgeType.LaunchDays,  false, 2),
        LaunchDayBadgeInfoData(12, BadgeType.LaunchDays,  false, 3),
        LaunchDayBadgeInfoData(13, BadgeType.LaunchDays,  false, 7),
        LaunchDayBadgeInfoData(14, BadgeType.LaunchDays,  false, 14),
        LaunchDayBadgeInfoData(15, BadgeType.LaunchDays,  false, 21),
        LaunchDayBadgeInfoData(16, BadgeType.LaunchDays,  true, 28),

        WorkoutCategoryBadgeInfoData(17, BadgeType.WorkoutCategory, { AppContext.getString(R.string.lft_calories_workoutbadge_badgetitle1) }, WorkoutCategoryKey.CHAIR_EXERCISES),
        WorkoutCategoryBadgeInfoData(18, BadgeType.WorkoutCategory, { AppContext.getString(R.string.lft_calories_workoutbadge_badgetitle2) }, WorkoutCategoryKey.COUCH_BED),
        WorkoutCategoryBadgeInfoData(19, BadgeType.WorkoutCategory, { AppContext.getString(R.string.lft_calories_workoutbadge_badgetitle3) }, WorkoutCategoryKey.WALL_PILATES),
        WorkoutCategoryBadgeInfoData(20, BadgeType.WorkoutCategory, { AppContext.getString(R.string.lft_calories_workoutbadge_badgetitle4) }, WorkoutCategoryKey.GOAL_WEIGHT_LOSS),
        WorkoutCategoryBadgeInfoData(21, BadgeType.WorkoutCategory, { AppContext.getString(R.string.lft_calories_workoutbadge_badgetitle5) }, WorkoutCategoryKey.DIFFICULTY_BEGINNER),
        WorkoutCategoryBadgeInfoData(22, BadgeType.WorkoutCategory, { AppContext.getString(R.string.lft_calories_workoutbadge_badgetitle6) }, WorkoutCategoryKey.PAIN_RELEASE),
        WorkoutCategoryBadgeInfoData(23, BadgeType.WorkoutCategory, { AppContext.getString(R.string.lft_calories_workoutbadge_badgetitle7) }, WorkoutCategoryKey.STRETCHING),
        WorkoutCategoryBadgeInfoData(24, BadgeType.WorkoutCategory, { AppContext.getString(R.string.lft_calories_workoutbadge_badgetitle8) }, WorkoutCategoryKey.AFTERNOON_BOOST),
        WorkoutCategoryBadgeInfoData(25, BadgeType.WorkoutCategory, { AppContext.getString(R.string.lft_calories_workoutbadge_badgetitle13) }, WorkoutCategoryKey.MORNING_WARM_UP),
        WorkoutCategoryBadgeInfoData(26, BadgeType.WorkoutCategory, { AppContext.getString(R.string.lft_calories_workoutbadge_badgetitle12) }, WorkoutCategoryKey.EVENING_UNWIND),
        WorkoutCategoryBadgeInfoData(27, BadgeType.WorkoutCategory, { AppContext.getString(R.string.lft_calories_workoutbadge_badgetitle9) }, WorkoutCategoryKey.DE_STRESS_COLLECTION),
        WorkoutCategoryBadgeInfoData(29, BadgeType.WorkoutCategory, { AppContext.getString(R.string.lft_calories_workoutbadge_badgetitle11) }, WorkoutCategoryKey.TARGET_AREAS),

        TrainingTimeBadgeInfoData(31, BadgeType.ExerciseTime,  20),
        TrainingTimeBadgeInfoData(32, BadgeType.ExerciseTime,  40),
        TrainingTimeBadgeInfoData(33, BadgeType.ExerciseTime,  60),
        TrainingTimeBadgeInfoData(34, BadgeType.ExerciseTime,  90),
        TrainingTimeBadgeInfoData(35, BadgeType.ExerciseTime,  180),
        TrainingTimeBadgeInfoData(36, BadgeType.ExerciseTime,  360),
    )

    /**
     * Returns a new copy each time, so callers may add or remove entries without touching the
     * catalogue. Only ids 20, 21, 24, 25 and 26 can be dropped.
     */
    fun getAvailableBadgeInfoList(): MutableList<BadgeInfoData> {
        val list = buildInBadgeInfoList.toMutableList()
        // Id 20 is the GOAL_WEIGHT_LOSS category badge. It stays only for users whose goal is
        // LOSE_WEIGHT_FOR_GOOD.
        if (UserProfileManager.userProfile.goal !=  Goal.LOSE_WEIGHT_FOR_GOOD) {
            list.removeIf { it.id == 20L }
        }
        // Id 21 is the DIFFICULTY_BEGINNER category badge. It stays only when difficulty is
        // SIMPLE.
        if (UserProfileManager.userProfile.difficulty != Difficulty.SIMPLE) {
            list.removeIf { it.id == 21L }
        }
        // Keep only the time-of-day badge matching the current hour
        when (LocalTime.now().hour) {
            in 5..11 -> {
                // Hours 5 to 11 keep id 25, MORNING_WARM_UP. For example, 9:30 has hour 9, so ids
                // 24 and 26 are removed.
                list.removeIf { it.id == 24L || it.id == 26L }
            }
            in 12..17 -> {
                // Hours 12 to 17 keep id 24, AFTERNOON_BOOST.
                list.removeIf { it.id == 25L || it.id == 26L }
            }
            else -> {
                // Covers hours 18 to 23 and 0 to 4, and keeps id 26, EVENING_UNWIND. For example,
                // 02:00 has hour 2 and lands here.
                list.removeIf { it.id == 24L || it.id == 25L }
            }
        }
        return list
    }

    /**
     * Compares the server badge's badgeId with the catalogue id. The result is null for unknown
     * ids, and for ids hidden by the current profile or hour.
     */
    fun getBadgeInfoByBadge(badge: Badge): BadgeInfoData? {
        return getAvailableBadgeInfoList().find {  it.id == badge.badgeId }
    }

    fun getBadgeInfoById(id: Long): BadgeInfoData? {
        return getAvailableBadgeInfoList().find {  it.id == id }
    }

    /**
     * Id 10 is the first LaunchDays entry. No filter above removes it, so this finds an entry
     * whenever the catalogue is unchanged.
     */
    fun getFirstLoginBadge(): BadgeInfoData? {
        return getAvailableBadgeInfoList().find { it.id == 10L }
    }

    /**
     * Takes one badge per type, excluding WorkoutCategory: the one with the lowest id. groupBy
     * keeps first-seen type order, so the catalogue gives ids 0, 2, 10 and 31. Every group has at
     * least one member, so mapNotNull drops nothing.
     */
    fun getInitialBadgesForPreload(): List<BadgeInfoData> {
        return getAvailableBadgeInfoList()
            .asSequence()
            .filter { it.type != BadgeType.WorkoutCategory }
            .groupBy { it.type }
            .values
            .mapNotNull { it.minByOrNull { badge -> badge.id } }
    }

}
