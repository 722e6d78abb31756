/*
 * Parses difficulty labels into the Difficulty enum and maps each value to its localized fitness
 * level string. Unknown labels become SIMPLE.
 */
package com.zaldanor.android.picturexx.ext

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.fenroro.generatedAPI.kotlinAPI.enums.Difficulty

/**
 * 获取难度的详细
 * @param difficulty 用户选择的难度
 * @return 用户选择的难度
 */
fun Difficulty.Companion.create(difficulty: String): Difficulty {
    // Both sides are lowercased, so "ADVANCED" and "Advanced" both map to DIFFICULT.
    return when (difficulty.lowercase()){
        "beginner".lowercase() -> {
            Difficulty.SIMPLE
        }
        "intermediate".lowercase() -> {
            Difficulty.MODERATE
        }
        "Advanced".lowercase() -> {
            Difficulty.DIFFICULT
        }
        else -> {
            Difficulty.SIMPLE
        }
    }
}

/**
 * The when covers SIMPLE, MODERATE and DIFFICULT, so a new enum value needs its own string before
 * this compiles.
 */
fun Difficulty.displayName() =
    when (this) {
        Difficulty.SIMPLE -> {
            AppContext.getString(R.string.fits_h5_fitness_level_option_1)
        }
        Difficulty.MODERATE -> {
            AppContext.getString(R.string.fits_h5_fitness_level_option_2)
        }
        Difficulty.DIFFICULT -> {
            AppContext.getString(R.string.fits_h5_fitness_level_option_3)
        }
    }
