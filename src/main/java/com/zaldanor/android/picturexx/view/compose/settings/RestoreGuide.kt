package com.zaldanor.android.picturexx.view.compose.settings

import androidx.compose.runtime.MutableState

import com.zaldanor.android.core.route.guide.GuideRestoreRequest

import io.reactivex.functions.Consumer

internal fun restoreGuide(showLoading: MutableState<Boolean>) {
    // Set before subscribing, because a request that finishes at once would otherwise leave the
    // indicator stuck on.
    showLoading.value = true
    // The loading indicator is hidden again on success as well as on failure
    GuideRestoreRequest().subscribe(
        Consumer<Boolean> { showLoading.value = false },
        Consumer<Throwable> { showLoading.value = false }
    )
}
