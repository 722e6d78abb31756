/*
 * Defines a training-time badge. The checker finds the first stored entry whose duration exceeds
 * the target, or compares the after-training total, and the title shows the minutes. isUnlimited
 * is not read here, so the threshold never grows with recordCount.
 */
package com.zaldanor.android.picturexx.bean.badge

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import java.util.Date

data class TrainingTimeBadgeInfoData(
    override val id: Long,
    override val type: BadgeType,
    val trainingTime: Int,
    override val isUnlimited: Boolean = false
) : BaseBadgeInfoData() {
    // trainingTime is in minutes, recorded durations are in seconds.
    override val conditionChecker: (badgeConditionData: BadgeConditionData) -> Pair<Boolean, Date> =
        {
            when (it) {
                is TrainingBadgeConditionData -> {
                    // Example: trainingTime 30 needs more than 1800 seconds in one entry. Exactly
                    // 1800 fails here but passes the >= check below.
                    val tmpData = it.achieveExerciseData
                        .firstOrNull { entry -> entry.value.duration > trainingTime * 60 }
                    if (tmpData != null) {
                        Pair(true, tmpData.value.dateTime)
                    } else {
                        Pair(false, Date(0L))
                    }
                }
                is AfterTrainingBadgeConditionData -> {
                    if (it.trainingTime >= (trainingTime * 60)) {
                        Pair(true, Date())
                    } else {
                        Pair(false, Date())
                    }
                }
                else -> {
                    // Other condition types, including after-log-activities data, return false
                    // with the epoch date.
                    Pair(false, Date(0L))
                }
            }
        }

    override val displayName: () -> String
        get() = {
            AppContext.getString(R.string.lft_calories_exercisetimebadge_p3_v02, trainingTime)
        }
}
