package com.zaldanor.android.picturexx.view.compose.survey.data

import android.os.Parcel
import android.os.Parcelable
import com.fenroro.generatedAPI.kotlinAPI.enums.InjuryArea

/**
 * area is nullable so NONE can exist without an InjuryArea counterpart.
 */
enum class SurveyInjuryAreaKeys(val area: InjuryArea?): SurveyKeys {
    NONE(null),
    BACK(InjuryArea.BACK),
    LEG(InjuryArea.LEG),
    KNEE(InjuryArea.KNEE),
    ANKLE(InjuryArea.ANKLE),
    WRIST(InjuryArea.WRIST),
    SHOULDERS(InjuryArea.SHOULDERS);

    companion object {
        /**
         * Never returns NONE. A null result means the InjuryArea has no key here, not that NONE
         * was chosen.
         */
        fun fromArea(area: InjuryArea): SurveyInjuryAreaKeys? {
            return when(area) {
                InjuryArea.BACK -> BACK
                InjuryArea.LEG -> LEG
                InjuryArea.KNEE -> KNEE
                InjuryArea.ANKLE -> ANKLE
                InjuryArea.WRIST -> WRIST
                InjuryArea.SHOULDERS -> SHOULDERS
                else -> null
            }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<SurveyInjuryAreaKeys> {
            override fun createFromParcel(parcel: Parcel): SurveyInjuryAreaKeys {
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<SurveyInjuryAreaKeys?> {
                return arrayOfNulls(size)
            }
        }
    }

    override val eventKey: String
        get() {
            return when (this) {
                NONE -> "None"
                BACK -> "Back"
                LEG -> "Leg"
                KNEE -> "Knee"
                ANKLE -> "Ankle"
                WRIST -> "Wrist"
                // The event key is singular "Shoulder" while the constant is SHOULDERS. Parcels
                // use the constant name, events use this string.
                SHOULDERS -> "Shoulder"
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }
}
