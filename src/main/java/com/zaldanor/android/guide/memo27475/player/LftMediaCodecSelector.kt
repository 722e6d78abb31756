/*
 * Filters and reorders the video decoder list that Media3 requests. getDecoderInfos gets the
 * platform list from MediaCodecUtil and checks each hardware decoder's maximum width and height
 * against maxVideoSize, using a per-instance cache. Hardware decoders that fall short are dropped.
 * The rest are ranked first by a 2800x1300 size threshold and then by a name-based priority, and
 * software decoders follow in their original order. An empty or non-video result, or any exception
 * while ranking, returns the unmodified list.
 */
package com.zaldanor.android.guide.memo27475.player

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

class LftMediaCodecSelector(val maxVideoSize: Size) : MediaCodecSelector {
    
    private val sendOnceKey = "LftMediaCodecSelectorOnce"
    /**
     * Keyed by decoder name plus MIME type and kept for the selector's lifetime, so each pair is
     * checked only once. Results, including assumed-capable fallbacks, are never refreshed.
     */
    private val capabilityCache = mutableMapOf<String, DecoderCapabilityInfo>()

    private data class DecoderCapabilityInfo(
        val isCapable: Boolean,
        val maxWidth: Int = 0,
        val maxHeight: Int = 0,
        val debugInfo: String = ""
    )

    @Throws(MediaCodecUtil.DecoderQueryException::class)
    override fun getDecoderInfos(
        mimeType: String,
        requiresSecureDecoder: Boolean,
        requiresTunnelingDecoder: Boolean
    ): List<MediaCodecInfo> {
        val mediaCodecInfos = MediaCodecUtil.getDecoderInfos(
            mimeType, requiresSecureDecoder, requiresTunnelingDecoder
        )
        // 非视频类型不处理
        if (mediaCodecInfos.isEmpty() || mediaCodecInfos.any { !MimeTypes.isVideo(it.mimeType) }) {
            return mediaCodecInfos
        }
        try {
            val compatibleCodecs = mutableListOf<MediaCodecInfo>()
            val highPriorityCodecs = mutableListOf<MediaCodecInfo>()
            val otherCodecs = mutableListOf<MediaCodecInfo>()

            val codecCapabilityMap = mutableMapOf<String, DecoderCapabilityInfo>()

            // Hardware decoders that fail the size check land in no list and disappear from the
            // result. Software decoders skip the check entirely.
            mediaCodecInfos.forEach { codecInfo ->
                if (codecInfo.hardwareAccelerated) {
                    val capabilityInfo = getOrCheckDecoderCapability(codecInfo, mimeType)
                    codecCapabilityMap[codecInfo.name] = capabilityInfo

                    if (capabilityInfo.isCapable) {
                        compatibleCodecs.add(codecInfo)
                        LogUtils.d("LftMediaCodecSelector", "Hardware decoder ${codecInfo.name} is capable: ${capabilityInfo.debugInfo}")
                    } else {
                        LogUtils.w("LftMediaCodecSelector", "Hardware decoder ${codecInfo.name} has insufficient capability: ${capabilityInfo.debugInfo}")
                    }
                } else {
                    otherCodecs.add(codecInfo)
                    LogUtils.d("LftMediaCodecSelector", "Software decoder ${codecInfo.name} added")
                }
            }

            // Example: a decoder reporting 3840x2160 with priority 10 sorts before one reporting
            // 1920x1088 with priority 1, because the size test decides before priority. Two
            // decoders on the same side of the test fall back to ascending priority.
            compatibleCodecs.sortWith { codec1, codec2 ->
                val priority1 = codec1.name.getDecoderPriority()
                val priority2 = codec2.name.getDecoderPriority()

                // The non-null assertions hold because every codec in compatibleCodecs had its
                // entry put into codecCapabilityMap in the loop above.
                val cap1 = codecCapabilityMap[codec1.name]!!
                val cap2 = codecCapabilityMap[codec2.name]!!

                // 优先选择支持高分辨率（至少 2800x1300）的解码器
                val is8K1 = cap1.maxWidth >= 2800 && cap1.maxHeight >= 1300
                val is8K2 = cap2.maxWidth >= 2800 && cap2.maxHeight >= 1300

                when {
                    is8K1 && !is8K2 -> -1
                    !is8K1 && is8K2 -> 1
                    else -> priority1.compareTo(priority2)
                }
            }

            // Capable hardware decoders come first, then software decoders, and Media3 tries
            // decoders in list order.
            highPriorityCodecs.addAll(compatibleCodecs)
            highPriorityCodecs.addAll(otherCodecs)
            // This list is empty only when every decoder was hardware and failed the size check.
            // The original list is then returned so playback still has decoders to try.
            if (highPriorityCodecs.isEmpty()) {
                highPriorityCodecs.addAll(mediaCodecInfos)
            }

            return ImmutableList.builder<MediaCodecInfo>().addAll(highPriorityCodecs.toMutableList()).build()
        } catch (e: Exception) {
            return mediaCodecInfos
        }
    }

