package com.zaldanor.android.picturexx.view.compose.survey.data

import android.os.Parcel
import android.os.Parcelable

/**
 * These options have no server enum counterpart. Their only outward forms are the constant name in
 * parcels and the sentence in eventKey.
 */
enum class SurveyLastPlanSatisfiedKeys: SurveyKeys {
    FEEL_MORE_ENERGIZED,
    FLEXIBILITY_INCREASED,
    FEEL_STRONGER,
    MORE_CONFIDENT_HAPPIER,
    NOT_MUCH;

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SurveyLastPlanSatisfiedKeys> {
            override fun createFromParcel(parcel: Parcel): SurveyLastPlanSatisfiedKeys {
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<SurveyLastPlanSatisfiedKeys?> {
                return arrayOfNulls(size)
            }
        }
    }
    override val eventKey: String
        get() {
            return when (this) {
                // Keys are the full answer sentences, apostrophe included, so any rewording
                // changes the reported value.
                FEEL_MORE_ENERGIZED -> "I feel more energized"
                FLEXIBILITY_INCREASED -> "My flexibility has increased"
                FEEL_STRONGER -> "I feel stronger"
                MORE_CONFIDENT_HAPPIER -> "I'm more confident and happier"
                NOT_MUCH -> "Not much"
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }
}
