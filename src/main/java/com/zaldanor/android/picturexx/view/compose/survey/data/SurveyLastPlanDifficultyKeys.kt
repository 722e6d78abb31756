package com.zaldanor.android.picturexx.view.compose.survey.data

import android.os.Parcel
import android.os.Parcelable
import com.fenroro.generatedAPI.kotlinAPI.enums.PreviousPlan

/**
 * There is no from lookup here, so mapping goes only from key to PreviousPlan.
 */
enum class SurveyLastPlanDifficultyKeys(val difficulty: PreviousPlan): SurveyKeys {
    TOO_EASY(PreviousPlan.TOO_EASY),
    JUST_RIGHT(PreviousPlan.JUST_RIGHT),
    /**
     * Parcels store the name TOO_DIFFICULT and events use "Too difficult". Only difficulty carries
     * PreviousPlan.A_LITTLE_CHALLENGING.
     */
    TOO_DIFFICULT(PreviousPlan.A_LITTLE_CHALLENGING);

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SurveyLastPlanDifficultyKeys> {
            override fun createFromParcel(parcel: Parcel): SurveyLastPlanDifficultyKeys {
                // valueOf throws IllegalArgumentException if the parceled name matches no
                // constant.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<SurveyLastPlanDifficultyKeys?> {
                return arrayOfNulls(size)
            }
        }
    }

    override val eventKey: String
        get() {
            return when (this) {
                TOO_EASY -> "Too easy"
                JUST_RIGHT -> "Just right"
                TOO_DIFFICULT -> "Too difficult"
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }
}
