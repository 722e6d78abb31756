/*
 * Lists the answers for how a day is usually spent, maps each to a fixed label through eventKey,
 * and parcels a constant as its enum name only, which CREATOR turns back with valueOf.
 */
package com.zaldanor.android.picturexx.view.compose.survey.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
enum class SurveyTypicalDayKeys : SurveyKeys, Parcelable {

    AT_WORK, //At work, mostly seated
    AT_HOME, //At home, mostly sedentary
    WALKING_DAILY, // Walking daily
    WORKING; // Working mostly on feet

    override val eventKey: String get() {
        return when (this) {
            AT_WORK -> "At work, mostly seated"
            AT_HOME -> "At home, mostly sedentary"
            WALKING_DAILY -> "Walking daily"
            WORKING -> "Working mostly on feet"
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
    }

    companion object CREATOR : Parcelable.Creator<SurveyTypicalDayKeys> {
        /**
         * A null string fails the !! check and a name no longer declared makes valueOf throw, so
         * renaming a constant breaks parcels written with the old name.
         */
        override fun createFromParcel(parcel: Parcel): SurveyTypicalDayKeys {
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SurveyTypicalDayKeys?> {
            return arrayOfNulls(size)
        }
    }
}
