/*
 * Looks up media duration and video dimensions with one shared MediaMetadataRetriever and
 * remembers each successful result in MultiPersistData, keyed by the source's path, in two
 * separate stores. Each lookup checks its store first and falls back to probing either an asset
 * file descriptor or a file path, chosen by the source's path type. calculateDuration fills the
 * duration store for items lacking a duration. getTotalDuration and calculateMaxVideoSizes
 * aggregate over lists, and the remaining methods inspect or clear stored entries.
 */
package com.zaldanor.android.picturexx.manager

import android.content.res.AssetFileDescriptor
import android.media.MediaMetadataRetriever
import android.util.Log
import androidx.compose.ui.unit.IntSize
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.bean.MediaSourceInfo
import com.zaldanor.android.picturexx.bean.MediaSourcePathType
import com.zaldanor.android.picturexx.util.MultiPersistData
import com.zaldanor.utils.stability.LogUtils

object MediaDurationCalculator {

    private const val SP_MEDIA_DURATION = "sp_media_duration"
    private const val KEY_DURATION_PERSIST_PREFIX = "media_duration_"

    private const val SP_MEDIA_VIDEO_SIZE = "sp_media_video_size"
    private const val KEY_VIDEO_SIZE_PERSIST_PREFIX = "media_video_size_"

    /**
     * Created on first use and reused by every probe. Each probe points it at its own source with
     * setDataSource before reading metadata.
     */
    private val retriever: MediaMetadataRetriever by lazy {
        MediaMetadataRetriever()
    }

    /**
     * Only items whose duration field is null or 0 are probed. Only the persisted store is filled;
     * the items themselves are not changed. Returns false if any probe yields a negative value.
     */
    fun calculateDuration(sourceList: List<MediaSourceInfo>): Boolean {
        val needCalculateMediaList =
            sourceList.filter { it.duration == null || it.duration == 0L }
        // Every item is calculated, even after a failure
        var result = true
        needCalculateMediaList.forEach {
            if (getDuration(it) < 0) {
                result = false
            }
        }
        return result
    }

    /**
     * Probes each item not yet stored. An empty list returns 0 without touching the retriever.
     */
    fun getTotalDuration(mediaSourceInfoList: List<MediaSourceInfo>): Long {
        if (mediaSourceInfoList.isEmpty()) return 0
        return mediaSourceInfoList.sumOf { getDuration(it) }
    }

    /**
     * A stored value is returned only when it is positive. Otherwise the source is probed, and the
     * parsed millisecond value is stored before it is returned. A failure, a missing or unparsable
     * duration, or a path type other than ASSET or FILE falls through to -1L.
     */
    fun getDuration(mediaSourceInfo: MediaSourceInfo): Long {
        val durationPersist = MultiPersistData.get<Long>(
            SP_MEDIA_DURATION,
            "${KEY_DURATION_PERSIST_PREFIX}${mediaSourceInfo.path}",
            -1L
        )
        if (durationPersist > 0) {
            return durationPersist
        }

        when (mediaSourceInfo.pathType) {
            MediaSourcePathType.ASSET -> {
                // A failure to open the asset gives null, which skips the probe.
                val afd: AssetFileDescriptor? = try {
                    AppContext.peekContext().assets.openFd(mediaSourceInfo.path)
                } catch (e: Exception) {
                    if (AppContext.isDebugMode) {
                        LogUtils.e(Log.getStackTraceString(e))
                    }
                    null
                }
                afd?.let {
                    try {
                        // Offset and length confine the retriever to this asset's bytes within a
                        // descriptor that can span the whole package file.
                        retriever.setDataSource(it.fileDescriptor, it.startOffset, it.length)
                        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                            ?.toLongOrNull()?.let {
                                MultiPersistData.set(
                                    SP_MEDIA_DURATION,
                                    "${KEY_DURATION_PERSIST_PREFIX}${mediaSourceInfo.path}",
                                    it
                                )
                                return it
                            }
                    } catch (e: Exception) {
                        if (AppContext.isDebugMode) {
                            LogUtils.e(Log.getStackTraceString(e))
                        }
                    } finally {
                        // The finally also runs on the early return above, so the descriptor is
                        // closed whether or not a duration was found.
                        it.close()
                    }
                }
            }

            MediaSourcePathType.FILE -> {
                try {
                    // Probes uri.path, while the store key still uses mediaSourceInfo.path.
                    val path = mediaSourceInfo.uri.path
                    if (path != null) {
                        retriever.setDataSource(path)
                        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                            ?.toLongOrNull()?.let {
                                MultiPersistData.set(
                                    SP_MEDIA_DURATION,
                                    "${KEY_DURATION_PERSIST_PREFIX}${mediaSourceInfo.path}",
                                    it
                                )
                                return it
                            }
                    }
                } catch (e: Exception) {
                    if (AppContext.isDebugMode) {
                        LogUtils.e(Log.getStackTraceString(e))
                    }
                }
            }

            else -> {}
        }

        return -1L
    }

