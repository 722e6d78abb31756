/*
 * Reorders the decoder list Media3 would use for a video MIME type, so hardware decoders that pass
 * the check come first and software decoders follow. It starts from MediaCodecUtil's list and
 * reads each hardware decoder's maximum width and height from the platform MediaCodecList,
 * comparing them with maxVideoSize. Hardware decoders that fall short are dropped, and the rest
 * are sorted by high-resolution support, then by a rank taken from the name. Capability results
 * are memoized per decoder name and MIME type in capabilityCache for the selector's lifetime. An
 * empty input, any non-video entry or any exception returns the original list unchanged.
 */
package com.zaldanor.android.guide.memo51013.player

import android.media.MediaCodecList
import android.util.Log
import android.util.Size

import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.utils.stability.LogUtils
import com.google.common.collect.ImmutableList

/**
 * 增强的 MediaCodecSelector
 * 基于设备支持的视频尺寸，选择最佳的解码器
 */
class LftMediaCodecSelector(val maxVideoSize: Size) : MediaCodecSelector {

    private val sendOnceKey = "LftMediaCodecSelectorOnce"
    
    // 解码器能力缓存
    private val capabilityCache = mutableMapOf<String, DecoderCapabilityInfo>()

    /**
     * Media3 tries the returned decoders in list order, so the position of each entry decides
     * which decoder is attempted first.
     */
    override fun getDecoderInfos(
        mimeType: String,
        requiresSecureDecoder: Boolean,
        requiresTunnelingDecoder: Boolean
    ): List<MediaCodecInfo> {
        // 获取默认的解码器信息列表
        val decoderInfos = MediaCodecUtil.getDecoderInfos(
            mimeType,
            requiresSecureDecoder,
            requiresTunnelingDecoder
        )

        // Nothing to reorder when no decoder matches the request.
        if (decoderInfos.isEmpty()) {
            return decoderInfos
        }

        // 只处理视频解码器
        if (decoderInfos.any { !MimeTypes.isVideo(it.mimeType) }) {
            // A single non-video entry is enough to return the list untouched.
            return decoderInfos
        }

        // An exception anywhere in the classification or sorting below falls back to the
        // unmodified MediaCodecUtil list.
        try {
            // 分离硬件解码器和软件解码器
            val hardwareDecoders = mutableListOf<MediaCodecInfo>()
            val softwareDecoders = mutableListOf<MediaCodecInfo>()

            // 缓存所有硬件解码器的能力检查结果
            val hardwareCapabilityCache = mutableMapOf<String, DecoderCapabilityInfo>()

            // 分类解码器并缓存能力信息
            for (decoderInfo in decoderInfos) {
                // Only hardware-accelerated decoders get a capability check; software ones are
                // kept unchecked, and a hardware decoder that fails is left out of the result
                // rather than moved down.
                if (decoderInfo.hardwareAccelerated) {
                    val capabilityInfo = getOrCheckDecoderCapability(decoderInfo, mimeType)
                    // Every hardware decoder is entered here before sorting, and only hardware
                    // decoders are sorted, which is why compareDecoders can use !! on its lookups.
                    hardwareCapabilityCache[decoderInfo.name] = capabilityInfo
                    
                    if (capabilityInfo.isCapable) {
                        // 硬件解码器能力满足要求，添加到硬件解码器列表
                        hardwareDecoders.add(decoderInfo)
                        LogUtils.d("LftMediaCodecSelector", 
                            "Hardware decoder ${decoderInfo.name} is capable: ${capabilityInfo.debugInfo}")
                    } else {
                        LogUtils.w("LftMediaCodecSelector", 
                            "Hardware decoder ${decoderInfo.name} has insufficient capability: ${capabilityInfo.debugInfo}")
                    }
                } else {
                    // 软件解码器添加到软件解码器列表
                    softwareDecoders.add(decoderInfo)
                    LogUtils.d("LftMediaCodecSelector", 
                        "Software decoder ${decoderInfo.name} added")
                }
            }

            // 优先级排序函数
            fun compareDecoders(decoder1: MediaCodecInfo, decoder2: MediaCodecInfo): Int {
                // High-resolution support (a reported maximum of at least 2800x1300) outranks the
                // name rank. Example: a c2.android decoder limited to 1920x1088 sorts after an
                // OMX.qcom decoder reporting 4096x2176, because rank 1 against 3 is only compared
                // when both sides agree on high-resolution support.
                val priority1 = getDecoderPriority(decoder1.name)
                val priority2 = getDecoderPriority(decoder2.name)
                
                // 获取能力信息
                val capability1 = hardwareCapabilityCache[decoder1.name]!!
                val capability2 = hardwareCapabilityCache[decoder2.name]!!
                
                // 检查是否支持高分辨率
                val decoder1SupportsHighRes = capability1.maxWidth >= 2800 && 
                                               capability1.maxHeight >= 1300
                val decoder2SupportsHighRes = capability2.maxWidth >= 2800 && 
                                               capability2.maxHeight >= 1300
                
                // 支持高分辨率的优先级更高
                if (decoder1SupportsHighRes && !decoder2SupportsHighRes) {
                    return -1
                } else if (!decoder1SupportsHighRes && decoder2SupportsHighRes) {
                    return 1
                }
                
                // 高分辨率支持相同，按优先级数字排序
                return priority1.compareTo(priority2)
            }

            // 对硬件解码器按优先级排序：支持高分辨率的优先 c2.android > OMX.google > 其他硬件解码器
            hardwareDecoders.sortWith(Comparator { decoder1, decoder2 ->
                compareDecoders(decoder1, decoder2)
            })

            // 软件解码器放在硬件解码器后面
            val finalDecoders = mutableListOf<MediaCodecInfo>()
            // Hardware decoders go before software ones; sortWith is stable, so hardware ties keep
            // their MediaCodecUtil order and software decoders keep theirs unsorted.
            finalDecoders.addAll(hardwareDecoders)
            finalDecoders.addAll(softwareDecoders)

            // 如果列表为空，使用原始列表
            if (finalDecoders.isEmpty()) {
                // Reached only when every decoder was hardware and all of them failed the check;
                // the original list is then returned so playback still has candidates.
                finalDecoders.addAll(decoderInfos)
            }

            // 转换为 immutable list
            return ImmutableList.builder<MediaCodecInfo>()
                .addAll(finalDecoders.toMutableList())
                .build()

        } catch (e: Exception) {
            return decoderInfos
        }
    }

