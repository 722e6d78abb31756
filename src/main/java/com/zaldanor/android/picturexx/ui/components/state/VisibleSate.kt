package com.zaldanor.android.picturexx.ui.components.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * remember has no key, so only the first visible value is used; later values are ignored.
 */
@Composable
fun rememberVisibleSate(visible: Boolean) =
    remember { VisibleSate(visible) }
