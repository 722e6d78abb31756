package com.zaldanor.android.guide.memo51661.player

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
 * MediaCodec selector that orders video decoders:
 * capable hardware decoders first, then software decoders.
 * Hardware decoders whose supported size is below maxVideoSize are dropped.
 */
class LftMediaCodecSelector(val maxVideoSize: Size) : MediaCodecSelector {


    private val sendOnceKey = "LftMediaCodecSelectorOnce"

    // Cache for decoder capability checks
    private val capabilityCache = mutableMapOf<String, DecoderCapabilityInfo>()

    override fun getDecoderInfos(
        mimeType: String,
        requiresSecureDecoder: Boolean,
        requiresTunnelingDecoder: Boolean,
    ): List<androidx.media3.exoplayer.mediacodec.MediaCodecInfo> {
        val decoderInfos = MediaCodecUtil.getDecoderInfos(
            mimeType,
            requiresSecureDecoder,
            requiresTunnelingDecoder,
        )

        // An empty list is returned unchanged.
        if (decoderInfos.isEmpty()) {
            return decoderInfos
        }

        // Only process video decoders
        if (!decoderInfos.all { MimeTypes.isVideo(it.mimeType) }) {
            // Lists containing any non-video decoder, such as audio, keep their original order.
            return decoderInfos
        }

        return try {
            val result = mutableListOf<androidx.media3.exoplayer.mediacodec.MediaCodecInfo>()
            val hardwareDecoders = mutableListOf<androidx.media3.exoplayer.mediacodec.MediaCodecInfo>()
            val softwareDecoders = mutableListOf<androidx.media3.exoplayer.mediacodec.MediaCodecInfo>()


            val decoderScoreMap = mutableMapOf<String, DecoderCapabilityInfo>()

            // Step 1: Classify and check capability of each decoder
            decoderInfos.forEach { info ->
                val isHardwareAccelerated = info.hardwareAccelerated

                // Hardware decoders that fail the size check are dropped from the result, not
                // moved to the end.
                if (isHardwareAccelerated) {
                    // Check hardware decoder capability (cached)
                    val capability = getOrCheckDecoderCapability(info, mimeType)
                    // Every hardware decoder gets an entry here before sorting, so the !! lookups
                    // in the comparator always find one.
                    decoderScoreMap[info.name] = capability

                    if (capability.isCapable) {
                        hardwareDecoders.add(info)
                        LogUtils.d("LftMediaCodecSelector", "Hardware decoder ${info.name} is capable: ${capability.debugInfo}")
                    } else {
                        LogUtils.w("LftMediaCodecSelector", "Hardware decoder ${info.name} has insufficient capability: ${capability.debugInfo}")
                    }
                } else {
                    // Software decoders are always added
                    softwareDecoders.add(info)
                    LogUtils.d("LftMediaCodecSelector", "Software decoder ${info.name} added")
                }
            }

            // Step 2: Sort hardware decoders by resolution support, then by decoder name priority
            hardwareDecoders.sortWith { a, b ->
                val priorityA = getDecoderPriority(a.name)
                val priorityB = getDecoderPriority(b.name)

                // If both have enough resolution, compare by priority
                // If only one has enough resolution, prioritize it
                val scoreA = decoderScoreMap[a.name]!!
                val scoreB = decoderScoreMap[b.name]!!

                // The 2800x1300 threshold is fixed and independent of maxVideoSize. A decoder
                // reporting 3840x2160 sorts ahead of one reporting 1920x1080, whatever their
                // names. Fallback entries with 0x0 never meet it.
                val aHasEnoughRes = scoreA.maxWidth >= 2800 && scoreA.maxHeight >= 1300
                val bHasEnoughRes = scoreB.maxWidth >= 2800 && scoreB.maxHeight >= 1300

                // Ties go to getDecoderPriority, lowest first. sortWith is stable, so equal
                // priorities keep MediaCodecUtil's order.
                when {
                    aHasEnoughRes && !bHasEnoughRes -> -1
                    !aHasEnoughRes && bHasEnoughRes -> 1
                    else -> priorityA.compareTo(priorityB)
                }
            }

            // Step 3: Add in order: hardware first, then software
            result.addAll(hardwareDecoders)
            // Software decoders keep their original relative order.
            result.addAll(softwareDecoders)

            // Fallback: if list is empty, return original decoder order
            if (result.isEmpty()) {
                // This happens only when there is no capable hardware decoder and no software
                // decoder. The rejected hardware decoders are then returned instead of an empty
                // list.
                result.addAll(decoderInfos)
            }

            ImmutableList.builder<androidx.media3.exoplayer.mediacodec.MediaCodecInfo>()
                .addAll(result.toMutableList())
                .build()

        } catch (ex: Exception) {
            // Any failure while ordering falls back to the unmodified list.
            decoderInfos
        }
    }

