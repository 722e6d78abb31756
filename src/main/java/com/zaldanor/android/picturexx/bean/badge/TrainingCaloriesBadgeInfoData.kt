/*
 * Defines a calorie badge whose checker handles three condition types. For the stored entries it
 * returns the date of the first entry above the threshold. For the after-training or
 * after-log-activities totals it compares the total with the threshold and stamps the current
 * time. Unlimited badges multiply the threshold by recordCount + 1, and the title shows calories
 * times recordCount.
 */
package com.zaldanor.android.picturexx.bean.badge

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import java.util.Date

data class TrainingCaloriesBadgeInfoData(
    override val id: Long,
    override val type: BadgeType,
    val calories: Double,
    override val isUnlimited: Boolean = false,
): BaseBadgeInfoData() {
    // Unlimited badges raise the calorie threshold with each record already earned.
    override val conditionChecker: (badgeConditionData: BadgeConditionData) -> Pair<Boolean, Date> = {
        when (it) {
            is TrainingBadgeConditionData -> {
                // Example: 500 kcal with recordCount 2 needs more than 1500.
                val threshold = if (isUnlimited) calories * (recordCount + 1) else calories
                // This search uses strict greater-than, while the totals below use >=, so exactly
                // 1500 passes only in the total checks.
                val entry = it.achieveExerciseData
                    .firstOrNull { entry -> entry.value.kcal > threshold }
                if (entry != null) {
                    Pair(true, entry.value.dateTime)
                } else {
                    Pair(false, Date(0L))
                }
            }
            is AfterTrainingBadgeConditionData -> {
                if (it.totalCalories >= (if (isUnlimited) calories * (recordCount + 1) else calories)) {
                    Pair(true, Date())
                } else {
                    // A miss still carries the current time, unlike the epoch date from the list
                    // search and the fallback branch.
                    Pair(false, Date())
                }
            }
            is AfterLogActivitiesBadgeConditionData -> {
                if (it.totalCalories >= (if (isUnlimited) calories * (recordCount + 1) else calories)) {
                    Pair(true, Date())
                } else {
                    Pair(false, Date())
                }
            }
            else -> {
                Pair(false, Date(0L))
            }
        }
    }

    override val displayName: () -> String
        get() = {
            if (isUnlimited && recordCount > 0) {
                // toInt truncates the product, e.g. 250.5 times 2 shows 501.
                AppContext.getString(
                    R.string.lft_calories_caloriemaxbadge_p1_v02,
                    (calories * recordCount).toInt()
                )
            } else {
                AppContext.getString(R.string.lft_calories_caloriemaxbadge_p1_v02, calories.toInt())
            }
        }

    override val encourageContent: String
        get() {
            return if (isUnlimited) AppContext.getString(R.string.lft_calories_caloriemaxbadge_p1_v01, recordCount)
            else super.encourageContent
        }
}
