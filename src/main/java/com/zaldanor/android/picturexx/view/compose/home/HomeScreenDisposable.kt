/*
 * Cleanup result for a disposable effect; its dispose callback calls the sendClose extension on
 * the string "home".
 */
package com.zaldanor.android.picturexx.view.compose.home

import androidx.compose.runtime.DisposableEffectResult

import com.zaldanor.android.picturexx.ext.sendClose

// HomeScreen消失时，发送close事件
class `HomeScreenKt$HomeScreen$lambda$23$lambda$22$$inlined$onDispose$1` : DisposableEffectResult {
    override fun dispose() {
        "home".sendClose()
    }
}
