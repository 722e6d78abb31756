package com.zaldanor.android.picturexx.ui.components.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

/**
 * Whether a popup (menu or sheet) is shown; a Compose state, so composables reading visible recompose when
 * it changes.
 */
class VisibleSate(visible: Boolean) {
    var visible by mutableStateOf(visible)
}

/**
 * remember has no key, so only the first visible value is used; later values are ignored.
 */
@Composable
fun rememberVisibleSate(visible: Boolean) =
    remember { VisibleSate(visible) }
