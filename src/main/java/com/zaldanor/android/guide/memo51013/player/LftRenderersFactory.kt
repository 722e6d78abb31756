/*
 * Builds Media3 renderers whose video decoder choice goes through LftMediaCodecSelector, sized by
 * maxVideoSize. The init block sets preferred extension renderers, decoder fallback and forced
 * asynchronous MediaCodec queueing before any renderer is built. buildVideoRenderers ignores the
 * mode, selector and fallback flag it receives and always passes the preferred mode, the enhanced
 * selector and true. Audio and other renderers are built by DefaultRenderersFactory as usual.
 */
package com.zaldanor.android.guide.memo51013.player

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

/**
 * 增强的 RenderersFactory
 * 1. 优先选择合适能力的硬件解码器：c2.android 的硬件解码器 > OMX.google > 其他硬件解码器 > 软件解码器
 * 2. 检查解码器是否满足视频分辨率要求
 */
class LftRenderersFactory(
    context: Context,
    val maxVideoSize: Size = Size(0, 0)
) : DefaultRenderersFactory(context) {

    // 使用增强的 MediaCodecSelector
    private val enhancedSelector = LftMediaCodecSelector(maxVideoSize)

    /**
     * These setters run during construction, before createRenderers can be called, so they apply
     * to every renderer set this factory builds. With the default Size(0, 0), any hardware decoder
     * whose limits can be read passes the selector's resolution check.
     */
    init {
        // 启用扩展渲染器（如 FFmpeg 软件解码器）
        setExtensionRendererMode(EXTENSION_RENDERER_MODE_PREFER)

        // 启用解码器降级
        setEnableDecoderFallback(true)

        // 启用异步队列
        forceEnableMediaCodecAsynchronousQueueing()
    }

    /**
     * Returns the parent's renderers as built; the video renderers among them come from the
     * buildVideoRenderers override below.
     */
    override fun createRenderers(
        eventHandler: Handler,
        videoRendererEventListener: VideoRendererEventListener,
        audioRendererEventListener: AudioRendererEventListener,
        textRendererOutput: TextOutput,
        metadataRendererOutput: MetadataOutput
    ): Array<Renderer> {
        // 调用父类方法创建默认渲染器
        val renderers = super.createRenderers(
            eventHandler,
            videoRendererEventListener,
            audioRendererEventListener,
            textRendererOutput,
            metadataRendererOutput
        )

        return renderers
    }

    /**
     * 重写视频渲染器构建方法，使用增强的 MediaCodecSelector
     */
    override fun buildVideoRenderers(
        context: Context,
        extensionRendererMode: @ExtensionRendererMode Int,
        mediaCodecSelector: MediaCodecSelector,
        enableDecoderFallback: Boolean,
        eventHandler: Handler,
        eventListener: VideoRendererEventListener,
        allowedVideoJoiningTimeMs: Long,
        out: ArrayList<Renderer>
    ) {
        // 使用 EXTENSION_RENDERER_MODE_PREFER 以优先使用 FFMPEG 等软件解码器
        // 然后 MediaCodec 硬件解码器会作为备选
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
