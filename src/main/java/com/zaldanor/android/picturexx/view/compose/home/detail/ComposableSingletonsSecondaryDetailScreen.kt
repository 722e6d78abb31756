/*
 * Keeps one reusable composable lambda whose body draws nothing at all.
 */
package com.zaldanor.android.picturexx.view.compose.home.detail

import androidx.compose.runtime.Composable

object ComposableSingletonsSecondaryDetailScreenKt {
    // Empty content slot
    internal val lambda1479690682: @Composable () -> Unit = {}
}
