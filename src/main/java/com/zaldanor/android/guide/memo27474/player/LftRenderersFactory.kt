/*
 * Builds ExoPlayer's default renderer set, but video renderers always use an LftMediaCodecSelector
 * built from maxVideoSize. Extension renderers are preferred and decoder fallback is on. Audio,
 * text and metadata renderers keep the parent's construction and its default codec selection.
 */
package com.zaldanor.android.guide.memo27474.player

import android.content.Context
import android.os.Handler
import android.util.Size
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.Renderer
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.metadata.MetadataOutput
import androidx.media3.exoplayer.text.TextOutput
import androidx.media3.exoplayer.video.VideoRendererEventListener

class LftRenderersFactory(
    context: Context,
    val maxVideoSize: Size = Size(0, 0), // 最大视频分辨率，用于解码器兼容性检测
) : DefaultRenderersFactory(context) {

    private val enhancedSelector = LftMediaCodecSelector(maxVideoSize)

    /**
     * These settings apply to all renderers the parent builds. buildVideoRenderers below forces
     * its own video values regardless of these.
     */
    init {

        setExtensionRendererMode(EXTENSION_RENDERER_MODE_PREFER)
        // 启用解码器回退功能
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

        // Delegates unchanged; video renderers reach the override below through the parent's build
        // sequence.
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
        out: java.util.ArrayList<Renderer>
    ) {
        // 使用增强的MediaCodecSelector来强制使用PREFER模式，优先选择硬件解码器
        super.buildVideoRenderers(
            context,
            EXTENSION_RENDERER_MODE_PREFER,
            enhancedSelector, // 使用我们增强的选择器
            true,
            eventHandler,
            eventListener,
            allowedVideoJoiningTimeMs,
            out
        )
    }

}
