/*
 * Extends the default Media3 renderer factory. At construction it prefers extension renderers,
 * enables decoder fallback and forces asynchronous MediaCodec queueing. Video renderers are built
 * with one shared LftMediaCodecSelector sized by maxVideoSize. With the default 0x0 size, every
 * hardware decoder whose limits can be read passes the selector's size check.
 */
package com.zaldanor.android.guide.memo51661.player

import android.content.Context
import android.os.Handler
import android.util.Size

import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.Renderer
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.metadata.MetadataOutput
import androidx.media3.exoplayer.text.TextOutput
import androidx.media3.exoplayer.video.VideoRendererEventListener

/**
 * Custom RenderersFactory that builds video renderers with LftMediaCodecSelector
 */
@UnstableApi
class LftRenderersFactory(
    context: Context,
    val maxVideoSize: Size = Size(0, 0),
) : DefaultRenderersFactory(context) {

    /**
     * One selector instance serves every video renderer this factory builds, so its capability
     * cache is kept across renderer creations.
     */
    private val enhancedSelector = LftMediaCodecSelector(maxVideoSize)

    /**
     * These settings run once per factory and affect all renderer types built through the default
     * paths.
     */
    init {
        // Prefer extension renderers
        setExtensionRendererMode(EXTENSION_RENDERER_MODE_PREFER)

        // Enable decoder fallback
        setEnableDecoderFallback(true)

        // Enable asynchronous MediaCodec queueing
        forceEnableMediaCodecAsynchronousQueueing()
    }

    /**
     * This delegates unchanged; the parent's createRenderers is what invokes buildVideoRenderers
     * below.
     */
    override fun createRenderers(
        eventHandler: Handler,
        videoRendererEventListener: VideoRendererEventListener,
        audioRendererEventListener: AudioRendererEventListener,
        textRendererOutput: TextOutput,
        metadataRendererOutput: MetadataOutput
    ): Array<Renderer> {
        return super.createRenderers(
            eventHandler,
            videoRendererEventListener,
            audioRendererEventListener,
            textRendererOutput,
            metadataRendererOutput
        )
    }

    /**
     * The incoming mode, selector and fallback flag are ignored. Video always gets extension
     * preference, enhancedSelector and fallback enabled, while other renderers keep the parent's
     * selector.
     */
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
        // Use enhanced MediaCodec selector and prioritize extensions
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
    }
}