    /**
     * 获取或检查解码器能力
     */
    private fun getOrCheckDecoderCapability(
        codecInfo: MediaCodecInfo,
        mimeType: String
    ): DecoderCapabilityInfo {
        // The key joins codec name and MIME type, because one codec reports separate capabilities
        // per type; getOrPut runs the check once per key.
        val cacheKey = "${codecInfo.name}_$mimeType"
        return capabilityCache.getOrPut(cacheKey) {
            checkDecoderCapability(codecInfo, mimeType)
        }
    }

    /**
     * 检查解码器能力
     * @param codecInfo 解码器信息
     * @param mimeType 视频 MIME 类型
     * @return DecoderCapabilityInfo 解码器能力信息
     */
    private fun checkDecoderCapability(
        codecInfo: MediaCodecInfo,
        mimeType: String
    ): DecoderCapabilityInfo {
        try {
            // 尝试从原生 MediaCodecInfo 获取能力信息
            val nativeCodecInfo = getNativeMediaCodecInfo(codecInfo.name)
            // When no platform codec has this name or the type exposes no video capabilities, the
            // decoder counts as capable with maxWidth and maxHeight left at 0, so it never ranks
            // as high-resolution.
            if (nativeCodecInfo != null) {
                val capabilities = nativeCodecInfo.getCapabilitiesForType(mimeType)
                val videoCapabilities = capabilities?.videoCapabilities
                
                if (videoCapabilities != null) {
                    // 获取解码器支持的最大分辨率
                    val maxSupportedWidth = videoCapabilities.supportedWidths.upper
                    val maxSupportedHeight = videoCapabilities.supportedHeights.upper
                    
                    // 检查基本能力
                    val isBasicCapable = maxSupportedWidth >= 1920 && maxSupportedHeight >= 1080
                    
                    // 检查是否支持设备的最大分辨率
                    val maxWidth = maxVideoSize.width
                    val maxHeight = maxVideoSize.height
                    // isCapable rests only on reaching maxVideoSize; the 1920x1080 basic result
                    // appears only in the debug text. Example: with maxVideoSize 2560x1440, upper
                    // bounds of 4096x2304 pass and 1920x1088 fail; with Size(0, 0) any readable
                    // limits pass.
                    val isHighResCapable = maxSupportedWidth >= maxWidth && 
                                          maxSupportedHeight >= maxHeight
                    
                    val debugInfo = "maxRes=${maxSupportedWidth}x${maxSupportedHeight}, " +
                                   "basic=$isBasicCapable, highRes=$isHighResCapable"
                    
                    return DecoderCapabilityInfo(
                        isCapable = isHighResCapable,
                        maxWidth = maxSupportedWidth,
                        maxHeight = maxSupportedHeight,
                        debugInfo = debugInfo
                    )
                }
            }
            
            // 无法获取能力信息，假设支持
            return DecoderCapabilityInfo(
                isCapable = true,
                debugInfo = "Unable to get capability info, assuming capable"
            )
            
        } catch (e: Exception) {
            // An exception also yields capable with 0x0 limits, so the decoder stays in the list.
            if (AppContext.isDebugMode()) {
                LogUtils.e(Log.getStackTraceString(e))
            }
            // 检查失败，假设支持
            return DecoderCapabilityInfo(
                isCapable = true,
                debugInfo = "Exception occurred, assuming capable"
            )
        }
    }

