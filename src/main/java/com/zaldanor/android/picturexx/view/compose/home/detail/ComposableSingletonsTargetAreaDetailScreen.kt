/*
 * Provides one shared composable lambda, held in an object, that emits no UI.
 */
package com.zaldanor.android.picturexx.view.compose.home.detail

import androidx.compose.runtime.Composable

object ComposableSingletonsTargetAreaDetailScreenKt {
    // Empty content slot
    internal val lambda1115503568: @Composable () -> Unit = {}
}
