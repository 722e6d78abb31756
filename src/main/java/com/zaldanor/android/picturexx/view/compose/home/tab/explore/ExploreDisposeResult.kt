/*
 * Compose disposal hook: when the owning effect leaves composition, it calls sendClose on
 * "explore".
 */
package com.zaldanor.android.picturexx.view.compose.home.tab.explore

import androidx.compose.runtime.DisposableEffectResult

import com.zaldanor.android.picturexx.ext.sendClose

internal class ExploreDisposeResult: DisposableEffectResult {
    override fun dispose() {
        "explore".sendClose()
    }

}
