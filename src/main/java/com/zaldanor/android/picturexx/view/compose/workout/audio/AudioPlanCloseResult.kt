/*
 * Effect cleanup that, when disposed, calls sendClose on the fixed string "audioplanplay".
 */
package com.zaldanor.android.picturexx.view.compose.workout.audio

import androidx.compose.runtime.DisposableEffectResult
import com.zaldanor.android.picturexx.ext.sendClose

class AudioPlanCloseResult : DisposableEffectResult {
    override fun dispose()="audioplanplay".sendClose()
}
