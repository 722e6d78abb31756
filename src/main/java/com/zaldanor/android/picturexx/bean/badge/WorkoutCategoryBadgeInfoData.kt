/*
 * Describes a badge tied to one workout category. Its checker returns true only for an
 * after-training condition with a matching category and progress of at least 0.5, paired with the
 * current time; any other input gives false with the epoch date.
 */
package com.zaldanor.android.picturexx.bean.badge

import com.zaldanor.android.picturexx.bean.WorkoutCategoryKey
import java.util.Date

data class WorkoutCategoryBadgeInfoData (
    override val id: Long,
    override val type: BadgeType,
    override val displayName: () -> String,
    val workoutCategoryKey: WorkoutCategoryKey,
    override val isUnlimited: Boolean = false
): BaseBadgeInfoData() {

    override val conditionChecker: (BadgeConditionData) -> Pair<Boolean, Date> = conditionChecker@{ badgeConditionData ->
        val afterTrainingBadgeConditionData = badgeConditionData as? AfterTrainingBadgeConditionData
        if (afterTrainingBadgeConditionData != null) {
            // Progress 0.5 passes and 0.49 fails, even when the category matches.
            val condition = afterTrainingBadgeConditionData.progress >= 0.5 && afterTrainingBadgeConditionData.workoutCategoryKey == workoutCategoryKey
            return@conditionChecker Pair(condition, Date())
        }
        return@conditionChecker Pair(false, Date(0))
    }

}
