/*
 * Converts between FocusedArea values and their stored forms: profile text labels, numeric values
 * and localized display strings. Text matching ignores case and knows only five areas, so CHEST,
 * BACK, NECK and SHOULDERS can come from the numeric lookup but never from text. For unknown text,
 * create falls back to FULL_BODY, while the text version of createOrNull returns null.
 */
package com.zaldanor.android.picturexx.ext

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.fenroro.generatedAPI.kotlinAPI.enums.FocusedArea
import java.util.Locale

fun FocusedArea.Companion.create(area: String) : FocusedArea {
    // Kotlin's lowercase() does not depend on the device locale, so both sides compare in the root
    // locale, and "Full Body" becomes "full body" and maps to FULL_BODY.
    when (area.lowercase()) {
        "arms".lowercase(Locale.ROOT) -> {
            return FocusedArea.ARMS
        }
        "belly".lowercase(Locale.ROOT) -> {
            return FocusedArea.BELLY
        }
        "butt".lowercase(Locale.ROOT) -> {
            return FocusedArea.BUTT
        }
        "legs".lowercase(Locale.ROOT) -> {
            return FocusedArea.LEGS
        }
        "full body".lowercase(Locale.ROOT) -> {
            return FocusedArea.FULL_BODY
        }
        else -> {
            // Unknown text, including "chest" or an empty string, silently becomes FULL_BODY.
            return FocusedArea.FULL_BODY
        }
    }
}

fun FocusedArea.Companion.createOrNull(area: String): FocusedArea? {
    // Uses the same table as create, but an unknown label such as "chest" yields null, so callers
    // can tell it apart from a real full-body choice.
    return when (area.lowercase()) {
        "arms".lowercase(Locale.ROOT) -> {
            FocusedArea.ARMS
        }
        "belly".lowercase(Locale.ROOT) -> {
            FocusedArea.BELLY
        }
        "butt".lowercase(Locale.ROOT) -> {
            FocusedArea.BUTT
        }
        "legs".lowercase(Locale.ROOT) -> {
            FocusedArea.LEGS
        }
        "full body".lowercase(Locale.ROOT) -> {
            FocusedArea.FULL_BODY
        }
        else -> {
            return null
        }
    }
}

fun FocusedArea.Companion.createOrNull(value: Int) : FocusedArea? {
    // Scans every entry in turn, comparing the numeric value; the first match is returned, and no
    // match gives null.
    FocusedArea.entries.forEach {
        if (it.value == value) {
            return it
        }
    }
    return null
}

fun FocusedArea.displayName(): String {
    // Covers all nine areas with no fallback, so adding an area means adding a branch here.
    return when(this) {
        FocusedArea.ARMS -> {
            AppContext.peekContext().getString(R.string.lft_arms)
        }
        FocusedArea.BELLY -> {
            AppContext.peekContext().getString(R.string.lft_myprofile_focusarea_option_2)
        }
        FocusedArea.BUTT -> {
            AppContext.peekContext().getString(R.string.lft_myprofile_focusarea_option_3)
        }
        FocusedArea.LEGS -> {
            AppContext.peekContext().getString(R.string.lft_legs)
        }
        FocusedArea.FULL_BODY -> {
            AppContext.peekContext().getString(R.string.lft_myprofile_focusarea_option_5)
        }
        FocusedArea.CHEST -> {
            AppContext.peekContext().getString(R.string.fits_h5_area_option_chest)
        }
        FocusedArea.BACK -> {
            AppContext.peekContext().getString(R.string.fits_h5_area_option_back)
        }
        FocusedArea.NECK -> {
            AppContext.peekContext().getString(R.string.fits_h5_area_option_neck)
        }
        FocusedArea.SHOULDERS -> {
            AppContext.peekContext().getString(R.string.fits_h5_area_option_shoulder)
        }
    }
}