    /**
     * Capability information for a decoder
     */
    private data class DecoderCapabilityInfo(
        val isCapable: Boolean,
        val maxWidth: Int = 0,
        val maxHeight: Int = 0,
        val debugInfo: String = ""
    )

    /**
     * Get or check decoder capability with caching
     */
    private fun getOrCheckDecoderCapability(
        codecInfo: androidx.media3.exoplayer.mediacodec.MediaCodecInfo,
        mimeType: String
    ): DecoderCapabilityInfo {
        /**
         * Keyed by both name and MIME type, because one decoder can report different limits per
         * type.
         */
        val cacheKey = "${codecInfo.name}_$mimeType"

        return capabilityCache.getOrPut(cacheKey) {
            checkDecoderCapability(codecInfo, mimeType)
        }
    }

    /**
     * Check whether decoder has required capability
     * Using native MediaCodecInfo for detailed capability check
     */
    private fun checkDecoderCapability(
        codecInfo: androidx.media3.exoplayer.mediacodec.MediaCodecInfo,
        mimeType: String
    ): DecoderCapabilityInfo {
        // If capabilities cannot be read, the decoder is treated as capable with a 0x0 size. It
        // passes the filter but loses the resolution comparison when sorting.
        return try {
            // Get native MediaCodecInfo for more detailed capability info
            val nativeCodecInfo = getNativeMediaCodecInfo(codecInfo.name)

            if (nativeCodecInfo != null) {
                val capabilities = nativeCodecInfo.getCapabilitiesForType(mimeType)
                val videoCaps = capabilities?.videoCapabilities

                if (videoCaps != null) {
                    val maxWidth = videoCaps.supportedWidths.upper
                    val maxHeight = videoCaps.supportedHeights.upper

                    // Required decoder size
                    val codecDesiredWidthAndHeight = maxVideoSize.width to maxVideoSize.height

                    // This only appears in debugInfo as "basic". isCapable depends solely on
                    // maxVideoSize.
                    val codecSupportHighRes = maxWidth >= 1920 && maxHeight >= 1080

                    // Width and height are compared in either orientation. With maxVideoSize
                    // 1080x1920, a decoder supporting 1920x1088 is accepted through the swapped
                    // comparison. With the default 0x0, every readable decoder passes.
                    val meetsRequirement = (maxWidth >= codecDesiredWidthAndHeight.first &&
                            maxHeight >= codecDesiredWidthAndHeight.second) ||
                            (maxWidth >= codecDesiredWidthAndHeight.second &&
                            maxHeight >= codecDesiredWidthAndHeight.first)

                    val debugInfo = buildString {
                        append("maxRes=${maxWidth}x${maxHeight}, ")
                        append("basic=$codecSupportHighRes, ")
                        append("highRes=$meetsRequirement")
                    }

                    DecoderCapabilityInfo(meetsRequirement, maxWidth, maxHeight, debugInfo)
                } else {
                    // No video capability info, assume decoder has sufficient capability
                    val debugInfo = "Unable to get capability info, assuming capable"
                    DecoderCapabilityInfo(true, 0, 0, debugInfo)
                }
            } else {
                // If we cannot get native info, assume decoder has sufficient capability
                val debugInfo = "Unable to get capability info, assuming capable"
                DecoderCapabilityInfo(true, 0, 0, debugInfo)
            }
        } catch (ex: Exception) {
            if (AppContext.isDebugMode()) {
                LogUtils.e(Log.getStackTraceString(ex))
            }
            // For safety, assume decoder has sufficient capability on errors
            val debugInfo = "Exception occurred, assuming capable"
            DecoderCapabilityInfo(true, 0, 0, debugInfo)
        }
    }

    /**
     * Get native MediaCodecInfo by name
     */
    private fun getNativeMediaCodecInfo(codecName: String): android.media.MediaCodecInfo? {
        return try {
            // Builds the full codec list on every call. The cache in getOrCheckDecoderCapability
            // limits this to once per decoder and MIME type.
            val codecList = MediaCodecList(MediaCodecList.ALL_CODECS)
            codecList.codecInfos.find { it.name == codecName }
        } catch (ex: Exception) {
            if (AppContext.isDebugMode()) {
                LogUtils.e(Log.getStackTraceString(ex))
            }
            null
        }
    }

    /**
     * Get decoder priority for sorting
     * Lower value = higher priority
     */
    private fun getDecoderPriority(codecName: String): Int {
        // Matching is a case-insensitive substring match, and the first match wins. Unlisted names
        // get 10 and sort last among decoders with equal resolution support.
        return when {
            // Google decoders
            codecName.contains("c2.android", ignoreCase = true) -> 1
            codecName.contains("OMX.google", ignoreCase = true) -> 2

            // Vendor decoders
            codecName.contains("OMX.qcom", ignoreCase = true) -> 3
            codecName.contains("OMX.SEC", ignoreCase = true) -> 4
            codecName.contains("OMX.MTK", ignoreCase = true) -> 5

            // Other decoders
            else -> 10
        }
    }
}
