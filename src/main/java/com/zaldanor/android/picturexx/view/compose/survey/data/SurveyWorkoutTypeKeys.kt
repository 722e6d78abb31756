/*
 * Lists workout types offered in the survey, ties each to a WorkoutPlace value, and converts
 * WorkoutPlace and PlanType back to these keys. fromWorkoutPlace covers every place, while
 * fromPlanType returns a key only for plan types with a matching constant and null otherwise.
 * Parcelling writes the enum name and reads it with valueOf through a CREATOR field kept beside
 * the converters in the companion.
 */
package com.zaldanor.android.picturexx.view.compose.survey.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.fenroro.generatedAPI.kotlinAPI.enums.PlanType
import com.fenroro.generatedAPI.kotlinAPI.enums.WorkoutPlace

@Keep
enum class SurveyWorkoutTypeKeys(val type: WorkoutPlace) : SurveyKeys, Parcelable {
    INDOOR_WALKING(WorkoutPlace.INDOOR_WALKING),
    CHAIR(WorkoutPlace.CHAIR),
    PILATES(WorkoutPlace.YOGA_MAT),
    COUCH_AND_BED(WorkoutPlace.COUCH_AND_BED),
    DANCING(WorkoutPlace.DANCE),

    NO_PREFERENCE(WorkoutPlace.NO_PREFFERENCE),
    TAICHI(WorkoutPlace.TAICHI),
    TAICHI_WALKING(WorkoutPlace.TAICHI_WALKING),
    CALISTHENICS_MALE(WorkoutPlace.CALISTHENICS_MALE);


    override val eventKey: String get() {
        return when (this) {
            INDOOR_WALKING -> "Indoor Walking"
            CHAIR -> "Chair"
            PILATES -> "Yoga mat"
            COUCH_AND_BED -> "Couch & bed"
            DANCING -> "Dancing"
            NO_PREFERENCE -> "I'm flexible"
            TAICHI -> "Taichi"
            TAICHI_WALKING -> "Taichi Walking"
            CALISTHENICS_MALE -> "Calisthenics Male"
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
    }

    companion object {
        /**
         * The when is exhaustive over WorkoutPlace without else, so a new place fails to compile
         * until it is mapped here; for example DANCE gives DANCING and YOGA_MAT gives PILATES.
         */
        fun fromWorkoutPlace(workoutPlace: WorkoutPlace): SurveyWorkoutTypeKeys {
            return when (workoutPlace) {
                WorkoutPlace.INDOOR_WALKING -> INDOOR_WALKING
                WorkoutPlace.CHAIR -> CHAIR
                WorkoutPlace.YOGA_MAT -> PILATES
                WorkoutPlace.COUCH_AND_BED -> COUCH_AND_BED
                WorkoutPlace.DANCE -> DANCING
                WorkoutPlace.NO_PREFFERENCE -> NO_PREFERENCE
                WorkoutPlace.TAICHI -> TAICHI
                WorkoutPlace.TAICHI_WALKING -> TAICHI_WALKING
                WorkoutPlace.CALISTHENICS_MALE -> CALISTHENICS_MALE
            }
        }

        /**
         * A null planType returns null before the when. PlanType.MAT maps to PILATES while
         * PlanType.PILATES maps to null, and no plan type yields NO_PREFERENCE. Every other
         * PlanType is listed explicitly, so a new one must be placed before the build passes.
         */
        fun fromPlanType(planType: PlanType?): SurveyWorkoutTypeKeys? {
            if (planType == null) return null
            return when (planType) {
                PlanType.CHAIR -> CHAIR
                PlanType.MAT -> PILATES
                PlanType.BED -> COUCH_AND_BED
                PlanType.WALKING -> INDOOR_WALKING
                PlanType.TAICHI -> TAICHI
                PlanType.DANCING -> DANCING
                PlanType.TAICHI_WALKING -> TAICHI_WALKING
                PlanType.CALISTHENICS_MALE -> CALISTHENICS_MALE

                PlanType.WALL,
                PlanType.PILATES,
                PlanType.MEDITIATION,
                PlanType.STRETCHING,
                PlanType.PAIN,
                PlanType.MAT_WITHOUT_STRETCHING,
                PlanType.CARDIO,
                PlanType.CHAIR_YOGA,
                PlanType.CHAIR_CARDIO -> null
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SurveyWorkoutTypeKeys> = object : Parcelable.Creator<SurveyWorkoutTypeKeys> {
            override fun createFromParcel(parcel: Parcel): SurveyWorkoutTypeKeys {
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<SurveyWorkoutTypeKeys?> {
                return arrayOfNulls(size)
            }
        }
    }
}
