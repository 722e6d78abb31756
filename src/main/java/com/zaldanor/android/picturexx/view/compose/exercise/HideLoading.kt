/*
 * Turns a loading flag off by setting its Boolean state to false.
 */
package com.zaldanor.android.picturexx.view.compose.exercise

import androidx.compose.runtime.MutableState

suspend fun MutableState<Boolean>.hideLoading() {
    value = false
}
