package com.zaldanor.android.picturexx.view.compose.survey.util

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.manager.AdWorkoutTypeMapping
import com.fenroro.generatedAPI.kotlinAPI.enums.PlanType

/**
 * Localized workout name used in the survey review comments.
 */
internal val PlanType.commentWorkoutName: String
    get() {
        // Pilates uses its own string for MAT, and unlisted plan types fall back to the lft_bed
        // string rather than BED's option_2.
        val rawName = when (this) {
            PlanType.MAT -> AppContext.getString(R.string.lft_h5_pilates)
            PlanType.BED -> AppContext.getString(R.string.fits_h5_workout_places_option_2)
            PlanType.CHAIR -> AppContext.getString(R.string.fits_h5_workout_places_option_3)
            PlanType.WALKING -> AppContext.getString(R.string.fits_h5_workout_place_option_indoor_walking)
            PlanType.DANCING -> AppContext.getString(R.string.lft_dancing)
            PlanType.TAICHI -> AppContext.getString(R.string.lft_workout_type_taichi)
            PlanType.TAICHI_WALKING -> AppContext.getString(R.string.lazyfit_taichiwalking_title)
            PlanType.CALISTHENICS_MALE -> AppContext.getString(R.string.lft_military_calisthenics)
            else -> AppContext.getString(R.string.lft_bed)
        }
        // The returned name comes from AdWorkoutTypeMapping, which gets both the plan type and the
        // localized name above.
        return AdWorkoutTypeMapping.getSurveyTitle(this, rawName)
    }
