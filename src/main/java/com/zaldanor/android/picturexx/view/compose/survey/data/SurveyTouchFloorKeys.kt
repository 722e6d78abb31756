/*
 * Lists three survey answers about how far a user can reach toward the floor, each with a
 * first-person eventKey phrase, and parcels them by constant name.
 */
package com.zaldanor.android.picturexx.view.compose.survey.data

import android.os.Parcel
import android.os.Parcelable

enum class SurveyTouchFloorKeys: SurveyKeys {
    CANT,
    FINGERTIPS,
    PALMS;

    override val eventKey: String
        get() = when (this) {
            CANT -> "I can't"
            FINGERTIPS -> "I can touch it with my fingertips"
            PALMS -> "I can touch it with my palms"
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the name is written, so the parcel must be read with this class's CREATOR, which reads
     * back one string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SurveyTouchFloorKeys> {
            override fun createFromParcel(parcel: Parcel): SurveyTouchFloorKeys {
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<SurveyTouchFloorKeys?> {
                return arrayOfNulls(size)
            }
        }
    }
}
