/*
 * Lists workout length choices as four minute ranges and maps each to a label through eventKey;
 * parcelling writes the enum name and reads it back with valueOf.
 */
package com.zaldanor.android.picturexx.view.compose.survey.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
enum class SurveyWorkoutDurationPreferenceKeys : SurveyKeys, Parcelable {

    MINUTES_3_TO_5,
    MINUTES_5_TO_10,
    MINUTES_10_TO_20,
    MINUTES_20_TO_30;

    /**
     * Labels differ from names: MINUTES_10_TO_20 gives "10-20 minutes" here, while the Parcel
     * carries "MINUTES_10_TO_20".
     */
    override val eventKey: String get() {
        return when (this) {
            MINUTES_3_TO_5 -> "3-5 minutes"
            MINUTES_5_TO_10 -> "5-10 minutes"
            MINUTES_10_TO_20 -> "10-20 minutes"
            MINUTES_20_TO_30 -> "20-30 minutes"
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
    }

    companion object CREATOR : Parcelable.Creator<SurveyWorkoutDurationPreferenceKeys> {
        override fun createFromParcel(parcel: Parcel): SurveyWorkoutDurationPreferenceKeys {
            return valueOf(parcel.readString()!!)
        }

        /**
         * Returns an array of the requested size filled with nulls, the shape Parcelable.Creator
         * expects for later filling.
         */
        override fun newArray(size: Int): Array<SurveyWorkoutDurationPreferenceKeys?> {
            return arrayOfNulls(size)
        }
    }

}
