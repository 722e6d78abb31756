/*
 * Maps category key strings to enum entries and derives per-category display data: a drawable
 * icon, optional localized names and a time-limited "new" badge. isInAppropriate reads the user
 * profile and the current hour on every access, so its answer can change between calls.
 * fromKeyOrNull matches keys ignoring case, and fromKey falls back to TAILOR_MADE_FITNESS_BONUSES.
 */
package com.zaldanor.android.picturexx.bean

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.manager.UserProfileManager
import com.zaldanor.android.picturexx.util.PersistData
import com.fenroro.generatedAPI.kotlinAPI.enums.Difficulty
import com.fenroro.generatedAPI.kotlinAPI.enums.Goal
import java.time.LocalTime

/**
 * key is the text fromKeyOrNull matches ignoring case, so "Couch_&_Bed" resolves to COUCH_BED.
 */
enum class WorkoutCategoryKey(val key: String) {
    TAILOR_MADE_FITNESS_BONUSES("tailor-made_fitness_bonuses"),
    PAIN_RELEASE("pain_release"),
    COUCH_BED("couch_&_bed"),
    STRETCHING("stretching"),
    DE_STRESS_COLLECTION("de-stress_collection"),
    CHAIR_EXERCISES("chair_exercises"),

    WALL_PILATES("wall_pilates"),
    LAZY_PILATES("lazy_pilates"),

    MINDFUL_RELEASE("mindful_release"),
    TARGET_AREAS("target_areas"),

    MORNING_WARM_UP("morning_warm_up"),
    AFTERNOON_BOOST("afternoon_boost"),
    EVENING_UNWIND("evening_unwind"),

    GOAL_GET_SHAPED("get_shaped"),
    GOAL_WEIGHT_LOSS("weight_loss"),
    GOAL_KEEP_FIT("keep_fit"),
    GOAL_IMPROVE_FLEXIBILITY("improve_flexibility"),

    DIFFICULTY_BEGINNER("beginner"),
    DIFFICULTY_INTERMEDIATE("intermediate"),
    DIFFICULTY_ADVANCED("advanced"),

    CARDIO_EXERCISE("cardio_exercises"),
    INDOOR_WALKING("indoor_walking"),
    TAICHI_WALKING("taichi_walking"),
    KEGEL_WORKOUTS("kegel_workouts"),
    TRENDING_CHAIR_AEROBICS("trending_chair_aerobics"),
    SEATED_WATER_BOTTLE_WORKOUTS("seated_water_bottle_workouts"),

    /**
     * The semicolon ends the entry list so properties and functions can follow.
     */
    ;

    /**
     * TAILOR_MADE_FITNESS_BONUSES is also the fallback of fromKey, so any unknown key ends with
     * isNewHome true.
     */
    val isNewHome: Boolean
        get() = this == TAILOR_MADE_FITNESS_BONUSES

    // The categories matching the user's difficulty, goal and the current time of day are removed;
    // a category still left in the list is inappropriate.
    val isInAppropriate: Boolean
        get() {
            // Only these ten entries can ever be inappropriate; categories such as STRETCHING are
            // never in the list and always yield false.
            val suitableList = mutableListOf(
                MORNING_WARM_UP,
                AFTERNOON_BOOST,
                EVENING_UNWIND,
                GOAL_GET_SHAPED,
                GOAL_WEIGHT_LOSS,
                GOAL_KEEP_FIT,
                GOAL_IMPROVE_FLEXIBILITY,
                DIFFICULTY_BEGINNER,
                DIFFICULTY_INTERMEDIATE,
                DIFFICULTY_ADVANCED
            )

            // This when has no else, so a difficulty not listed removes nothing and all three
            // difficulty categories stay inappropriate.
            when (UserProfileManager.userProfile.difficulty) {
                Difficulty.SIMPLE -> suitableList.remove(DIFFICULTY_BEGINNER)
                Difficulty.MODERATE -> suitableList.remove(DIFFICULTY_INTERMEDIATE)
                Difficulty.DIFFICULT -> suitableList.remove(DIFFICULTY_ADVANCED)
            }
            when (UserProfileManager.userProfile.goal) {
                Goal.STAY_IN_SHAPE -> suitableList.remove(GOAL_GET_SHAPED)
                Goal.LOSE_WEIGHT_FOR_GOOD -> suitableList.remove(GOAL_WEIGHT_LOSS)
                // GAIN_WEIGHT is the goal that frees GOAL_KEEP_FIT.
                Goal.GAIN_WEIGHT -> suitableList.remove(GOAL_KEEP_FIT)
                Goal.IMPROVE_FLEXIBILITY -> suitableList.remove(GOAL_IMPROVE_FLEXIBILITY)
            }
            // The hour comes from the device's default time zone and lies in 0..23.
            val currentTime = LocalTime.now().hour
            // Exactly one time-of-day entry is freed on each call: hour 11 frees MORNING_WARM_UP,
            // 12 frees AFTERNOON_BOOST, and 18 through 4 fall to else and free EVENING_UNWIND.
            when (currentTime) {
                in 5..11 -> suitableList.remove(MORNING_WARM_UP)
                in 12..17 -> suitableList.remove(AFTERNOON_BOOST)
                else -> suitableList.remove(EVENING_UNWIND)
            }
            // Take profile SIMPLE, goal STAY_IN_SHAPE and hour 9: DIFFICULTY_BEGINNER,
            // GOAL_GET_SHAPED and MORNING_WARM_UP return false, while DIFFICULTY_ADVANCED returns
            // true.
            return this in suitableList
        }

