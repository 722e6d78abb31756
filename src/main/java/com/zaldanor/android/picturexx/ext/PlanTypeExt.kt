/*
 * Maps each PlanType to its UI text, cover image names and URLs, header drawable, shadow color,
 * sort position and behavior flags. Most mappings are exhaustive when expressions without an else
 * branch, so adding an enum entry forces the compiler to flag them, while the sortOrder list and
 * the ordinal-based newLogoEnabled must be updated by hand. Text is read from AppContext string
 * resources on each call, and getHeaderTitle and displayName then pass their text through
 * AdWorkoutTypeMapping. The mat and stretching cover names read an A/B value from AbtestManager on
 * every call, and nothing here caches results.
 */
package com.zaldanor.android.picturexx.ext

import android.util.Log
import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.manager.AbtestManager
import com.zaldanor.android.picturexx.manager.AdWorkoutTypeMapping
import com.zaldanor.android.picturexx.manager.PlanManager
import com.zaldanor.android.picturexx.util.PersistData
import com.zaldanor.android.picturexx.view.compose.theme.CFF828388
import com.zaldanor.android.picturexx.view.compose.theme.CFF968476
import com.zaldanor.android.picturexx.view.compose.theme.CFF9AA4BD
import com.zaldanor.android.picturexx.view.compose.theme.CFFAEB5B8
import com.zaldanor.android.picturexx.view.compose.theme.CFFB79A6B
import com.zaldanor.android.picturexx.view.compose.theme.CFFBBB0A1
import com.zaldanor.android.picturexx.view.compose.theme.CFFBE9E74
import com.zaldanor.android.picturexx.view.compose.theme.CFFC0BABB
import com.zaldanor.android.picturexx.view.compose.theme.CFFEBA566
import com.zaldanor.android.picturexx.view.compose.theme.CFFEF7F67
import com.zaldanor.android.picturexx.view.compose.theme.CFFEFC046
import com.zaldanor.android.picturexx.view.compose.theme.CFFF56B8B
import com.zaldanor.utils.stability.LogUtils
import com.fenroro.generatedAPI.kotlinAPI.enums.PlanType

/**
 * Wraps PlanType.fromValue so that any exception it throws for an unknown int becomes null instead
 * of reaching the caller.
 */
fun PlanType.Companion.createOrNull(type: Int): PlanType? =
    try {
        PlanType.fromValue(type)
    } catch (e: Exception) {
        // The stack trace is logged only in debug builds, so release builds swallow the failure
        // silently.
        if (AppContext.isDebugMode) LogUtils.e(Log.getStackTraceString(e))
        null
    }

/**
 * Builds a new list on each call; the declared type is read-only List even though a mutable list
 * backs it.
 */
fun PlanType.Companion.mainPlanSupportTypes(): List<PlanType> = mutableListOf(
    PlanType.MAT,
    PlanType.BED,
    PlanType.CHAIR,
)

fun PlanType.getHeaderTitle(): String {
    // MAT and STRETCHING share one title, and types without a branch fall back to an empty string
    // before the mapping below is applied.
    val title = when (this) {
        PlanType.MAT, PlanType.STRETCHING -> AppContext.getString(R.string.lft_pilates
        )

        PlanType.BED -> AppContext.getString(R.string.lft_bed
        )

        PlanType.CHAIR -> AppContext.getString(R.string.lft_chair_exercise
        )

        PlanType.WALL -> AppContext.getString(R.string.text_wall_pilates
        )

        PlanType.CARDIO -> AppContext.getString(R.string.lft_categories_cardio_exercises
        )

        PlanType.WALKING -> AppContext.getString(R.string.lft_ios_tab1_walking_exercises
        )

        PlanType.DANCING -> AppContext.getString(R.string.lft_dancing_exercises
        )

        PlanType.TAICHI -> AppContext.getString(R.string.lft_28day_taichi_challenge
        )

        PlanType.TAICHI_WALKING -> AppContext.getString(R.string.lazyfit_taichiwalking_title
        )

        PlanType.CALISTHENICS_MALE -> AppContext.getString(R.string.lft_calisthenics_challenge
        )

        else -> {
            ""
        }
    }
    // The local title is only the default input; the returned value is whatever
    // AdWorkoutTypeMapping.getHomeTitle gives back for this type and title.
    return AdWorkoutTypeMapping.getHomeTitle(this, title)
}

