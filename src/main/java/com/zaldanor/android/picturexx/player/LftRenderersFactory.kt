/*
 * Configures ExoPlayer renderer creation so that video decoders can be chosen by
 * LftMediaCodecSelector. The constructor block turns on extension-renderer preference, decoder
 * fallback and asynchronous queueing for every renderer. When building video renderers, the
 * factory swaps in the enhanced selector if either A/B flag is on. Otherwise it passes the default
 * arguments through. Renderers other than video renderers are built as the parent class builds
 * them.
 */
package com.zaldanor.android.picturexx.player

import android.content.Context
import android.os.Handler
import androidx.compose.ui.unit.IntSize
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.Renderer
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.metadata.MetadataOutput
import androidx.media3.exoplayer.text.TextOutput
import androidx.media3.exoplayer.video.VideoRendererEventListener
import com.zaldanor.android.picturexx.manager.AbtestManager

class LftRenderersFactory(context: Context, val maxVideoSize: IntSize = IntSize.Zero) :
    DefaultRenderersFactory(context) {

    /**
     * Created once per factory, so all video renderers this factory builds share one capability
     * cache.
     */
    private val enhancedSelector = LftMediaCodecSelector(maxVideoSize)

    /**
     * A getter, so the A/B flags are read again each time video renderers are built.
     */
    val useEnhancedSelector: Boolean
        get() = AbtestManager.isFixVideoSizeEnable() || AbtestManager.isFixVideoSizeTargetUser()

    init {
        setExtensionRendererMode(EXTENSION_RENDERER_MODE_PREFER)
        // Fallback lets a decoder that fails to initialise be replaced by the next one in the
        // selector's order, which is what makes that ordering matter.
        setEnableDecoderFallback(true)
        forceEnableMediaCodecAsynchronousQueueing()
    }

    override fun createRenderers(
        eventHandler: Handler,
        videoRendererEventListener: VideoRendererEventListener,
        audioRendererEventListener: AudioRendererEventListener,
        textRendererOutput: TextOutput,
        metadataRendererOutput: MetadataOutput
    ): Array<Renderer> {
        // The parent's renderer array is returned unchanged.
        val renderers = super.createRenderers(
            eventHandler,
            videoRendererEventListener,
            audioRendererEventListener,
            textRendererOutput,
            metadataRendererOutput
        )

        return renderers
    }

    override fun buildVideoRenderers(
        context: Context,
        extensionRendererMode: Int,
        mediaCodecSelector: MediaCodecSelector,
        enableDecoderFallback: Boolean,
        eventHandler: Handler,
        eventListener: VideoRendererEventListener,
        allowedVideoJoiningTimeMs: Long,
        out: ArrayList<Renderer>
    ) {
        if (useEnhancedSelector) {
            // Forces PREFER mode and fallback on, ignoring the passed extensionRendererMode and
            // enableDecoderFallback.
            super.buildVideoRenderers(
                context,
                EXTENSION_RENDERER_MODE_PREFER,
                enhancedSelector,
                true,
                eventHandler,
                eventListener,
                allowedVideoJoiningTimeMs,
                out
            )
        } else {
            // Flags off: the video renderers are built from exactly the arguments the parent
            // supplied.
            super.buildVideoRenderers(
                context,
                extensionRendererMode,
                mediaCodecSelector,
                enableDecoderFallback,
                eventHandler,
                eventListener,
                allowedVideoJoiningTimeMs,
                out
            )
        }
    }
}
