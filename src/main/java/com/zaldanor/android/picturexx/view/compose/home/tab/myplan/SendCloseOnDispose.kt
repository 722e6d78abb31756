/*
 * Sends the "myplan" close signal through the sendClose extension when its DisposableEffect leaves
 * composition.
 */
package com.zaldanor.android.picturexx.view.compose.home.tab.myplan

import androidx.compose.runtime.DisposableEffectResult
import com.zaldanor.android.picturexx.ext.sendClose

private class SendCloseOnDispose : DisposableEffectResult {
    override fun dispose() {
        "myplan".sendClose()
    }
}
