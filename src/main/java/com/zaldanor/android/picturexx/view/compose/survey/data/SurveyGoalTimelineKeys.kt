package com.zaldanor.android.picturexx.view.compose.survey.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Has no server enum behind it and so no from lookup. Only the constant name and eventKey leave
 * this class.
 */
enum class SurveyGoalTimelineKeys: SurveyKeys {
    WITHIN_A_MONTH,
    ONE_TO_THREE_MONTHS,
    THREE_TO_SIX_MONTHS,
    LONG_TERM;

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SurveyGoalTimelineKeys> {
            override fun createFromParcel(parcel: Parcel): SurveyGoalTimelineKeys {
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<SurveyGoalTimelineKeys?> {
                return arrayOfNulls(size)
            }
        }
    }

    override val eventKey: String
        get() {
            return when (this) {
                // The event keys are user-facing phrases, e.g. "1-3 months", not the constant
                // names the parcel carries.
                WITHIN_A_MONTH -> "Within a month"
                ONE_TO_THREE_MONTHS -> "1-3 months"
                THREE_TO_SIX_MONTHS -> "3-6 months"
                LONG_TERM -> "I am here for the long term"
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }
}
