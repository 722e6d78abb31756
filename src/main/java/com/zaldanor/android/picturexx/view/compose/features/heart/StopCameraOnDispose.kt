/*
 * Disposal result that tells the heart-rate view model to stop the camera when the owning effect
 * is disposed.
 */
package com.zaldanor.android.picturexx.view.compose.features.heart

import androidx.compose.runtime.DisposableEffectResult
import com.zaldanor.android.picturexx.view.compose.features.heart.vm.HeartRateViewModel

internal class StopCameraOnDispose(
    private val vm: HeartRateViewModel
) : DisposableEffectResult {
    override fun dispose() {
        vm.stopCamera()
    }
}
