/*
 * Holds the survey's end text and its optional question list, and makes them Parcelable by hand.
 * The parcel holds the end text, then a presence flag (0 or 1), then the count and each question
 * written by SurveyQuestion's own writeToParcel. The private constructor must read these fields in
 * exactly the order writeToParcel writes them.
 */
package com.zaldanor.base.survey

import android.os.Parcel
import android.os.Parcelable

data class SurveyEntity(val endText:String,val data: List<SurveyQuestion>?): Parcelable {
    /**
     * For example, two questions are read back as: string, 1, 2, question0, question1. A flag of 0
     * means a null list with no count after it.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if(parcel.readInt()==0)null else
            arrayListOf<SurveyQuestion>().apply {
                val n = parcel.readInt()
                for (i in 0 until n) add(SurveyQuestion.CREATOR.createFromParcel(parcel))
            }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(endText)
        if(data==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(data.size)
            data.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SurveyEntity> {
        override fun createFromParcel(parcel: Parcel): SurveyEntity {
            return SurveyEntity(parcel)
        }

        override fun newArray(size: Int): Array<SurveyEntity?> {
            return arrayOfNulls(size)
        }
    }
}
