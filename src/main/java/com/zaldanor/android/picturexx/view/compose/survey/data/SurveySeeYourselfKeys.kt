/*
 * Lists five survey answers about how a user wants to see themselves; eventKey gives each a
 * sentence-case label and the parcel holds only the constant name.
 */
package com.zaldanor.android.picturexx.view.compose.survey.data

import android.os.Parcel
import android.os.Parcelable

enum class SurveySeeYourselfKeys: SurveyKeys {
    BEING_PROUD_OF_MY_SELF,
    FEELING_GREAT,
    BELIEVE_IN_MYSELF,
    FEEL_EMPOWERED_TO_MAKE_HEALTHY_CHOICES,
    WORRY_LESS_ABOUT_MY_BODY_OVERALL;

    override val eventKey: String
        get() = when (this) {
            BEING_PROUD_OF_MY_SELF -> "Being proud of myself"
            FEELING_GREAT -> "Feeling great"
            BELIEVE_IN_MYSELF -> "Believe in myself"
            FEEL_EMPOWERED_TO_MAKE_HEALTHY_CHOICES -> "Feel empowered to make healthy choices"
            WORRY_LESS_ABOUT_MY_BODY_OVERALL -> "Worry less about my body overall"
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Stores the enum name rather than the ordinal, so reordering the constants keeps parcels
     * readable, while renaming one does not.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SurveySeeYourselfKeys> {
            override fun createFromParcel(parcel: Parcel): SurveySeeYourselfKeys {
                return valueOf(parcel.readString()!!)
            }

            // Returns an array of nulls of the given size, as Parcelable.Creator expects for array
            // reads.
            override fun newArray(size: Int): Array<SurveySeeYourselfKeys?> {
                return arrayOfNulls(size)
            }
        }
    }
}
