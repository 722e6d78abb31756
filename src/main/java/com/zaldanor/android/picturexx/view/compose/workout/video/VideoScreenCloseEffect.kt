/*
 * On disposal, sends a close event through the sendClose extension with the current view model's
 * common bundle, read at disposal time.
 */
package com.zaldanor.android.picturexx.view.compose.workout.video

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

import com.zaldanor.android.picturexx.ext.sendClose
import com.zaldanor.android.picturexx.vm.WorkoutVideoViewModel

private class VideoScreenCloseEffect(
    private val vm: MutableState<WorkoutVideoViewModel>
) : DisposableEffectResult {

    override fun dispose() {
        "planplay".sendClose(vm.value.commonBundle)
    }

}
