/*
 * Four duration answers, each paired with an action round count from 1 to 4. A duration can be
 * rebuilt from that count and is labelled with a minutes range as its eventKey.
 */
package com.zaldanor.android.picturexx.view.compose.survey.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class SurveyDurationKeys(val actionRounds: Int): SurveyKeys, Parcelable {
    DURATION_LESS_THEN_10(actionRounds = 1),
    DURATION_10_TO_20(actionRounds = 2),
    DURATION_20_TO_30(actionRounds = 3),
    DURATION_30_PLUS(actionRounds = 4)
    ;

    companion object {
        /**
         * Counts outside 1..4, such as 0 or 5, fall back to DURATION_LESS_THEN_10, the lowest
         * choice.
         */
        fun fromActionRounds(actionRounds: Int): SurveyDurationKeys {
            return when(actionRounds) {
                1 -> DURATION_LESS_THEN_10
                2 -> DURATION_10_TO_20
                3 -> DURATION_20_TO_30
                4 -> DURATION_30_PLUS
                else -> DURATION_LESS_THEN_10
            }
        }
    }

    override val eventKey: String
        get() = when (this) {
            DURATION_LESS_THEN_10 -> "<10 minutes"
            DURATION_10_TO_20 -> "11 - 20 minutes"
            DURATION_20_TO_30 -> "21 - 30 minutes"
            DURATION_30_PLUS -> ">30 minutes"
        }
}
