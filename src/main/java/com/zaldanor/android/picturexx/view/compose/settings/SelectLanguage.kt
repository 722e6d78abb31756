/*
 * Passes the chosen locale to handleLanguageSelection and copies each loading flag it reports into
 * the Compose state.
 */
package com.zaldanor.android.picturexx.view.compose.settings

import androidx.compose.runtime.MutableState

import com.zaldanor.android.picturexx.view.compose.widget.handleLanguageSelection

import java.util.Locale

internal suspend fun selectLanguage(locale: Locale, showLoading: MutableState<Boolean>) {
    handleLanguageSelection(locale) { showLoading.value = it }
}
