/*
 * Acts as the single survey key for a target weight answer, with eventKey fixed as "weight".
 */
package com.zaldanor.android.picturexx.view.compose.survey.data

import android.os.Parcel
import android.os.Parcelable

object SurveyTargetWeightKeys: SurveyKeys {
    override val eventKey: String
        get() = "weight"

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The int carries no data; createFromParcel reads and discards it so later fields stay
        // aligned, and it always returns the same object instance.
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<SurveyTargetWeightKeys> {
        override fun createFromParcel(parcel: Parcel): SurveyTargetWeightKeys {
            parcel.readInt()
            return SurveyTargetWeightKeys
        }

        override fun newArray(size: Int): Array<SurveyTargetWeightKeys?> {
            return arrayOfNulls(size)
        }
    }
}