    /**
     * The when covers every entry with no else, so a new entry will not compile until it gets an
     * icon; several entries share a drawable.
     */
    fun getIconRes(): Int {
        return when (this) {
            TAILOR_MADE_FITNESS_BONUSES -> R.drawable.icon_workout_category_pain_release
            PAIN_RELEASE -> R.drawable.icon_workout_category_pain_release
            COUCH_BED -> R.drawable.icon_workout_category_couch_bed
            STRETCHING -> R.drawable.icon_workout_category_streching
            DE_STRESS_COLLECTION -> R.drawable.icon_workout_category_de_stress
            CHAIR_EXERCISES -> R.drawable.icon_workout_category_chair
            WALL_PILATES -> R.drawable.icon_workout_category_wall_pilates
            LAZY_PILATES -> R.drawable.icon_workout_category_wall_pilates
            MINDFUL_RELEASE -> R.drawable.icon_workout_category_meditation
            TARGET_AREAS -> R.drawable.icon_workout_category_target_area
            MORNING_WARM_UP -> R.drawable.icon_workout_category_warm_up
            AFTERNOON_BOOST -> R.drawable.icon_workout_category_warm_up
            EVENING_UNWIND -> R.drawable.icon_workout_category_warm_up
            GOAL_GET_SHAPED -> R.drawable.icon_workout_category_weight_loss
            GOAL_WEIGHT_LOSS -> R.drawable.icon_workout_category_weight_loss
            GOAL_KEEP_FIT -> R.drawable.icon_workout_category_weight_loss
            GOAL_IMPROVE_FLEXIBILITY -> R.drawable.icon_workout_category_weight_loss
            DIFFICULTY_BEGINNER -> R.drawable.icon_workout_category_beginner
            DIFFICULTY_INTERMEDIATE -> R.drawable.icon_workout_category_beginner
            DIFFICULTY_ADVANCED -> R.drawable.icon_workout_category_beginner
            CARDIO_EXERCISE -> R.drawable.icon_workout_category_cardio_exercise
            INDOOR_WALKING -> R.drawable.icon_workout_category_indoor_walking
            TAICHI_WALKING -> R.drawable.icon_workout_category_taichi_walking
            KEGEL_WORKOUTS -> R.drawable.icon_workout_category_indoor_kegel
            TRENDING_CHAIR_AEROBICS -> R.drawable.icon_workout_category_chair_aerobics
            SEATED_WATER_BOTTLE_WORKOUTS -> R.drawable.icon_workout_category_water_bottle
        }
    }

    /**
     * Only TAICHI_WALKING has a localized name, read from resources on each access; every other
     * entry yields null.
     */
    val displayName: String?
        get() = when (this) {
            TAICHI_WALKING -> AppContext.getString(R.string.lazyfit_taichiwalking_title)
            else -> null
        }

    /**
     * Only SEATED_WATER_BOTTLE_WORKOUTS has a name here; all other entries return null.
     */
    val getCategoryItemName: String?
        get() = when (this) {
            SEATED_WATER_BOTTLE_WORKOUTS -> AppContext.getString(R.string.lft_category_water_bottle)
            else -> null
        }

    val newLogoEnabled: Boolean
        get() = when (this) {
            SEATED_WATER_BOTTLE_WORKOUTS -> {
                // When nothing is stored the default 0 makes the difference the full epoch time,
                // far past the window, so no badge shows until a show time is saved.
                val showTime = PersistData.get("key_workout_water_bottle_show_time", 0L)
                // the "new" logo stays for 20 days after the stored show time
                System.currentTimeMillis() - showTime < 1728000000L
            }
            else -> false
        }

    companion object {
        /**
         * This is the same drawable the difficulty entries use in getIconRes.
         */
        val defaultIconRes = R.drawable.icon_workout_category_beginner

        /**
         * Linear scan over entries that lowercases both sides and returns the first match, so
         * "STRETCHING" gives STRETCHING and an unmatched key gives null.
         */
        fun fromKeyOrNull(key: String): WorkoutCategoryKey? {
            for (item in entries) {
                if (item.key.lowercase() == key.lowercase()) {
                    return item
                }
            }
            return null
        }

        /**
         * Never returns null: an unknown or empty key becomes TAILOR_MADE_FITNESS_BONUSES.
         */
        fun fromKey(key: String): WorkoutCategoryKey {
            return fromKeyOrNull(key) ?: TAILOR_MADE_FITNESS_BONUSES
        }
    }

}
