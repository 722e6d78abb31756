/*
 * When the effect leaves composition, dispose calls sendClose with the "workout" tag.
 */
package com.zaldanor.android.picturexx.view.compose.home.tab

import androidx.compose.runtime.DisposableEffectResult

internal class WorkoutsTabScreenDisposable: DisposableEffectResult {

    override fun dispose() {
        com.zaldanor.android.picturexx.ext.sendClose("workout")
    }
}
