/*
 * Builds Media3 renderers whose video renderers use one LftMediaCodecSelector created from
 * maxVideoSize, while other renderers keep DefaultRenderersFactory's selector. The init block sets
 * extension renderer preference, decoder fallback and asynchronous MediaCodec queueing before any
 * renderers are built.
 */
package com.zaldanor.android.guide.memo27475.player

import android.annotation.SuppressLint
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

@SuppressLint("UnsafeOptInUsageError")
class LftRenderersFactory(
    context: Context,
    val maxVideoSize: Size = Size(0, 0)
) : DefaultRenderersFactory(context) {
    
    /**
     * One instance per factory, so its capability cache is shared by every video renderer this
     * factory builds.
     */
    private val enhancedSelector = LftMediaCodecSelector(maxVideoSize)
    
    init {
        // 设置扩展渲染器模式（优先使用扩展渲染器）
        setExtensionRendererMode(EXTENSION_RENDERER_MODE_PREFER)
        // 启用解码器回退
        setEnableDecoderFallback(true)
        // 强制启用 MediaCodec 异步队列
        forceEnableMediaCodecAsynchronousQueueing()
    }

    override fun createRenderers(
        eventHandler: Handler,
        videoRendererEventListener: VideoRendererEventListener,
        audioRendererEventListener: AudioRendererEventListener,
        textRendererOutput: TextOutput,
        metadataRendererOutput: MetadataOutput
    ): Array<Renderer> {
        // 调用父类方法创建渲染器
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
     * Ignores the extensionRendererMode, mediaCodecSelector and enableDecoderFallback it receives
     * and passes PREFER, enhancedSelector and true instead. Setters called on this factory
     * therefore do not change how video renderers are set up.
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
        // 使用增强的媒体编解码器选择器创建视频渲染器
        super.buildVideoRenderers(
            context,
            EXTENSION_RENDERER_MODE_PREFER,
            enhancedSelector,  // 使用我们增强的选择器
            true,
            eventHandler,
            eventListener,
            allowedVideoJoiningTimeMs,
            out
        )
    }
}
