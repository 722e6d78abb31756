/*
 * Fetches an image by URL through Glide as a bitmap, returning null if the load throws anything.
 */
package com.zaldanor.android.picturexx.glance.config

import android.content.Context
import android.graphics.Bitmap

import com.bumptech.glide.Glide

internal suspend fun loadWidgetBitmap(
	context: Context,
	url: String
): Bitmap? {
	try {
		// submit().get() blocks the calling thread until Glide finishes the load.
		val bitmap = Glide.with(context).asBitmap().load(url).submit().get()
		return bitmap
	} catch (throwable: Throwable) {
		// a failed load yields no bitmap
	}
	return null
}