/**
 * Unlike getHeaderTitle, this text is returned as is, with no AdWorkoutTypeMapping pass, and some
 * labels differ from the header ones (for example WALKING and CALISTHENICS_MALE).
 */
val PlanType.surveyName: String
    get() {
        // CARDIO, STRETCHING and every other type without a branch yield an empty string.
        return when (this) {
            PlanType.MAT -> AppContext.getString(R.string.lft_pilates
            )

            PlanType.BED -> AppContext.getString(R.string.lft_bed
            )

            PlanType.CHAIR -> AppContext.getString(R.string.lft_chair_exercise
            )

            PlanType.WALL -> AppContext.getString(R.string.text_wall_pilates
            )

            PlanType.WALKING -> AppContext.getString(R.string.fits_h5_workout_place_option_indoor_walking
            )

            PlanType.DANCING -> AppContext.getString(R.string.lft_dancing
            )

            PlanType.TAICHI -> AppContext.getString(R.string.lft_workout_type_taichi
            )

            PlanType.TAICHI_WALKING -> AppContext.getString(R.string.lazyfit_taichiwalking_title
            )

            PlanType.CALISTHENICS_MALE -> AppContext.getString(R.string.lft_military_calisthenics
            )

            else -> {
                ""
            }
        }
    }


/**
 * The URL is built from getBigCoverImageName, so it follows the same A/B choice and index rules as
 * that function.
 */
fun PlanType.getBigCoverImageUrl(index: Int): String =
    "https://cms-cache.company.example//media/new_categories/${getBigCoverImageName(index)}.jpg"

/**
 * Same as the big variant but uses getSmallCoverImageName.
 */
fun PlanType.getSmallCoverImageUrl(index: Int): String =
    "https://cms-cache.company.example//media/new_categories/${getSmallCoverImageName(index)}.jpg"

/**
 * The index is inserted into the name unchecked, so callers must pass an index for which an image
 * exists.
 */
fun PlanType.getBigCoverImageName(index: Int): String {
    return when (this) {
        PlanType.MAT, PlanType.MAT_WITHOUT_STRETCHING -> {
            // Only the exact string "1" selects the real-image variant; for MAT with index 3 that
            // gives "icon_plan_cell_matreal_new_big_3", and any other value gives
            // "icon_plan_cell_big_3".
            if (AbtestManager.getAbStringValue("onetime_planmatrealvideoimage_ab") == "1") {
                "icon_plan_cell_matreal_new_big_$index"
            } else {
                "icon_plan_cell_big_$index"
            }
        }

        PlanType.STRETCHING -> {
            if (AbtestManager.getAbStringValue("onetime_planmatrealvideoimage_ab") == "1") {
                "icon_plan_cell_stretchingreal_big_$index"
            } else {
                "icon_plan_cell_stretching_big_$index"
            }
        }

        PlanType.BED -> "icon_plan_cell_bed_big_$index"
        PlanType.CHAIR -> "icon_plan_cell_chair_big_$index"
        PlanType.WALL -> "icon_plan_cell_wall_big_$index"
        PlanType.CARDIO -> "icon_plan_cell_cardio_big_$index"
        PlanType.WALKING -> "icon_plan_cell_wailking_big_$index"
        PlanType.DANCING -> "icon_plan_cell_dancing_big_$index"
        PlanType.TAICHI -> "icon_plan_cell_taichi_big_$index"
        PlanType.TAICHI_WALKING -> "icon_plan_cell_taichiwalking_big_$index"
        PlanType.CALISTHENICS_MALE -> "icon_plan_cell_calisthenicsmale_big_$index"
        PlanType.MEDITIATION -> "icon_plan_cell_meditiation_big_$index"
        PlanType.PILATES -> "icon_plan_cell_pilates_big_$index"
        PlanType.PAIN -> "icon_plan_cell_painrelease_big_$index"
        PlanType.CHAIR_CARDIO -> "icon_plan_cell_chaircardio_big_$index"
        PlanType.CHAIR_YOGA -> "icon_plan_cell_chairyoga_big_$index"
    }
}

