/*
 * Repeatedly grabs the current preview frame and passes it to the view model for analysis while
 * the scope stays active.
 */
package com.zaldanor.android.picturexx.view.compose.features.heart

import androidx.camera.view.PreviewView
import com.zaldanor.android.picturexx.view.compose.features.heart.vm.HeartRateViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun startPreviewAnalysis(
    scope: CoroutineScope,
    preview: PreviewView,
    vm: HeartRateViewModel
) {
    delay(200)
    while (scope.isActive) {
        preview.bitmap?.let { bmp ->
            vm.startAnalysis(bmp)
        }
        // The 33 ms pause caps polling at about 30 frames per second.
        delay(33)
    }
}
