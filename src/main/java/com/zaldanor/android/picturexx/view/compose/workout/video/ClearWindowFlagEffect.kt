/*
 * On disposal, clears the keep-screen-on flag from the activity's window; a null activity or
 * window makes disposal a no-op.
 */
package com.zaldanor.android.picturexx.view.compose.workout.video

import android.app.Activity
import android.view.WindowManager

import androidx.compose.runtime.DisposableEffectResult

private class ClearWindowFlagEffect(
    private val activity: Activity?
) : DisposableEffectResult {

    override fun dispose() {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

}
