/*
 * Describes one remote media file and where it is cached, in a subdirectory of the app's files
 * directory chosen by its source type. Cache state is not stored: hasCached, sourceUri and
 * toMediaSourceInfo each check the file on disk when read. Their results therefore follow
 * downloads and clean() without any refresh. When a file is missing, playback can be given a
 * shared silent WAV in its place.
 */
package com.zaldanor.android.picturexx.bean

import android.net.Uri
import android.util.Log
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.utils.stability.LogUtils
import java.io.File

data class DownloadSourceInfo(
    val url: String,
    val sourceType: SourceType,
    //缓存文件名（含扩展名），为空时取url的最后一段
    val cacheNameWithExtension: String? = null,
) {

    val isVideo = sourceType.isVideo()

    /**
     * Computed once per instance as an absolute path under filesDir; cachedFileName is joined onto
     * it for every file check.
     */
    val cacheDir = File(AppContext.peekContext().filesDir, sourceType.cacheDirName).absolutePath

    val cachedFileName
        get() = if (cacheNameWithExtension == null) {
            // Takes what follows the last slash, so a/b/clip.mp4 gives clip.mp4. With no slash,
            // lastIndexOf is -1 and the whole url is kept.
            url.substring(url.lastIndexOf("/") + 1)
        } else {
            cacheNameWithExtension
        }

    /**
     * For example, clip.mp4 gives clip.
     */
    val cachedFileNameWithoutExtension: String
        get() = File(cachedFileName).nameWithoutExtension

    /**
     * Checked on each read, so a delete by clean() shows at once.
     */
    val hasCached: Boolean
        get() = File(cacheDir, cachedFileName).exists()


    val sourceUri: Uri?
        get() = if (hasCached) {
            Uri.fromFile(File(cacheDir, cachedFileName))
        } else null

    val absolutePath: String
        get() = File(cacheDir, cachedFileName).absolutePath

    /**
     * The cached file as a media source; when it is not cached, null, or with isAutoCreateSilentAudio a
     * silent audio file that stands in for it (so a playlist keeps its length while a track is missing).
     */
    fun toMediaSourceInfo(
        volume: Float = 1F,
        needRepeat: Boolean = false,
        isAutoCreateSilentAudio: Boolean = false
    ): MediaSourceInfo? {
        // A missing file falls back to silence only when asked, and a failed silent write still
        // yields null.
        if (!hasCached) {
            if (isAutoCreateSilentAudio) {
                val silent = createSilentAudio() ?: return null
                return MediaSourceInfo.fromFile(silent, volume, needRepeat)
            }
            return null
        }
        return MediaSourceInfo.fromFile(File(cacheDir, cachedFileName), volume, needRepeat)
    }

    /** One second of silence as 16-bit mono PCM WAV (8 kHz), written once into the cache dir. */
    private fun createSilentAudio(): File? {
        val file = File(cacheDir, SILENT_AUDIO_FILE_NAME)
        // A file longer than the 44-byte header already holds samples and is reused. One of 44
        // bytes or less is rewritten.
        if (file.exists() && file.length() > 44) {
            return file
        }
        return try {
            file.parentFile?.mkdirs()
            val sampleRate = 8000
            // Two bytes per 16-bit sample, so 8000 samples make 16000 bytes, which is one second.
            val dataSize = sampleRate * 2
            val header = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN).apply {
                // The RIFF size counts the 36 remaining header bytes plus the data: 36 + 16000 =
                // 16036.
                put("RIFF".toByteArray()); putInt(36 + dataSize); put("WAVE".toByteArray())
                put("fmt ".toByteArray()); putInt(16); putShort(1); putShort(1)
                putInt(sampleRate); putInt(sampleRate * 2); putShort(2); putShort(16)
                put("data".toByteArray()); putInt(dataSize)
            }
            file.outputStream().use {
                it.write(header.array())
                // Zero bytes are silence in 16-bit PCM.
                it.write(ByteArray(dataSize))
            }
            file
        } catch (e: Exception) {
            LogUtils.e(Log.getStackTraceString(e))
            null
        }
    }


    //declare cache base dir

    //video
    companion object {
        /**
         * The name is the same for every source, so instances whose sourceType maps to the same
         * cacheDir share one silent file.
         */
        private const val SILENT_AUDIO_FILE_NAME = "silent_audio.wav"
        const val PATH_VIDEO_CACHE_DIR_PREVIEW = "video_cache_preview"
        const val PATH_VIDEO_CACHE_DIR_V = "video_cache_v"
        const val PATH_VIDEO_CACHE_DIR_H = "video_cache_h"
        const val PATH_START_VIDEO_CACHE_DIR = "start_video_cache"
        const val PATH_BADGE_VIDEO_CACHE_DIR = "badge_video_cache"
        const val PATH_CONVERSION_BG_VIDEO_CACHE_DIR = "conversion_bg_video_cache"

        //audio
        const val PATH_BGM_CACHE_DIR = "bgm_cache"
        const val PATH_WALKING_BGM_CACHE_DIR = "walking_bgm_cache"
        const val PATH_AUDIO_CACHE_DIR = "audio_cache"
        const val PATH_EXERCISE_AUDIO_CACHE_DIR = "exercise_audio_cache"

        const val PATH_MEDITATION_AUDIO_CACHE_DIR = "meditation_audio_cache"
        const val PATH_WALKING_COUNTDOWN_AUDIO_CACHE_DIR = "walking_countdown_audio_cache"
        const val PATH_WALKING_MOTIVATION_AUDIO_CACHE_DIR = "walking_motivation_audio_cache"
        const val PATH_WALKING_NEXT_UP_AUDIO_CACHE_DIR = "walking_next_up_audio_cache"
        const val PATH_ACTION_STEP_AUDIO_CACHE_DIR = "action_step_audio_cache"
        const val PATH_WELL_DONE_AUDIO_CACHE_DIR = "well_done_audio_cache"

        const val TMP_EXTENSION = ".tmp"

    }

    /**
     * Deletes only this source's cached file. Exceptions are caught and are logged only in debug
     * mode.
     */
    fun clean() {
        try {
            File(cacheDir, cachedFileName).apply {
                if (exists()) {
                    delete()
                }
            }
        } catch (e: Exception) {
            if (AppContext.isDebugMode()) {
                LogUtils.e(Log.getStackTraceString(e))
            }
        }
    }

    /**
     * Sources whose type does not require caching are always usable; others are usable only once
     * their file exists. Both group checks in DownloadGroupInfo rest on this and on hasCached.
     */
    fun resourceAvailable() = !sourceType.mustBeCached || hasCached
}