fun PlanType.getSmallCoverImageName(index: Int): String {
    return when (this) {
        PlanType.MAT, PlanType.MAT_WITHOUT_STRETCHING -> {
            // The small real-image name has no "new" segment: MAT with index 3 and the flag set to
            // "1" gives "icon_plan_cell_matreal_small_3".
            if (AbtestManager.getAbStringValue("onetime_planmatrealvideoimage_ab") == "1") {
                "icon_plan_cell_matreal_small_$index"
            } else {
                "icon_plan_cell_small_$index"
            }
        }

        PlanType.STRETCHING -> {
            if (AbtestManager.getAbStringValue("onetime_planmatrealvideoimage_ab") == "1") {
                "icon_plan_cell_stretchingreal_small_$index"
            } else {
                "icon_plan_cell_stretching_small_$index"
            }
        }

        PlanType.BED -> "icon_plan_cell_bed_small_$index"
        PlanType.CHAIR -> "icon_plan_cell_chair_small_$index"
        PlanType.WALL -> "icon_plan_cell_wall_small_$index"
        PlanType.CARDIO -> "icon_plan_cell_cardio_small_$index"
        PlanType.WALKING -> "icon_plan_cell_wailking_small_$index"
        PlanType.DANCING -> "icon_plan_cell_dancing_small_$index"
        PlanType.TAICHI -> "icon_plan_cell_taichi_small_$index"
        PlanType.TAICHI_WALKING -> "icon_plan_cell_taichiwalking_small_$index"
        PlanType.CALISTHENICS_MALE -> "icon_plan_cell_calisthenicsmale_small_$index"
        PlanType.MEDITIATION -> "icon_plan_cell_meditiation_small_$index"
        PlanType.PILATES -> "icon_plan_cell_pilates_small_$index"
        PlanType.PAIN -> "icon_plan_cell_painrelease_small_$index"
        PlanType.CHAIR_CARDIO -> "icon_plan_cell_chaircardio_small_$index"
        PlanType.CHAIR_YOGA -> "icon_plan_cell_chairyoga_small_$index"
    }
}

/**
 * Each branch returns a drawable resource ID for the workout screen header.
 */
@DrawableRes
fun PlanType.getWorkoutHeaderImage(): Int {
    return when (this) {
        PlanType.MAT, PlanType.MAT_WITHOUT_STRETCHING -> R.drawable.icon_workout_header_beach
        PlanType.STRETCHING -> R.drawable.icon_workout_header_stretching
        PlanType.BED -> R.drawable.icon_workout_header_bed
        PlanType.CHAIR -> R.drawable.icon_workout_header_chair
        PlanType.WALL -> R.drawable.icon_workout_header_wall
        PlanType.CARDIO -> R.drawable.icon_workout_header_cardio
        PlanType.WALKING -> R.drawable.icon_workout_header_walking
        PlanType.DANCING -> R.drawable.icon_workout_header_dancing
        PlanType.TAICHI -> R.drawable.icon_workout_header_taichi
        PlanType.TAICHI_WALKING -> R.drawable.icon_workout_header_taichiwalking
        PlanType.CALISTHENICS_MALE -> R.drawable.icon_workout_header_calisthenics
        PlanType.MEDITIATION -> R.drawable.icon_workout_header_meditiation
        // PILATES returns 0, which is not a valid resource ID, so callers must check for 0 before
        // loading an image.
        PlanType.PILATES -> 0
        PlanType.PAIN -> R.drawable.icon_workout_header_painrelease
        PlanType.CHAIR_CARDIO -> R.drawable.icon_workout_header_chaircardio
        PlanType.CHAIR_YOGA -> R.drawable.icon_workout_header_chair_yoga
    }
}

