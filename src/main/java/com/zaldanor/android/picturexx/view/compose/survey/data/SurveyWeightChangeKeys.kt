/*
 * Lists three ways weight is said to change, each mapped by eventKey to its label, and moves
 * constants through a Parcel as their enum name. The label is never parcelled, so editing a label
 * string leaves parcelled values readable, while renaming a constant does not.
 */
package com.zaldanor.android.picturexx.view.compose.survey.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
enum class SurveyWeightChangeKeys : SurveyKeys, Parcelable {


    GAIN_FAST_LOSE_SLOWLY, // I gain weight fast but lose it slowly
    GAIN_AND_LOSE_EASILY, // I gain and lose weight easily
    STRUGGLE_TO_GAIN_WEIGHT_OR_MUSCLE; // I struggle to gain weight or muscle


    override val eventKey: String get() {
        return when (this) {
            GAIN_FAST_LOSE_SLOWLY -> "I gain weight fast but lose it slowly"
            GAIN_AND_LOSE_EASILY -> "I gain and lose weight easily"
            STRUGGLE_TO_GAIN_WEIGHT_OR_MUSCLE -> "I struggle to gain weight or muscle"
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    /**
     * flags is unused; only the name string is written, which is exactly what createFromParcel
     * reads back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
    }

    companion object CREATOR : Parcelable.Creator<SurveyWeightChangeKeys> {
        override fun createFromParcel(parcel: Parcel): SurveyWeightChangeKeys {
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SurveyWeightChangeKeys?> {
            return arrayOfNulls(size)
        }
    }
}
