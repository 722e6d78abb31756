// Plain stand-in for the Mux Data SDK's player monitor (com.mux.stats.sdk.muxstats), an outside analytics service:
// it watches nothing and sends nothing.
package com.mux.stats.sdk.muxstats

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import com.mux.stats.sdk.core.model.CustomerData

/** The monitor of one player; release() ends it. */
class MuxStatsSdkMedia3<P>(val player: P) {
    fun release() {}
}

fun ExoPlayer.monitorWithMuxData(context: Context, envKey: String, customerData: CustomerData): MuxStatsSdkMedia3<ExoPlayer> =
    MuxStatsSdkMedia3(this)
