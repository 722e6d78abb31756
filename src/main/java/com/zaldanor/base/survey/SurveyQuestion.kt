/*
 * Holds one survey question (title, type and optional option texts) and carries it through an
 * Android Parcel, while the chosen answers stay in a property outside the parcel.
 */
package com.zaldanor.base.survey

import android.os.Parcel
import android.os.Parcelable

data class SurveyQuestion(
    val title: String,
    val type: String,
    val questions: List<String>?
) : Parcelable {
    /**
     * This is not a constructor property, so it is written to no parcel and left out of equals and
     * copy; a question rebuilt by CREATOR starts with null answers.
     */
    var answerIndexList: MutableSet<Int>? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(type)
        parcel.writeStringList(questions)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SurveyQuestion> {
        override fun createFromParcel(parcel: Parcel): SurveyQuestion {
            // Reads fields in the order writeToParcel writes them; a null title or type throws.
            return SurveyQuestion(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList(),
            )
        }

        override fun newArray(size: Int): Array<SurveyQuestion?> {
            return arrayOfNulls(size)
        }
    }
}
