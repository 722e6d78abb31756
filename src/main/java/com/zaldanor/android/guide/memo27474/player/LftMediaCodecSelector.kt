/*
 * Filters and reorders the video decoder list that ExoPlayer asks for. Hardware decoders whose
 * reported maximum size cannot cover maxVideoSize are dropped. The capable ones are sorted so that
 * those reaching 2800x1300 come first, then by a name-based rank, and software decoders follow in
 * their original order. getDecoderInfos calls getOrCheckDecoderCapability, which caches
 * checkDecoderCapability, which looks up the platform codec through getNativeMediaCodecInfo.
 * Failures fall back to the unmodified list, or to treating a decoder as capable.
 */
package com.zaldanor.android.guide.memo27474.player

import android.media.MediaCodecList
import android.util.Log
import android.util.Size
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.utils.stability.LogUtils
import com.google.common.collect.ImmutableList

/**
 * LFT增强的MediaCodec选择器
 * 在原有基础上添加分辨率兼容性检测和平台优良解码器优先级调整
 */
@UnstableApi
class LftMediaCodecSelector(val maxVideoSize: Size) : MediaCodecSelector {

    private val sendOnceKey = "LftMediaCodecSelectorOnce"

    // 缓存解码器能力检测结果
    private val capabilityCache = mutableMapOf<String, DecoderCapabilityInfo>()

    override fun getDecoderInfos(
        mimeType: String,
        requiresSecureDecoder: Boolean,
        requiresTunnelingDecoder: Boolean
    ): MutableList<MediaCodecInfo> {
        // 获取原始的解码器信息列表
        val originalDecoders = MediaCodecUtil.getDecoderInfos(
            mimeType,
            requiresSecureDecoder,
            requiresTunnelingDecoder
        )

        if (originalDecoders.isEmpty()) {
            return originalDecoders
        }

        // 只处理视频格式
        if (!originalDecoders.all { MimeTypes.isVideo(it.mimeType) }) {
            return originalDecoders
        }

        try {
            // LFT增强逻辑：解码器选择和优先级调整
            val enhancedDecoders = mutableListOf<MediaCodecInfo>()
            val capabilityDecoders = mutableListOf<MediaCodecInfo>()
            val fallbackDecoders = mutableListOf<MediaCodecInfo>()

            // 预先检测所有硬件解码器的能力
            val decoderCapabilities = mutableMapOf<String, DecoderCapabilityInfo>()

            originalDecoders.forEach { decoderInfo ->
                if (decoderInfo.hardwareAccelerated) {
                    // 检测硬件解码器的分辨率支持能力
                    val capabilityInfo = getOrCheckDecoderCapability(decoderInfo, mimeType)
                    decoderCapabilities[decoderInfo.name] = capabilityInfo

                    if (capabilityInfo.isCapable) {
                        capabilityDecoders.add(decoderInfo)
                        LogUtils.d("LftMediaCodecSelector", "Hardware decoder ${decoderInfo.name} is capable: ${capabilityInfo.debugInfo}")
                    } else {
                        // 能力不足的硬件解码器不加入列表
                        LogUtils.w("LftMediaCodecSelector", "Hardware decoder ${decoderInfo.name} has insufficient capability: ${capabilityInfo.debugInfo}")
                    }
                } else {
                    // 软件解码器作为备选
                    fallbackDecoders.add(decoderInfo)
                    LogUtils.d("LftMediaCodecSelector", "Software decoder ${decoderInfo.name} added")
                }
            }

            // 对兼容的硬件解码器按平台优先级排序
            capabilityDecoders.sortWith { a, b ->
                val aName = a.name
                val bName = b.name
                val aPriority = getDecoderPriority(aName)
                val bPriority = getDecoderPriority(bName)

                // 额外考虑分辨率能力：能支持2K+的排在前面
                val aCapability = decoderCapabilities[aName]!!
                val bCapability = decoderCapabilities[bName]!!

                // Decoders whose capabilities could not be read carry 0x0, so they never count as
                // 2K and sort after those that do.
                val aSupports2K = aCapability.maxWidth >= 2800 && aCapability.maxHeight >= 1300
                val bSupports2K = bCapability.maxWidth >= 2800 && bCapability.maxHeight >= 1300

                when {
                    aSupports2K && !bSupports2K -> -1
                    !aSupports2K && bSupports2K -> 1
                    else -> aPriority.compareTo(bPriority)
                }
            }

            enhancedDecoders.addAll(capabilityDecoders)
            enhancedDecoders.addAll(fallbackDecoders)

            // 如果连软件解码器都选不到，可能需要回退到原始解码器
            if (enhancedDecoders.isEmpty()) {
                enhancedDecoders.addAll(originalDecoders)
            }

            // The result is a Guava ImmutableList, whose mutating methods throw despite the
            // MutableList return type.
            return ImmutableList.builder<MediaCodecInfo>().addAll(enhancedDecoders.toMutableList()).build()

        } catch (e: Exception) {
            // 发生异常时返回原始解码器列表
            return originalDecoders
        }
    }

