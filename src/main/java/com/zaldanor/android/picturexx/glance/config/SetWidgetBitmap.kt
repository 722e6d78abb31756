/*
 * Writes a bitmap into a Compose MutableState, so composables reading bitmapState recompose with
 * the new image.
 */
package com.zaldanor.android.picturexx.glance.config

import android.graphics.Bitmap

import androidx.compose.runtime.MutableState

internal suspend fun setWidgetBitmap(
	bitmap: Bitmap,
	bitmapState: MutableState<Bitmap?>
) {
	bitmapState.value = bitmap
}
