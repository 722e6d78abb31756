/*
 * Lists three answers about how a workout feels, each mapped by eventKey to its label, and parcels
 * a constant as its enum name.
 */
package com.zaldanor.android.picturexx.view.compose.survey.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
enum class SurveyWorkoutFeelKeys : SurveyKeys, Parcelable {


    EASY_AND_RELAXING, //Easy and relaxing

    COMFORTABLE_WITH_A_LITTLE_EFFORT, //Comfortable with a little effort

    SLIGHTLY_CHALLENGING; //Slightly challenging


    /**
     * The when has no else branch, so adding a constant without a label here stops the build.
     */
    override val eventKey: String get() {
        return when (this) {
            EASY_AND_RELAXING -> "Easy and relaxing"
            COMFORTABLE_WITH_A_LITTLE_EFFORT -> "Comfortable with a little effort"
            SLIGHTLY_CHALLENGING -> "Slightly challenging"
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
    }

    /**
     * Because it is named CREATOR, the companion is exposed as the static CREATOR field that
     * Parcelable lookup needs, so the name cannot change.
     */
    companion object CREATOR : Parcelable.Creator<SurveyWorkoutFeelKeys> {
        override fun createFromParcel(parcel: Parcel): SurveyWorkoutFeelKeys {
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SurveyWorkoutFeelKeys?> {
            return arrayOfNulls(size)
        }
    }
}
