/*
 * Runs clearCache and copies each loading flag it reports into the given Compose state.
 */
package com.zaldanor.android.picturexx.view.compose.settings

import androidx.compose.runtime.MutableState

internal suspend fun clearCacheWithLoading(showLoading: MutableState<Boolean>) {
    clearCache { showLoading.value = it }
}
