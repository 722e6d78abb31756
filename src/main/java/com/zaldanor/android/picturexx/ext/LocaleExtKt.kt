/*
 * Reduces a Locale to a language code. Chinese becomes "zh_TW" only for Taiwan and "en" otherwise.
 * English becomes "en_GB" for the UK and "en" otherwise.
 */
package com.zaldanor.android.picturexx.ext

import java.util.Locale

val Locale.fixedLanguage: String
    get() {
        return when (language) {
            "zh" -> {
                if (country == "TW") {
                    "zh_TW"
                } else {
                    "en"
                }
            }

            // Locale.UK.language is "en", so this branch matches every English locale.
            Locale.UK.language -> {
                if (country == Locale.UK.country) {
                    "en_GB"
                } else {
                    "en"
                }
            }

            else -> {
                language
            }
        }
    }
