/*
 * Defines a badge for a number of exercise days. isUnlimited is not read here, so neither the
 * checker nor the title scales with recordCount.
 */
package com.zaldanor.android.picturexx.bean.badge

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import java.util.Date

data class TrainingDaysBadgeInfoData(
    override val id: Long,
    override val type: BadgeType,
    val trainingDays: Int,
    override val isUnlimited: Boolean = false,
): BaseBadgeInfoData() {
    override val conditionChecker: (badgeConditionData: BadgeConditionData) -> Pair<Boolean, Date> =
        {
            when (it) {
                is TrainingBadgeConditionData -> {
                    // getOrNull takes trainingDays as a zero-based index, so trainingDays 5 needs
                    // at least six entries and uses the date of the sixth. A shorter list gives
                    // false with the epoch date.
                    val tmpDate = it.achieveExerciseData.getOrNull(trainingDays)
                    if (tmpDate != null) {
                        Pair(true, tmpDate.dateTime)
                    } else {
                        Pair(false, Date(0L))
                    }
                }
                is AfterTrainingBadgeConditionData -> {
                    // The exerciseDays total only has to reach trainingDays, and the result
                    // carries the current time either way.
                    if (it.exerciseDays >= (trainingDays)) {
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
            AppContext.getString(R.string.lft_n_days_exercise, trainingDays)
        }
}
