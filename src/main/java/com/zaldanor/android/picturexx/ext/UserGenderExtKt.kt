/*
 * Converts gender text to UserGender values and gives each value a localized label.
 */
package com.zaldanor.android.picturexx.ext

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.fenroro.generatedAPI.kotlinAPI.enums.UserGender

/**
 * Matching ignores case, so "Male" or "MALE" give MALE; any other text, including empty, gives
 * UNKNOWN.
 */
fun UserGender.Companion.create(gender: String): UserGender {
    return when (gender.lowercase()) {
        "male".lowercase() -> UserGender.MALE
        "female".lowercase() -> UserGender.FEMALE
        else -> UserGender.UNKNOWN
    }
}

/**
 * Any value other than MALE or FEMALE, UNKNOWN included, shows the nonbinary label.
 */
fun UserGender.displayName(): String {
    return when (this) {
        UserGender.MALE -> AppContext.peekContext().getString(R.string.lft_myprofile_gender_male)
        UserGender.FEMALE -> AppContext.peekContext().getString(R.string.lft_myprofile_gender_female)
        else -> AppContext.peekContext().getString(R.string.lft_ios_onboarding_gender_option_nonbinary)
    }
}
