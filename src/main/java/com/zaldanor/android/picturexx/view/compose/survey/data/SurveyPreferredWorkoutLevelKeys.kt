/*
 * Maps three survey answers about preferred workout level to WorkoutsLevel values and gives each a
 * fixed eventKey label. A parcel holds only the constant name, which is read back with valueOf, so
 * a name that matches no constant makes the read throw IllegalArgumentException.
 */
package com.zaldanor.android.picturexx.view.compose.survey.data

import android.os.Parcel
import android.os.Parcelable
import com.fenroro.generatedAPI.kotlinAPI.enums.WorkoutsLevel

enum class SurveyPreferredWorkoutLevelKeys(val workoutsLevel: WorkoutsLevel): SurveyKeys {
    EASY(WorkoutsLevel.EASY_ENOUGH),

    SWEATY(WorkoutsLevel.SIMPLE_BUT_A_LITTLE_BIT_SEATY),

    CHALLENGE(WorkoutsLevel.SOMEWHAT_CHALLENGING);

    override val eventKey: String
        get() = when (this) {
            EASY -> "Easy"
            SWEATY -> "Sweaty"
            CHALLENGE -> "Challenge"
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only the name, so createFromParcel below must read exactly one string to stay in
     * step.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SurveyPreferredWorkoutLevelKeys> {
            override fun createFromParcel(parcel: Parcel): SurveyPreferredWorkoutLevelKeys {
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<SurveyPreferredWorkoutLevelKeys?> {
                return arrayOfNulls(size)
            }
        }
    }
}
