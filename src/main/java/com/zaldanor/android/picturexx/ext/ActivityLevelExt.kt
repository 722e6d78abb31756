/*
 * Maps free-text activity labels to the ActivityLevel enum and turns each enum value into its
 * localized option string. Parsing ignores case and falls back to SEDENTARY, so create always
 * returns a value.
 */
package com.zaldanor.android.picturexx.ext

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.fenroro.generatedAPI.kotlinAPI.enums.ActivityLevel

/**
 * 获取用户活动水平的活动水平
 * @param activeLevel 用户选择的活动水平
 * @return 用户选择的活动水平
 */
fun ActivityLevel.Companion.create(activeLevel: String): ActivityLevel {
    // The input is lowercased before matching, so "Highly Active" maps to VERY_ACTIVE, and any
    // text that matches no label lands in the else branch.
    return when (activeLevel.lowercase()){
        "not active" -> {
            ActivityLevel.SEDENTARY
        }
        "lightly active" -> {
            ActivityLevel.LIGHTLY_ACTIVE
        }
        "moderately active" -> {
            ActivityLevel.MODERATELY_ACTIVE
        }
        "highly active" -> {
            ActivityLevel.VERY_ACTIVE
        }
        else -> {
            ActivityLevel.SEDENTARY
        }
    }
}

/**
 * The when covers all four enum values, so adding a value to ActivityLevel stops this compiling
 * until a string is chosen for it.
 */
fun ActivityLevel.displayName() =
    when (this) {
        ActivityLevel.SEDENTARY -> {
            AppContext.peekContext().getString(R.string.lft_myprofile_activitylevel_option_1)
        }
        ActivityLevel.LIGHTLY_ACTIVE -> {
            AppContext.peekContext().getString(R.string.lft_myprofile_activitylevel_option_2)
        }
        ActivityLevel.MODERATELY_ACTIVE -> {
            AppContext.peekContext().getString(R.string.lft_myprofile_activitylevel_option_3)
        }
        ActivityLevel.VERY_ACTIVE -> {
            AppContext.peekContext().getString(R.string.lft_myprofile_activitylevel_option_4)

        }
    }
