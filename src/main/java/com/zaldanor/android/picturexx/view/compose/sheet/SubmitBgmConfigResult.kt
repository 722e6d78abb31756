/*
 * On success, releases global audio and dismisses with true. On failure, only clears loading.
 */
package com.zaldanor.android.picturexx.view.compose.sheet

import com.zaldanor.android.picturexx.manager.GlobalAudioManager

private fun submitBgmConfigResult(
    success: Boolean,
    onDismiss: (Boolean) -> Unit,
    showLoadingChange: (Boolean) -> Unit
) {
    if (success) {
        GlobalAudioManager.releaseAudio()
        onDismiss(true)
    } else {
        showLoadingChange(false)
    }
}
