/*
 * Converts free-text workout-place labels to the WorkoutPlace enum and builds a localized title
 * for each place. The parser ignores case and falls back to a default value. The title builder
 * reads a string resource first. For places that have a PlanType counterpart, AdWorkoutTypeMapping
 * can then replace that title.
 */
package com.zaldanor.android.picturexx.ext

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.manager.AdWorkoutTypeMapping
import com.fenroro.generatedAPI.kotlinAPI.enums.PlanType
import com.fenroro.generatedAPI.kotlinAPI.enums.WorkoutPlace
import kotlin.NoWhenBranchMatchedException

fun WorkoutPlace.Companion.create(workoutPlace: String): WorkoutPlace {
    // Both sides are lowercased, so matching ignores case but not spacing. "Couch & Bed" becomes
    // "couch & bed" and gives COUCH_AND_BED, while "Tai Chi" matches no branch.
    return when (workoutPlace.lowercase()) {
        "yoga mat".lowercase() -> {
            WorkoutPlace.YOGA_MAT
        }
        "couch & bed".lowercase() -> {
            WorkoutPlace.COUCH_AND_BED
        }
        "I'm flexible".lowercase() -> {
            WorkoutPlace.NO_PREFFERENCE
        }
        "chair".lowercase() -> {
            WorkoutPlace.CHAIR
        }
        "Indoor Walking".lowercase() -> {
            WorkoutPlace.INDOOR_WALKING
        }
        "dance".lowercase(), "dancing" -> {
            WorkoutPlace.DANCE
        }
        "Taichi".lowercase() -> {
            WorkoutPlace.TAICHI
        }
        "Taichi Walking".lowercase(), "Tai Chi Walking".lowercase() -> {
            WorkoutPlace.TAICHI_WALKING
        }
        "calisthenics".lowercase(), "calisthenicsmale".lowercase() -> {
            WorkoutPlace.CALISTHENICS_MALE
        }
        else -> {
            WorkoutPlace.YOGA_MAT
        }
    }
}

fun WorkoutPlace.displayName(): String {
    // NO_PREFFERENCE has no entry here, so it never reaches the survey-title lookup below. The map
    // is rebuilt on every call.
    val workoutType = mapOf(
        WorkoutPlace.YOGA_MAT to PlanType.MAT,
        WorkoutPlace.COUCH_AND_BED to PlanType.BED,
        WorkoutPlace.CHAIR to PlanType.CHAIR,
        WorkoutPlace.INDOOR_WALKING to PlanType.WALKING,
        WorkoutPlace.DANCE to PlanType.DANCING,
        WorkoutPlace.TAICHI to PlanType.TAICHI,
        WorkoutPlace.TAICHI_WALKING to PlanType.TAICHI_WALKING,
        WorkoutPlace.CALISTHENICS_MALE to PlanType.CALISTHENICS_MALE
    )
    val title = when (this) {
        WorkoutPlace.YOGA_MAT -> AppContext.getString(R.string.lft_pilates)
        WorkoutPlace.COUCH_AND_BED -> AppContext.getString(R.string.lft_bed)
        WorkoutPlace.NO_PREFFERENCE -> AppContext.getString(R.string.fits_h5_workout_places_option_4)
        WorkoutPlace.CHAIR -> AppContext.getString(R.string.lft_chair_exercise)
        WorkoutPlace.INDOOR_WALKING -> AppContext.getString(R.string.fits_h5_workout_place_option_indoor_walking)
        WorkoutPlace.DANCE -> AppContext.getString(R.string.lft_dancing)
        WorkoutPlace.TAICHI -> AppContext.getString(R.string.lft_workout_type_taichi)
        WorkoutPlace.TAICHI_WALKING -> AppContext.getString(R.string.lazyfit_taichiwalking_title)
        WorkoutPlace.CALISTHENICS_MALE -> AppContext.getString(R.string.lft_calisthenics)
        else -> {
            throw NoWhenBranchMatchedException()
        }
    }
    val typeValue = workoutType[this]
    // When the place maps to a PlanType, a non-null survey title from AdWorkoutTypeMapping wins. A
    // null result, or a place with no mapping, returns the resource title.
    typeValue?.let {
        return AdWorkoutTypeMapping.getSurveyTitle(it, title) ?: title
    }?: return title
}
