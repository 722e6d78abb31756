/*
 * Lists five survey answers about how a user rewards themselves, each with a readable eventKey
 * label, and makes them Parcelable by constant name.
 */
package com.zaldanor.android.picturexx.view.compose.survey.data

import android.os.Parcel
import android.os.Parcelable

enum class SurveyRewardYourselfKeys: SurveyKeys {
    BUYING_NEW_CLOTHES,
    TAKE_PERSONAL_DAY,
    SHARING_SOCIAL_MEDIA,
    TAKING_PICTURES_OF_MYSELF,
    TRAVELING_SOMEWHERE_NEW;

    /**
     * The when has no else branch, so adding a constant fails to compile until it gets a label
     * here.
     */
    override val eventKey: String
        get() = when (this) {
            BUYING_NEW_CLOTHES -> "Buying new clothes"
            TAKE_PERSONAL_DAY -> "Take a personal day"
            SHARING_SOCIAL_MEDIA -> "Sharing on social media"
            TAKING_PICTURES_OF_MYSELF -> "Taking pictures of myself"
            TRAVELING_SOMEWHERE_NEW -> "Traveling somewhere new"
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SurveyRewardYourselfKeys> {
            override fun createFromParcel(parcel: Parcel): SurveyRewardYourselfKeys {
                // A null string fails the !! with NullPointerException, and a string that matches
                // no constant makes valueOf throw IllegalArgumentException.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<SurveyRewardYourselfKeys?> {
                return arrayOfNulls(size)
            }
        }
    }
}