fun PlanType.getWorkoutHeaderTitle(): String {
    // The group count is fetched for every type, but only the STRETCHING, WALL and PAIN strings
    // are formatted with it; the other branches ignore it.
    val groupCount = PlanManager.getPlanActionGroupCount(this)
    return when (this) {
        PlanType.MAT -> AppContext.getString(R.string.lft_secondady_header_mat_title
        )

        PlanType.STRETCHING -> AppContext.getString(R.string.lft_secondady_header_stretching_title, groupCount
        )

        PlanType.BED -> AppContext.getString(R.string.lft_secondady_header_bed_title
        )

        PlanType.CHAIR -> AppContext.getString(R.string.lft_secondady_header_chair_title
        )

        PlanType.WALL -> AppContext.getString(R.string.lft_secondady_header_wall_title, groupCount
        )

        PlanType.CARDIO -> AppContext.getString(R.string.lft_ios_28_day_all_standing_cardio
        )

        PlanType.WALKING -> AppContext.getString(R.string.lft_ios_28day_indoor_walking_challenge
        )

        PlanType.DANCING -> AppContext.getString(R.string.lft_ios_28_day_dancing_challenge
        )

        PlanType.TAICHI -> AppContext.getString(R.string.lft_tab_2_28day_taichi_challenge
        )

        PlanType.TAICHI_WALKING -> AppContext.getString(R.string.lazyfit_tab2challenge_taichiwalking_title
        )

        PlanType.CALISTHENICS_MALE -> AppContext.getString(R.string.lft_28_day_calisthenics_challenge
        )

        PlanType.MAT_WITHOUT_STRETCHING -> AppContext.getString(R.string.lft_secondady_header_mat_title
        )

        PlanType.MEDITIATION -> AppContext.getString(R.string.lft_secondady_header_meditiation_title
        )

        // PILATES reuses the meditation title string.
        PlanType.PILATES -> AppContext.getString(R.string.lft_secondady_header_meditiation_title
        )

        PlanType.PAIN -> AppContext.getString(R.string.lft_secondady_header_painrelease_title, groupCount
        )

        PlanType.CHAIR_CARDIO -> AppContext.getString(R.string.lft_ios_28_day_chair_cardio_challenge
        )

        PlanType.CHAIR_YOGA -> AppContext.getString(R.string.lft_ios_28_day_chair_yoga_challenge_2
        )
    }

}

/**
 * MAT_WITHOUT_STRETCHING has a transparent shadow, and several types share the same color
 * constant.
 */
fun PlanType.shadowColor(): Color {
    return when (this) {
        PlanType.MAT -> Color.CFFEFC046
        PlanType.STRETCHING -> Color.CFFEBA566
        PlanType.BED -> Color.CFF9AA4BD
        PlanType.CHAIR -> Color.CFFF56B8B
        PlanType.WALL -> Color.CFFC0BABB
        PlanType.CARDIO -> Color.CFF968476
        PlanType.WALKING -> Color.CFFBE9E74
        PlanType.DANCING -> Color.CFFBBB0A1
        PlanType.TAICHI -> Color.CFF828388
        PlanType.TAICHI_WALKING -> Color.CFFBBB0A1
        PlanType.CALISTHENICS_MALE -> Color.CFFBBB0A1
        PlanType.MAT_WITHOUT_STRETCHING -> Color.Transparent
        PlanType.MEDITIATION, PlanType.PILATES -> Color.CFFB79A6B
        PlanType.PAIN -> Color.CFFEF7F67
        PlanType.CHAIR_CARDIO -> Color.CFFBBB0A1
        PlanType.CHAIR_YOGA -> Color.CFFAEB5B8
    }
}


val PlanType.Companion.availablePlanTypes: List<PlanType>
    get() {
        // Returns every enum entry in declaration order, not in sortOrder order.
        return PlanType.entries
    }

val PlanType.sortOrder: Int
    get() {
        // The list is rebuilt on each read, and a type's sort key is its index here, so
        // TAICHI_WALKING gives 0 and PAIN gives 16. A new enum entry must be added to this list by
        // hand, because the compiler does not check it the way it checks the exhaustive when
        // blocks.
        val sortOrderList = listOf(
            PlanType.TAICHI_WALKING,
            PlanType.CALISTHENICS_MALE,
            PlanType.CHAIR_YOGA,
            PlanType.CHAIR_CARDIO,
            PlanType.TAICHI,
            PlanType.WALKING,
            PlanType.DANCING,
            PlanType.CARDIO,
            PlanType.WALL,
            PlanType.MAT,
            PlanType.MAT_WITHOUT_STRETCHING,
            PlanType.BED,
            PlanType.CHAIR,
            PlanType.MEDITIATION,
            PlanType.PILATES,
            PlanType.STRETCHING,
            PlanType.PAIN
        )
        // Types missing from the list sort last
        return sortOrderList.indexOf(this).takeIf { it != -1 } ?: 999
    }