    /**
     * 获取或检测解码器能力信息
     */
    private fun getOrCheckDecoderCapability(
        codecInfo: MediaCodecInfo,
        mimeType: String
    ): DecoderCapabilityInfo {
        // Example key: "c2.android.avc.decoder_video/avc".
        val cacheKey = "${codecInfo.name}_$mimeType"

        return capabilityCache.getOrPut(cacheKey) {
            checkDecoderCapability(codecInfo, mimeType)
        }
    }

    /**
     * 检测解码器能力，验证分辨率兼容性
     */
    private fun checkDecoderCapability(
        codecInfo: MediaCodecInfo,
        mimeType: String
    ): DecoderCapabilityInfo {
        return try {
            // 使用MediaCodecList来获取更详细的编解码器信息
            val nativeCodecInfo = getNativeMediaCodecInfo(codecInfo.name)

            if (nativeCodecInfo != null) {
                val codecCapabilities = nativeCodecInfo.getCapabilitiesForType(mimeType)
                val videoCapabilities = codecCapabilities?.videoCapabilities

                if (videoCapabilities != null) {
                    // Width and height upper bounds are reported independently. A decoder can
                    // therefore pass even if it cannot decode that exact width-height pair.
                    val maxWidth = videoCapabilities.supportedWidths.upper
                    val maxHeight = videoCapabilities.supportedHeights.upper

                    // 检查是否支持基本的1080p解码 🆕
                    val supports1080p = maxWidth >= 1920 && maxHeight >= 1080

                    // 检查是否支持最大视频分辨率 🆕
                    val supportsMaxVideo = maxWidth >= maxVideoSize.width && maxHeight >= maxVideoSize.height

                    val debugInfo = "maxRes=${maxWidth}x${maxHeight}, basic=${supports1080p}, highRes=${supportsMaxVideo}"

                    DecoderCapabilityInfo(
                        isCapable = supportsMaxVideo, // 只要求支持最大视频分辨率
                        maxWidth = maxWidth,
                        maxHeight = maxHeight,
                        debugInfo = debugInfo
                    )
                } else {
                    // 无法获取能力信息时，假设兼容（保守策略）
                    DecoderCapabilityInfo(
                        isCapable = true,
                        maxWidth = 0,
                        maxHeight = 0,
                        debugInfo = "Unable to get capability info, assuming capable"
                    )
                }
            } else {
                // 无法获取native编解码器信息，假设兼容
                DecoderCapabilityInfo(
                    isCapable = true,
                    maxWidth = 0,
                    maxHeight = 0,
                    debugInfo = "Unable to get capability info, assuming capable"
                )
            }
        } catch (e: Exception) {
            if (AppContext.isDebugMode()) {
                LogUtils.e(Log.getStackTraceString(e))
            }
            // 发生异常时，假设兼容（不要因为检测失败而过滤掉解码器）
            DecoderCapabilityInfo(
                isCapable = true,
                maxWidth = 0,
                maxHeight = 0,
                debugInfo = "Exception occurred, assuming capable"
            )
        }
    }

    /**
     * 获取原生MediaCodecInfo
     * 通过MediaCodecList获取，遍历查找
     */
    private fun getNativeMediaCodecInfo(codecName: String): android.media.MediaCodecInfo? {
        return try {
            // 使用ALL_CODECS获取全部编解码器
            val mediaCodecList = MediaCodecList(MediaCodecList.ALL_CODECS)
            for (mediaCodecInfo in mediaCodecList.codecInfos) {
                // Exact, case-sensitive match; the first match wins, and null means no platform
                // codec has that name.
                if (mediaCodecInfo.name == codecName) {
                    return mediaCodecInfo
                }
            }
            null
        } catch (e: Exception) {
            if (AppContext.isDebugMode()) {
                LogUtils.e(Log.getStackTraceString(e))
            }
            null
        }
    }

    /**
     * 获取解码器优先级，数字越小优先级越高
     */
    private fun getDecoderPriority(codecName: String): Int {
        // Lower numbers sort first. Substring checks ignore case and run top to bottom, so the
        // first match decides, and a name matching none gets 10.
        return when {
            codecName.contains("c2.android", ignoreCase = true) -> 1  // Android 原生
            codecName.contains("OMX.google", ignoreCase = true) -> 2  // Google
            codecName.contains("OMX.qcom", ignoreCase = true) -> 3    // 高通硬解
            codecName.contains("OMX.SEC", ignoreCase = true) -> 4     // 三星硬解
            codecName.contains("OMX.MTK", ignoreCase = true) -> 5    // MediaTek 硬解
            else -> 10 // 其他解码器排在后面
        }
    }


    /**
     * 解码器能力信息
     */
    private data class DecoderCapabilityInfo(
        val isCapable: Boolean,
        val maxWidth: Int = 0,
        val maxHeight: Int = 0,
        val debugInfo: String = ""
    )
}
