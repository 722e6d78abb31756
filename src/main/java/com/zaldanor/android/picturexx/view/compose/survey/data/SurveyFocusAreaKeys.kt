package com.zaldanor.android.picturexx.view.compose.survey.data

import android.os.Parcel
import android.os.Parcelable
import com.fenroro.generatedAPI.kotlinAPI.enums.FocusedArea

enum class SurveyFocusAreaKeys(val area: FocusedArea): SurveyKeys {
    ARMS(FocusedArea.ARMS),
    BELLY(FocusedArea.BELLY),
    BUTT(FocusedArea.BUTT),
    LEGS(FocusedArea.LEGS),
    FULL_BODY(FocusedArea.FULL_BODY);

    companion object {
        /**
         * Unlike the other mappings this one has an else branch. Any FocusedArea without a
         * matching key, including constants added later, yields null rather than a compile error.
         */
        fun fromArea(area: FocusedArea): SurveyFocusAreaKeys? {
            return when(area) {
                FocusedArea.ARMS -> ARMS
                FocusedArea.BELLY -> BELLY
                FocusedArea.BUTT -> BUTT
                FocusedArea.LEGS -> LEGS
                FocusedArea.FULL_BODY -> FULL_BODY
                else -> null
            }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<SurveyFocusAreaKeys> {
            override fun createFromParcel(parcel: Parcel): SurveyFocusAreaKeys {
                // Reads the constant name that writeToParcel writes. valueOf throws
                // IllegalArgumentException if the name matches no constant.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<SurveyFocusAreaKeys?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * These keys use title casing, e.g. "Full Body", unlike the lowercase keys of the level and
     * gender enums.
     */
    override val eventKey: String
        get() {
            return when (this) {
                ARMS -> "Arms"
                BELLY -> "Belly"
                BUTT -> "Butt"
                LEGS -> "Legs"
                FULL_BODY -> "Full Body"
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }
}
