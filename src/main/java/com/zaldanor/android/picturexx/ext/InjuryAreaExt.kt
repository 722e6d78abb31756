/*
 * Converts between injury-area enum values and text. Two name parsers match case-insensitively
 * against a fixed set of English words, and one overload looks up an area by its numeric value.
 * displayName maps each area to a label read through AppContext. The two name parsers differ only
 * on unmatched input: create falls back to KNEE, while createOrNull returns null.
 */
package com.zaldanor.android.picturexx.ext

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.fenroro.generatedAPI.kotlinAPI.enums.InjuryArea

fun InjuryArea.Companion.create(area: String): InjuryArea {
    // Both sides are lowercased, so "SHOULDER" and "shoulder" both give SHOULDERS. The singular
    // words map to the plural constants SHOULDERS and ARMS. No word maps to HIP, so "Hip" reaches
    // the fallback branch.
    return when (area.lowercase()) {
        "Back".lowercase() -> InjuryArea.BACK
        "Leg".lowercase() -> InjuryArea.LEG
        "Knee".lowercase() -> InjuryArea.KNEE
        "Ankle".lowercase() -> InjuryArea.ANKLE
        "Wrist".lowercase() -> InjuryArea.WRIST
        "Chest".lowercase() -> InjuryArea.CHEST
        "Neck".lowercase() -> InjuryArea.NECK
        "Shoulder".lowercase() -> InjuryArea.SHOULDERS
        "Arm".lowercase() -> InjuryArea.ARMS
        else -> {
            // 未定义
            InjuryArea.KNEE
        }
    }
}

fun InjuryArea.Companion.createOrNull(area: String): InjuryArea? {
    return when (area.lowercase()) {
        "Back".lowercase() -> InjuryArea.BACK
        "Leg".lowercase() -> InjuryArea.LEG
        "Knee".lowercase() -> InjuryArea.KNEE
        "Ankle".lowercase() -> InjuryArea.ANKLE
        "Wrist".lowercase() -> InjuryArea.WRIST
        "Chest".lowercase() -> InjuryArea.CHEST
        "Neck".lowercase() -> InjuryArea.NECK
        "Shoulder".lowercase() -> InjuryArea.SHOULDERS
        "Arm".lowercase() -> InjuryArea.ARMS
        else -> {
            // 未定义
            null
        }
    }
}

fun InjuryArea.Companion.createOrNull(value: Int): InjuryArea? {
    // Returns the first entry whose value equals the argument, or null when no entry matches.
    return InjuryArea.entries.find { it.value == value }
}

fun InjuryArea.displayName(): String {
    return when (this) {
        InjuryArea.BACK -> AppContext.getString(R.string.fits_h5_area_option_back)
        InjuryArea.LEG -> AppContext.getString(R.string.fits_h5_area_option_leg)
        InjuryArea.KNEE -> AppContext.getString(R.string.fits_h5_area_option_knee)
        InjuryArea.ANKLE -> AppContext.getString(R.string.fits_h5_area_option_ankle)
        InjuryArea.WRIST -> AppContext.getString(R.string.fits_h5_area_option_wrist)
        InjuryArea.CHEST -> AppContext.getString(R.string.fits_h5_area_option_chest)
        InjuryArea.NECK -> AppContext.getString(R.string.fits_h5_area_option_neck)
        InjuryArea.SHOULDERS -> AppContext.getString(R.string.fits_h5_area_option_shoulder)
        InjuryArea.ARMS -> AppContext.getString(R.string.fits_h5_area_option_arm)
        // HIP has no string resource here, so its label is the literal "Hip" in every locale.
        InjuryArea.HIP -> "Hip"
    }
}
