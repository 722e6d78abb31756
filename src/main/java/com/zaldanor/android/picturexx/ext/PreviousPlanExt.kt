/*
 * Converts a free-text difficulty answer into a PreviousPlan value.
 */
package com.zaldanor.android.picturexx.ext

import com.fenroro.generatedAPI.kotlinAPI.enums.PreviousPlan
import java.util.Locale

fun PreviousPlan.Companion.create(text: String): PreviousPlan {
    // Matching ignores case; "Too difficult" maps to A_LITTLE_CHALLENGING, and unknown text
    // defaults to JUST_RIGHT.
    return when (text.lowercase(Locale.ROOT)) {
        "Too easy".lowercase(Locale.ROOT) -> PreviousPlan.TOO_EASY
        "Just right".lowercase(Locale.ROOT) -> PreviousPlan.JUST_RIGHT
        "Too difficult".lowercase(Locale.ROOT) -> PreviousPlan.A_LITTLE_CHALLENGING
        else -> PreviousPlan.JUST_RIGHT
    }
}
