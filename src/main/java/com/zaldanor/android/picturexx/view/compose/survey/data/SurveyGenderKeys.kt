package com.zaldanor.android.picturexx.view.compose.survey.data

import android.os.Parcel
import android.os.Parcelable
import com.fenroro.generatedAPI.kotlinAPI.enums.UserGender

enum class SurveyGenderKeys(val gender: UserGender): SurveyKeys {
    MALE(UserGender.MALE),
    FEMALE(UserGender.FEMALE),
    UNKNOWN(UserGender.UNKNOWN);

    companion object {
        /**
         * Exhaustive with no else, so a new UserGender constant must be mapped here before this
         * compiles.
         */
        fun fromGender(gender: UserGender): SurveyGenderKeys {
            return when (gender) {
                UserGender.MALE -> MALE
                UserGender.FEMALE -> FEMALE
                UserGender.UNKNOWN -> UNKNOWN
            }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<SurveyGenderKeys> {
            override fun createFromParcel(parcel: Parcel): SurveyGenderKeys {
                // Must read exactly what writeToParcel writes, the constant name. Renaming a
                // constant makes older parcels throw on valueOf.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<SurveyGenderKeys?> {
                return arrayOfNulls(size)
            }
        }
    }

    override val eventKey: String
        get() {
            // eventKey returns these literals unchanged, so any edit changes the value every
            // consumer sees.
            return when (this) {
                MALE -> "male"
                FEMALE -> "female"
                UNKNOWN -> "unkown"
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }
}