    private fun getOrCheckDecoderCapability(codecInfo: MediaCodecInfo, mimeType: String): DecoderCapabilityInfo {
        val cacheKey = "${codecInfo.name}_$mimeType"
        return capabilityCache.getOrPut(cacheKey) {
            checkDecoderCapability(codecInfo, mimeType)
        }
    }

    /**
     * Compares the upper bounds of the decoder's supported width and height ranges with
     * maxVideoSize, and only targetCapable sets the result. basicCapable (1920x1080) appears only
     * in debugInfo. Missing native info, missing video capabilities or an exception all yield
     * isCapable = true with zero sizes, which never pass the 2800x1300 sort test.
     */
    private fun checkDecoderCapability(codecInfo: MediaCodecInfo, mimeType: String): DecoderCapabilityInfo {
        return try {
            val nativeCodecInfo = getNativeMediaCodecInfo(codecInfo.name)
            if (nativeCodecInfo != null) {
                val capabilities = nativeCodecInfo.getCapabilitiesForType(mimeType)
                val videoCapabilities = capabilities?.videoCapabilities

                if (videoCapabilities != null) {
                    val maxSupportedWidth = videoCapabilities.supportedWidths.upper
                    val maxSupportedHeight = videoCapabilities.supportedHeights.upper
                    val targetWidth = maxVideoSize.width
                    val targetHeight = maxVideoSize.height

                    val basicCapable = maxSupportedWidth >= 1920 && maxSupportedHeight >= 1080

                    val targetCapable = maxSupportedWidth >= targetWidth && maxSupportedHeight >= targetHeight
                    DecoderCapabilityInfo(
                        isCapable = targetCapable,
                        maxWidth = maxSupportedWidth,
                        maxHeight = maxSupportedHeight,
                        debugInfo = "maxRes=${maxSupportedWidth}x${maxSupportedHeight}, " +
                                "basic=${basicCapable}, " +
                                "highRes=${targetCapable}"
                    )
                } else {
                    DecoderCapabilityInfo(
                        isCapable = true,
                        debugInfo = "Unable to get capability info, assuming capable"
                    )
                }
            } else {
                DecoderCapabilityInfo(
                    isCapable = true,
                    debugInfo = "Unable to get capability info, assuming capable"
                )
            }
        } catch (e: Exception) {
            if (AppContext.isDebugMode()) {
                LogUtils.e(Log.getStackTraceString(e))
            }
            DecoderCapabilityInfo(
                isCapable = true,
                debugInfo = "Exception occurred, assuming capable"
            )
        }
    }

    /**
     * Builds a fresh MediaCodecList of all codecs on each call and matches by exact name. It
     * returns null when nothing matches or listing throws.
     */
    private fun getNativeMediaCodecInfo(codecName: String): android.media.MediaCodecInfo? {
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
     * Lower values sort earlier. Each test is a case-insensitive substring match checked top to
     * bottom, so the first match wins and any unmatched name gets 10.
     */
    private fun String.getDecoderPriority(): Int {
        return when {
            // C2解码器优先级最高
            contains("c2.android", true) -> 1
            // OMX解码器次之
            contains("OMX.google", true) -> 2
            // 然后是不同厂商的解码器
            contains("OMX.qcom", true) -> 3  // 高通
            contains("OMX.SEC", true) -> 4   // 三星
            contains("OMX.MTK", true) -> 5   // 联发科
            // 其他厂商的解码器
            else -> 10
        }
    }
}