val PlanType.displayName: String
    get() {
        val title = when (this) {
            PlanType.MAT -> AppContext.getString(R.string.lft_pilates)
            PlanType.STRETCHING -> AppContext.getString(R.string.lft_br_stretching
            )

            PlanType.BED -> AppContext.getString(R.string.lft_bed)
            PlanType.CHAIR -> AppContext.getString(R.string.lft_br_chair
            )

            PlanType.WALL -> AppContext.getString(R.string.lft_br_wall
            )

            // Only the CARDIO label is uppercased in code; Kotlin's uppercase() uses the invariant
            // locale, not the device locale.
            PlanType.CARDIO -> AppContext.getString(R.string.lft_android_tab2_category_name_standing_cardio
            ).uppercase()

            PlanType.WALKING -> AppContext.getString(R.string.lft_ios_walking_capital
            )

            PlanType.DANCING -> AppContext.getString(R.string.lft_dancing
            )

            PlanType.TAICHI -> AppContext.getString(R.string.lft_workout_type_taichi
            )

            PlanType.TAICHI_WALKING -> AppContext.getString(R.string.lazyfit_taichiwalking_title
            )

            PlanType.CALISTHENICS_MALE -> AppContext.getString(R.string.lft_calisthenics
            )

            PlanType.MAT_WITHOUT_STRETCHING -> AppContext.getString(R.string.lft_pilates
            )

            PlanType.MEDITIATION -> AppContext.getString(R.string.lft_br_meditiation
            )

            PlanType.PILATES -> AppContext.getString(R.string.lft_br_meditiation
            )

            PlanType.PAIN -> AppContext.getString(R.string.lft_br_pain
            )

            PlanType.CHAIR_CARDIO -> AppContext.getString(R.string.lft_ios_history_or_favorite_chair_cadio
            )

            PlanType.CHAIR_YOGA -> AppContext.getString(R.string.lft_br_chair
            )
        }

        // As with getHeaderTitle, the final text comes from AdWorkoutTypeMapping.getTypeTitle with
        // the local title as input.
        return AdWorkoutTypeMapping.getTypeTitle(this, title)
    }

val PlanType.newLogoEnabled: Boolean
    get() {
        // Branches are keyed by the enum ordinal
        return when (ordinal) {
            // Reordering or inserting enum entries changes which types these ordinal branches
            // match.
            9 -> {
                val key = "key_workout_cardio_show_time"
                // 86,400,000 ms per day times 20L gives 1,728,000,000 ms, and the Long operand
                // keeps the product in Long.
                val duration = 1000 * 60 * 60 * 24 * 20L // 20 days
                // The stored value must be a Long or the cast throws. With the 0L default, a
                // missing key makes the elapsed time the whole epoch time, so the result is false
                // until a timestamp is saved.
                val lastShowTime = PersistData.get(key, 0L) as Long
                val currentTime = System.currentTimeMillis()
                currentTime - lastShowTime < duration
            }

            14, 15, 16 -> true
            else -> false
        }
    }


val PlanType.isWalking: Boolean
    get() {
        return this == PlanType.WALKING
    }

val PlanType.isDancing: Boolean
    get() {
        return this == PlanType.DANCING
    }

/**
 * Walking and dancing plans run without rest periods; every other type needs rest.
 */
val PlanType.needRest: Boolean
    get() {
        return !this.isWalking && !this.isDancing
    }

val PlanType.supportsGuidance: Boolean
    get() {
        return !this.isDancing
    }

val PlanType.supportAddFilter: Boolean
    get() {
        return this == PlanType.CHAIR || this == PlanType.BED
    }

/**
 * The receiver may be null, and a null receiver never matches, because other is non-null.
 */
infix fun PlanType?.isSame(other: PlanType): Boolean {

    // MAT and MAT_WITHOUT_STRETCHING count as the same plan, so MAT isSame MAT_WITHOUT_STRETCHING
    // is true, while every other pair needs exact equality.
    val mainTypes =
        setOf(PlanType.MAT, PlanType.MAT_WITHOUT_STRETCHING)

    if (mainTypes.contains(this)) {
        return mainTypes.contains(other)
    }

    return this == other
}
