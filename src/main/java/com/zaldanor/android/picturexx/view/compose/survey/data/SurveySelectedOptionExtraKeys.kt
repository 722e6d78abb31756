/*
 * Names the three kinds of extra data a SurveySelectedOption can carry, two unit codes and an
 * input text, and makes them Parcelable by constant name.
 */
package com.zaldanor.android.picturexx.view.compose.survey.data

import android.os.Parcel
import android.os.Parcelable

enum class SurveySelectedOptionExtraKeys: Parcelable {
    HEIGHT_UNIT,
    WEIGHT_UNIT,
    INPUT;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SurveySelectedOptionExtraKeys> {
            override fun createFromParcel(parcel: Parcel): SurveySelectedOptionExtraKeys {
                // Reads the name written by writeToParcel; an unknown name makes valueOf throw.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<SurveySelectedOptionExtraKeys?> {
                return arrayOfNulls(size)
            }
        }
    }
}
