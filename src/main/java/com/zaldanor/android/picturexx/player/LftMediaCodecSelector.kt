/*
 * Builds the ordered list of video decoders that ExoPlayer tries, keeping hardware decoders only
 * if they can reach maxVideoSize. getDecoderInfos gets the platform list, checks each hardware
 * decoder through a per-instance cache that is backed by a native MediaCodecList lookup, and sorts
 * the survivors. Decoders that report at least 2800x1300 come first, then decoders are ordered by
 * name-based priority. Software decoders follow the hardware ones. Analytics events record the
 * final list, a one-time capability sample and any sorting failure. Non-video MIME types and any
 * exception fall back to the unmodified platform list.
 */
package com.zaldanor.android.picturexx.player

import android.media.MediaCodecList
import android.util.Log
import androidx.compose.ui.unit.IntSize
import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.util.PersistData
import com.zaldanor.utils.stability.LogUtils
import com.google.common.collect.ImmutableList

/**
 * maxVideoSize is the target a hardware decoder must reach, in either orientation, to stay in the
 * list; it is read on each uncached capability check.
 */
class LftMediaCodecSelector(val maxVideoSize: IntSize) : MediaCodecSelector {

    /**
     * Key of a persisted Boolean flag; once it is true, no instance sends the capability exposure
     * event again.
     */
    private val sendOnceKey = "LftMediaCodecSelectorOnce"

    /**
     * Keyed by "codecName_mimeType" and never cleared, so each pair does the native lookup only
     * once for the life of this selector.
     */
    private val capabilityCache = mutableMapOf<String, DecoderCapabilityInfo>()

    /**
     * maxWidth and maxHeight stay 0 when capabilities could not be read, so such a decoder never
     * counts as high-res when sorting.
     */
    private data class DecoderCapabilityInfo(
        val isCapable: Boolean,
        val maxWidth: Int = 0,
        val maxHeight: Int = 0,
        val debugInfo: String = ""
    )

    override fun getDecoderInfos(
        mimeType: String,
        requiresSecureDecoder: Boolean,
        requiresTunnelingDecoder: Boolean
    ): List<MediaCodecInfo> {
        val decoderInfos = MediaCodecUtil.getDecoderInfos(
            mimeType,
            requiresSecureDecoder,
            requiresTunnelingDecoder
        )

        if (decoderInfos.isEmpty()) {
            return decoderInfos
        }

        // 只对视频编码格式返回，其它返回系统默认
        if (decoderInfos.any { !MimeTypes.isVideo(it.mimeType) }) {
            return decoderInfos
        }

        return try {
            val sortedDecoders = mutableListOf<MediaCodecInfo>()
            val hardwareDecoders = mutableListOf<MediaCodecInfo>()
            val softwareDecoders = mutableListOf<MediaCodecInfo>()
            val hardwareDecodersWithCapability = mutableMapOf<String, DecoderCapabilityInfo>()

            // A hardware decoder that fails the check is dropped, not moved lower in the list;
            // software decoders are always kept and always placed after every hardware decoder.
            decoderInfos.forEach { codecInfo ->
                if (codecInfo.hardwareAccelerated) {
                    val capabilityInfo =
                        getOrCheckDecoderCapability(codecInfo, mimeType)
                    hardwareDecodersWithCapability[codecInfo.name] = capabilityInfo

                    if (capabilityInfo.isCapable) {
                        hardwareDecoders.add(codecInfo)
                        LogUtils.d(
                            TAG,
                            "Hardware decoder ${codecInfo.name} is capable: ${capabilityInfo.debugInfo}"
                        )
                    } else {
                        LogUtils.w(
                            TAG,
                            "Hardware decoder ${codecInfo.name} has insufficient capability: ${capabilityInfo.debugInfo}"
                        )
                    }
                } else {
                    softwareDecoders.add(codecInfo)
                    LogUtils.d(TAG, "Software decoder ${codecInfo.name} added")
                }
            }

            hardwareDecoders.sortWith { codec1, codec2 ->
                val p1 = getDecoderPriority(codec1.name)
                val p2 = getDecoderPriority(codec2.name)
                // Safe non-null: every decoder in hardwareDecoders had its entry stored in this
                // map during the loop above.
                val c1 = hardwareDecodersWithCapability[codec1.name]!!
                val c2 = hardwareDecodersWithCapability[codec2.name]!!

                // Example: a decoder reporting 3840x2160 is high-res and sorts before one
                // reporting 1920x1088, whatever their name priorities.
                val supportsHighRes1 = c1.maxWidth >= 2800 && c1.maxHeight >= 1300
                val supportsHighRes2 = c2.maxWidth >= 2800 && c2.maxHeight >= 1300

                if (supportsHighRes1 && !supportsHighRes2) {
                    -1
                } else if (!supportsHighRes1 && supportsHighRes2) {
                    1
                } else {
                    // The list sort is stable, so decoders with equal priority keep the order
                    // MediaCodecUtil gave them; a lower number sorts earlier.
                    p1.compareTo(p2)
                }
            }

            sortedDecoders.addAll(hardwareDecoders)
            sortedDecoders.addAll(softwareDecoders)

            // 如果排序后的列表为空，返回原始列表
            if (sortedDecoders.isEmpty()) {
                // Reached only when every hardware decoder was rejected and there is no software
                // decoder, so the player still gets the full original list to try.
                sortedDecoders.addAll(decoderInfos)
            }

            val result = ImmutableList.builder<MediaCodecInfo>().addAll(sortedDecoders).build()
            // A failure while sending analytics is swallowed so it cannot throw away an already
            // built result.
            kotlin.runCatching {
                send(
                    "lft_decoderselect_exposure",
                    logEventBundleOf("content" to result.toString())
                )
            }
            result
        } catch (e: Exception) {
            send(
                "lft_decodesorterror_exposure",
                logEventBundleOf("content" to e.stackTraceToString())
            )
            // On any sorting failure the platform order is returned unchanged.
            decoderInfos
        }
    }

