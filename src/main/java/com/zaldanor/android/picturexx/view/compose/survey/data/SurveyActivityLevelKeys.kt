/*
 * Maps each survey activity choice one-to-one onto an ActivityLevel value and back, and gives each
 * choice a fixed lowercase eventKey string. Being Parcelable lets a chosen value be written into a
 * Parcel, such as an Intent extra or Bundle.
 */
package com.zaldanor.android.picturexx.view.compose.survey.data

import android.os.Parcelable
import com.fenroro.generatedAPI.kotlinAPI.enums.ActivityLevel
import kotlinx.parcelize.Parcelize

@Parcelize
enum class SurveyActivityLevelKeys(val level: ActivityLevel): SurveyKeys, Parcelable {
    NOT_ACTIVE(level = ActivityLevel.SEDENTARY),
    LIGHTLY_ACTIVE(level = ActivityLevel.LIGHTLY_ACTIVE),
    MODERATELY_ACTIVE(level = ActivityLevel.MODERATELY_ACTIVE),
    /**
     * HIGHLY_ACTIVE pairs with VERY_ACTIVE, so the names differ and fromActivityLevel must keep
     * this pairing.
     */
    HIGHLY_ACTIVE(level = ActivityLevel.VERY_ACTIVE),
    ;

    companion object {
        fun fromActivityLevel(activityLevel: ActivityLevel): SurveyActivityLevelKeys {
            // The when has no else, so a new ActivityLevel value stops this from compiling until a
            // branch is added.
            return when (activityLevel) {
                ActivityLevel.SEDENTARY -> NOT_ACTIVE
                ActivityLevel.LIGHTLY_ACTIVE -> LIGHTLY_ACTIVE
                ActivityLevel.MODERATELY_ACTIVE -> MODERATELY_ACTIVE
                ActivityLevel.VERY_ACTIVE -> HIGHLY_ACTIVE
            }
        }
    }
    override val eventKey: String
        get() = when (this) {
            NOT_ACTIVE -> "not_active"
            LIGHTLY_ACTIVE -> "lightly_active"
            MODERATELY_ACTIVE -> "moderately_active"
            HIGHLY_ACTIVE -> "highly_active"
        }
}
