/*
 * Collects codec details from an ExoPlayer's renderers and turns each one into a JSON string.
 * getCodecInfoList reaches private media3 fields in a chain, from the track selector's listener to
 * its renderers array to each renderer's codecInfo, so it depends on those field names.
 * getAvailableInfo then writes the public properties of one MediaCodecInfo into a JSON object.
 */
package com.zaldanor.android.picturexx.ext

import android.util.Log

import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.Renderer
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.utils.stability.LogUtils

import org.json.JSONObject

// Reads the codec info of each renderer through reflection on the track selector's listener
fun ExoPlayer.getCodecInfoList(): MutableList<MediaCodecInfo> {
    val list: MutableList<MediaCodecInfo> = mutableListOf()
    try {
        ((trackSelector as? DefaultTrackSelector)?.let { trackSelector ->
            val listenerField =
                Class.forName("androidx.media3.exoplayer.trackselection.TrackSelector")
                    .getDeclaredField("listener")
            listenerField.isAccessible = true
            listenerField.get(trackSelector)!!
        })?.let {
            // getDeclaredField searches only the listener's runtime class, so if renderers is
            // declared elsewhere, the NoSuchFieldException goes to the outer catch.
            val rendererField = it::class.java.getDeclaredField("renderers")
            rendererField.isAccessible = true
            val renderers = rendererField.get(it) as? Array<*>
            // Each renderer has its own try, so one failure skips only that renderer, and
            // renderers that are not MediaCodecRenderer or whose codecInfo is null add nothing.
            renderers?.forEach { item1 ->
                try {
                    (item1 as? Renderer)?.let { item2 ->
                        ((item2 as? MediaCodecRenderer)?.let {
                            val codecInfoField =
                                Class.forName("androidx.media3.exoplayer.mediacodec.MediaCodecRenderer")
                                    .getDeclaredField("codecInfo")
                            codecInfoField.isAccessible = true
                            codecInfoField.get(it) as? MediaCodecInfo
                        })?.let { item3 ->
                            list.add(item3)
                        }
                    }
                } catch (e: Exception) {
                    if (AppContext.isDebugMode()) {
                        LogUtils.e(Log.getStackTraceString(e))
                    }
                }
            }
        }
    } catch (e: Exception) {
        // Outer failures are printed and passed to send with the stack trace as content, and the
        // list still returns whatever was collected before the failure.
        e.printStackTrace()
        send("lft_getcodecinfoerror_show", logEventBundleOf("content" to e.stackTraceToString()))
    }
    return list
}

fun MediaCodecInfo.getAvailableInfo(): String {
    // If building the JSON throws, the error is logged in debug mode and the null result becomes
    // an empty string.
    return try {
        JSONObject().apply {
            put("name", name)
            put("mimeType", mimeType)
            put("isSoftwareOnly", softwareOnly)
            put("isHardwareAccelerated", hardwareAccelerated)
            put("isAdaptive", adaptive)
            put("isSecure", secure)
            put("isTunneling", tunneling)
            put("vendor", vendor)
        }.toString()
    } catch (e: Exception) {
        if (AppContext.isDebugMode()) {
            LogUtils.e(Log.getStackTraceString(e))
        }
        null
    } ?: ""
}