    private fun getOrCheckDecoderCapability(
        codecInfo: MediaCodecInfo,
        mimeType: String
    ): DecoderCapabilityInfo {
        val cacheKey = "${codecInfo.name}_${mimeType}"
        // getOrPut runs the check only when the key is missing, so later calls return the cached
        // verdict.
        return capabilityCache.getOrPut(cacheKey) {
            checkDecoderCapability(codecInfo, mimeType)
        }
    }

    private fun checkDecoderCapability(
        codecInfo: MediaCodecInfo,
        mimeType: String
    ): DecoderCapabilityInfo {
        return try {
            val actualCodecName = codecInfo.name

            val nativeCodecInfo = getNativeMediaCodecInfo(actualCodecName)
            if (nativeCodecInfo != null) {
                val codecCapabilities =
                    nativeCodecInfo.getCapabilitiesForType(mimeType)

                // The return inside this let leaves checkDecoderCapability directly, so the
                // fallback below runs only when videoCapabilities is absent.
                codecCapabilities?.videoCapabilities?.let { videoCaps ->
                    val maxWidth = videoCaps.supportedWidths.upper
                    val maxHeight = videoCaps.supportedHeights.upper

                    // 目标视频尺寸
                    val targetWidth = maxVideoSize.width
                    val targetHeight = maxVideoSize.height

                    val supportsBasicVideo = maxWidth >= 1920 && maxHeight >= 1080
                    // With maxVideoSize of IntSize.Zero every decoder passes, since 0 >= 0. With
                    // 3840x2160, a decoder capped at 1920x1088 fails. Either orientation counts.
                    val supportsHighRes = (maxWidth >= targetWidth && maxHeight >= targetHeight) ||
                            (maxWidth >= targetHeight && maxHeight >= targetWidth)

                    // The basic 1920x1080 flag appears only in this log string and does not change
                    // the verdict.
                    val debugInfo =
                        "maxRes=${maxWidth}x${maxHeight}, basic=$supportsBasicVideo, highRes=$supportsHighRes"

                    // Setting the flag before sending means only the first decoder ever checked is
                    // reported, even across later selectors.
                    if (!PersistData.get(sendOnceKey, false)) {
                        PersistData.set(sendOnceKey, true)
                        send(
                            "lft_decodercapability_exposure",
                            logEventBundleOf(
                                "content" to codecInfo.name,
                                "integer1" to maxWidth,
                                "integer2" to maxHeight,
                                "integer3" to targetWidth,
                                "integer4" to targetHeight,
                                "key" to supportsHighRes
                            )
                        )
                    }

                    return DecoderCapabilityInfo(
                        isCapable = supportsHighRes,
                        maxWidth = maxWidth,
                        maxHeight = maxHeight,
                        debugInfo = debugInfo
                    )
                }
            }
            // Reached when no platform entry matches the name or it lacks video capabilities; such
            // decoders are kept but are not treated as high-res.
            DecoderCapabilityInfo(isCapable = true, debugInfo = "Unable to get capability info, assuming capable")
        } catch (e: Exception) {
            if (AppContext.isDebugMode) {
                LogUtils.e(Log.getStackTraceString(e))
            }
            return DecoderCapabilityInfo(
                isCapable = true,
                debugInfo = "Exception occurred, assuming capable"
            )
        }
    }

    private fun getNativeMediaCodecInfo(codecName: String): android.media.MediaCodecInfo? {
        return try {
            // A fresh MediaCodecList is built on every call and searched by exact name, which is
            // why results are cached upstream.
            val allCodecInfos =
                MediaCodecList(MediaCodecList.ALL_CODECS).codecInfos
            allCodecInfos.find { it.name == codecName }
        } catch (e: Exception) {
            if (AppContext.isDebugMode) {
                LogUtils.e(Log.getStackTraceString(e))
            }
            null
        }
    }

    private fun getDecoderPriority(codecName: String): Int {
        // The first matching branch wins and matching ignores case; any name matching none of
        // these gets 10 and sorts after all of them.
        return when {
            codecName.contains("c2.android", ignoreCase = true) -> 1
            codecName.contains("OMX.google", ignoreCase = true) -> 2
            codecName.contains("OMX.qcom", ignoreCase = true) -> 3
            codecName.contains("OMX.SEC", ignoreCase = true) -> 4
            codecName.contains("OMX.MTK", ignoreCase = true) -> 5
            else -> 10
        }
    }

    companion object {
        private const val TAG = "LftMediaCodecSelector"
    }
}