    /**
     * 获取原生 MediaCodecInfo
     */
    private fun getNativeMediaCodecInfo(codecName: String): android.media.MediaCodecInfo? {
        // Builds a fresh list of all codecs on each call and takes the first exact name match;
        // capabilityCache limits this to once per key.
        return try {
            val codecList = MediaCodecList(MediaCodecList.ALL_CODECS)
            codecList.codecInfos.find { it.name == codecName }
        } catch (e: Exception) {
            if (AppContext.isDebugMode()) {
                LogUtils.e(Log.getStackTraceString(e))
            }
            null
        }
    }

    /**
     * 获取解码器优先级
     * @param decoderName 解码器名称
     * @return 优先级数字，数字越小优先级越高
     */
    private fun getDecoderPriority(decoderName: String): Int {
        // A lower number is preferred. Matching is a case-insensitive substring test and the first
        // matching branch wins, so a name containing both c2.android and OMX.google gets 1.
        return when {
            // 优先级 1: 名称包含 c2.android 的解码器
            decoderName.contains("c2.android", ignoreCase = true) -> 1
            // 优先级 2: 名称包含 OMX.google 的解码器
            decoderName.contains("OMX.google", ignoreCase = true) -> 2
            // 优先级 3: 名称包含 OMX.qcom 的解码器
            decoderName.contains("OMX.qcom", ignoreCase = true) -> 3
            // 优先级 4: 名称包含 OMX.SEC 的解码器
            decoderName.contains("OMX.SEC", ignoreCase = true) -> 4
            // 优先级 5: 名称包含 OMX.MTK 的解码器
            decoderName.contains("OMX.MTK", ignoreCase = true) -> 5
            // 优先级 10: 其他解码器
            else -> 10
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
