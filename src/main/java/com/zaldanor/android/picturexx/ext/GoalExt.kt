/*
 * Maps goal labels to Goal values, and maps Goal values to two sets of localized strings: a header
 * title and a profile option label. Parsing ignores case and falls back to LOSE_WEIGHT_FOR_GOOD
 * for any label it does not recognize.
 */
package com.zaldanor.android.picturexx.ext

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.fenroro.generatedAPI.kotlinAPI.enums.Goal
import java.util.Locale

fun Goal.Companion.create(goal: String): Goal {
    // Labels do not follow the value names: "build muscle" gives GAIN_WEIGHT and "keep fit" gives
    // STAY_IN_SHAPE, while unmatched text such as "run faster" gives LOSE_WEIGHT_FOR_GOOD.
    when (goal.lowercase()) {
        "lose weight".lowercase(Locale.ROOT) -> {
            return Goal.LOSE_WEIGHT_FOR_GOOD
        }
        "build muscle".lowercase(Locale.ROOT) -> {
            return Goal.GAIN_WEIGHT
        }
        "keep fit".lowercase(Locale.ROOT) -> {
            return Goal.STAY_IN_SHAPE
        }
        "improve flexibility".lowercase(Locale.ROOT) -> {
            return Goal.IMPROVE_FLEXIBILITY
        }
        else -> {
            return Goal.LOSE_WEIGHT_FOR_GOOD
        }
    }
}

val Goal.headerTitle: String
    get() {
        // Header strings differ from the profile labels in displayName; GAIN_WEIGHT, for example,
        // shows the muscle-building header here, and the else branch returns an empty title.
        return when (this) {
            Goal.LOSE_WEIGHT_FOR_GOOD -> {
                AppContext.getString(R.string.lft_goal_weightloss)
            }
            Goal.STAY_IN_SHAPE -> {
                AppContext.getString(R.string.lft_goal_keepfit)
            }
            Goal.GAIN_WEIGHT -> {
                AppContext.getString(R.string.lft_goal_musclebuild)
            }
            Goal.IMPROVE_FLEXIBILITY -> {
                AppContext.getString(R.string.lft_improve_flexibility)
            }
            else -> {
                ""
            }
        }
    }

fun Goal.displayName(): String {
    // Lists the four goals with no fallback and resolves strings through peekContext, whereas
    // headerTitle uses AppContext.getString.
    return when(this) {
        Goal.LOSE_WEIGHT_FOR_GOOD -> {
            AppContext.peekContext().getString(R.string.lft_myprofile_maingoal_option_1)
        }
        Goal.GAIN_WEIGHT -> {
            AppContext.peekContext().getString(R.string.lft_myprofile_maingoal_option_2)
        }
        Goal.STAY_IN_SHAPE -> {
            AppContext.peekContext().getString(R.string.lft_myprofile_maingoal_option_3)
        }
        Goal.IMPROVE_FLEXIBILITY -> {
            AppContext.peekContext().getString(R.string.lft_myprofile_maingoal_option_4)
        }
    }
}
