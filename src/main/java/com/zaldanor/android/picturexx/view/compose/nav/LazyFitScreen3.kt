/*
 * Defines the closed set of navigation destinations used as Navigation 3 keys. Every destination
 * is both kotlinx-serializable and Parcelable, so a back stack of these keys can be saved and
 * restored. Objects carry no arguments, while data classes carry screen arguments whose defaults
 * apply when a caller omits them.
 */
package com.zaldanor.android.picturexx.view.compose.nav

import android.os.Parcelable
import androidx.navigation3.runtime.NavKey
import com.fenroro.generatedAPI.kotlinAPI.enums.FocusedArea
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Sealed, so a when over destinations must cover every subtype; a new screen needs both
 * annotations to satisfy NavKey serialization and the Parcelable supertype.
 */
@kotlinx.serialization.Serializable
sealed interface LazyFitScreen3 : NavKey, Parcelable{

    @Serializable
    @Parcelize data object Home : LazyFitScreen3

    @Serializable
    @Parcelize data object Settings : LazyFitScreen3

    @Serializable
    @Parcelize data object MealDetail : LazyFitScreen3

    @Serializable
    @Parcelize data object MealEdit : LazyFitScreen3

    @Serializable
    @Parcelize data object TargetAreaList : LazyFitScreen3

    /**
     * Omitting the argument gives FocusedArea.BELLY; as a data class, two keys with the same area
     * compare equal.
     */
    @Serializable
    @Parcelize
    data class TargetAreaDetail(
        val focusedArea: FocusedArea = FocusedArea.BELLY
    ) : LazyFitScreen3

    @Serializable
    @Parcelize data object PlanSetting : LazyFitScreen3

    @Serializable
    @Parcelize data object PlanDetail : LazyFitScreen3

    @Serializable
    @Parcelize data object WorkoutSecondaryDetail : LazyFitScreen3

    @Serializable
    @Parcelize data object WorkoutSecondaryCustomDetail : LazyFitScreen3

    /**
     * Calling WorkoutVideo() yields showPrepare true and debug false.
     */
    @Serializable
    @Parcelize
    data class WorkoutVideo(
        val showPrepare: Boolean = true,
        val debug: Boolean = false,
    ) : LazyFitScreen3

    /**
     * Omitting the argument yields isFromWorkoutComplete true.
     */
    @Serializable
    @Parcelize
    data class HeartRate(
        val isFromWorkoutComplete: Boolean = true
    ) : LazyFitScreen3

    @Serializable
    @Parcelize data object WorkoutFinish : LazyFitScreen3

    @Serializable
    @Parcelize data object WorkoutLastDayFinish : LazyFitScreen3

    @Serializable
    @Parcelize data object WorkoutAudio : LazyFitScreen3

    @Serializable
    @Parcelize data object WorkoutHistory : LazyFitScreen3

    @Serializable
    @Parcelize data object WorkoutFavorite : LazyFitScreen3

    @Serializable
    @Parcelize data object WorkoutPrintableGuideList : LazyFitScreen3

    /**
     * Unlike the other argument-carrying keys, neither field has a default, so title and url must
     * both be given when this key is pushed.
     */
    @Serializable
    @Parcelize
    data class WorkoutPrintableGuide(
        val title: String,
        val url: String
    ) : LazyFitScreen3

    @Serializable
    @Parcelize data object BadgeShare : LazyFitScreen3

    @Serializable
    @Parcelize data object ManageExercise : LazyFitScreen3
}