    /**
     * Stored sizes use the form width_height, so "1920_1080" becomes IntSize(1920, 1080). An entry
     * that does not split into two positive integers is ignored, and the source is probed again.
     */
    fun getVideoSize(mediaSourceInfo: MediaSourceInfo): IntSize {
        val durationPersist = MultiPersistData.get<String>(
            SP_MEDIA_VIDEO_SIZE,
            "${KEY_VIDEO_SIZE_PERSIST_PREFIX}${mediaSourceInfo.path}",
            ""
        )
        if (durationPersist.isNotEmpty()) {
            try {
                durationPersist.split("_").let {
                    if (it.size == 2) {
                        val width = it[0].toInt()
                        val height = it[1].toInt()
                        if (width > 0 && height > 0) {
                            return IntSize(width, height)
                        }
                    }
                }
            } catch (e: Exception) {
                if (AppContext.isDebugMode) {
                    LogUtils.e(Log.getStackTraceString(e))
                }
            }
        }

        // These stay 0 when metadata is missing or the path type is neither ASSET nor FILE. That
        // produces a zero size, which is not stored.
        var videoWidth = 0
        var videoHeight = 0

        when (mediaSourceInfo.pathType) {
            MediaSourcePathType.ASSET -> {
                val afd: AssetFileDescriptor? = try {
                    AppContext.peekContext().assets.openFd(mediaSourceInfo.path)
                } catch (e: Exception) {
                    if (AppContext.isDebugMode) {
                        LogUtils.e(Log.getStackTraceString(e))
                    }
                    null
                }
                if (afd != null) {
                    try {
                        retriever.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                        videoWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                            ?.toIntOrNull() ?: 0
                        videoHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                            ?.toIntOrNull() ?: 0
                    } catch (e: Exception) {
                        if (AppContext.isDebugMode) {
                            LogUtils.e(Log.getStackTraceString(e))
                        }
                        // Retriever failures return IntSize.Zero at once and store nothing. The
                        // finally still closes the descriptor.
                        return IntSize.Zero
                    } finally {
                        afd.close()
                    }
                }
            }

            MediaSourcePathType.FILE -> {
                try {
                    val path = mediaSourceInfo.uri.path
                    if (path != null) {
                        retriever.setDataSource(path)
                        videoWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                            ?.toIntOrNull() ?: 0
                        videoHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                            ?.toIntOrNull() ?: 0
                    }
                } catch (e: Exception) {
                    if (AppContext.isDebugMode) {
                        LogUtils.e(Log.getStackTraceString(e))
                    }
                    return IntSize.Zero
                }
            }

            else -> {}
        }

        // Only sizes with both sides positive are stored, so a failed or partial probe is retried
        // on the next call.
        return IntSize(videoWidth, videoHeight).also {
            if (it.width > 0 && it.height > 0) {
                MultiPersistData.set(
                    SP_MEDIA_VIDEO_SIZE,
                    "${KEY_VIDEO_SIZE_PERSIST_PREFIX}${mediaSourceInfo.path}",
                    "${it.width}_${it.height}"
                )
            }
        }
    }

    /**
     * Width and height maxima are taken independently, so the result may match no single video:
     * 1920x1080 and 1080x1920 give 1920x1920. Failed probes return zero sizes and never raise
     * either maximum.
     */
    fun calculateMaxVideoSizes(sourceList: List<MediaSourceInfo>): IntSize {
        var maxVideoWidth = 0
        var maxVideoHeight = 0
        sourceList.forEach { mediaSourceInfo: MediaSourceInfo ->
            val videoSize = getVideoSize(mediaSourceInfo)
            if (videoSize.width > maxVideoWidth) {
                maxVideoWidth = videoSize.width
            }
            if (videoSize.height > maxVideoHeight) {
                maxVideoHeight = videoSize.height
            }
        }
        return IntSize(maxVideoWidth, maxVideoHeight)
    }

    /**
     * True for any non-empty stored string, including one that getVideoSize would reject and probe
     * again.
     */
    fun hasVideoSizeCache(mediaSourceInfo: MediaSourceInfo): Boolean {
        return MultiPersistData.get<String>(
            SP_MEDIA_VIDEO_SIZE,
            "${KEY_VIDEO_SIZE_PERSIST_PREFIX}${mediaSourceInfo.path}",
            ""
        ).isNotEmpty()
    }
    /**
     * Removes only this source's size entry; its duration entry stays.
     */
    fun clearVideoSizeCache(mediaSourceInfo: MediaSourceInfo) {
        MultiPersistData.remove(SP_MEDIA_VIDEO_SIZE, "${KEY_VIDEO_SIZE_PERSIST_PREFIX}${mediaSourceInfo.path}")
    }

    /**
     * Clears both stores entirely, so every later lookup probes again.
     */
    fun cleanCache() {
        MultiPersistData.clear(SP_MEDIA_DURATION)
        MultiPersistData.clear(SP_MEDIA_VIDEO_SIZE)
    }
}
