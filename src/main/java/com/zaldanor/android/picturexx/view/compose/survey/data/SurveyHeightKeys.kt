package com.zaldanor.android.picturexx.view.compose.survey.data

import android.os.Parcel
import android.os.Parcelable

object SurveyHeightKeys: SurveyKeys {
    override val eventKey: String
        get() {
            return "height"
        }

    /**
     * The object holds no state. writeToParcel writes a placeholder 1, and this reader consumes it
     * so the parcel position stays matched. The same singleton is always returned.
     */
    @JvmField
    val CREATOR = object : Parcelable.Creator<SurveyHeightKeys> {
        override fun createFromParcel(parcel: Parcel): SurveyHeightKeys {
            parcel.readInt()
            return SurveyHeightKeys
        }

        override fun newArray(size: Int): Array<SurveyHeightKeys?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
