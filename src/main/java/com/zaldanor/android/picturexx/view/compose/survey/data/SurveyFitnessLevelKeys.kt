package com.zaldanor.android.picturexx.view.compose.survey.data

import android.os.Parcel
import android.os.Parcelable
import com.fenroro.generatedAPI.kotlinAPI.enums.Difficulty

/**
 * Each level wraps one Difficulty, and fromDifficulty below maps it back.
 */
enum class SurveyFitnessLevelKeys(val difficulty: Difficulty): SurveyKeys {
    BEGINNER(Difficulty.SIMPLE),
    INTERMEDIATE(Difficulty.MODERATE),
    ADVANCED(Difficulty.DIFFICULT);

    companion object {
        /**
         * The when has no else branch, so adding a Difficulty constant stops this compiling until
         * it is mapped here.
         */
        fun fromDifficulty(difficulty: Difficulty): SurveyFitnessLevelKeys {
            return when (difficulty) {
                Difficulty.SIMPLE -> BEGINNER
                Difficulty.MODERATE -> INTERMEDIATE
                Difficulty.DIFFICULT -> ADVANCED
            }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<SurveyFitnessLevelKeys> {
            override fun createFromParcel(parcel: Parcel): SurveyFitnessLevelKeys {
                // Restores by constant name, so renaming a constant breaks parcels written
                // earlier. An unknown name throws from valueOf, and a null string fails on !!.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<SurveyFitnessLevelKeys?> {
                return arrayOfNulls(size)
            }
        }
    }

    override val eventKey: String
        get() {
            return when (this) {
                BEGINNER -> "beginner"
                INTERMEDIATE -> "intermediate"
                ADVANCED -> "advanced"
            }
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }
}
