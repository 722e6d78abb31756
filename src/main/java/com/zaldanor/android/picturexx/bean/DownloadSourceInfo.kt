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

    val isVideo = sourceType.isVideo

    /**
     * Evaluated when the object is built, so the app context must be reachable at construction.
     */
    val cacheDir = File(AppContext.peekContext().filesDir, sourceType.cacheDirName).absolutePath

    /**
     * Falls back to the text after the last "/": "a/b/c.mp4" gives "c.mp4". A url with no "/" is
     * used whole, and one ending in "/" gives an empty name.
     */
    val cachedFileName
        get() = if (cacheNameWithExtension == null) {
            url.substring(url.lastIndexOf("/") + 1)
        } else {
            cacheNameWithExtension
        }

    fun getCachedFileNameWithoutExtension(): String {
        return File(cachedFileName).nameWithoutExtension
    }

    /**
     * Only checks that the file exists, not its size or contents.
     */
    fun getHasCached(): Boolean {
        return File(cacheDir, cachedFileName).exists()
    }


    fun getSourceUri(): Uri? {
        return if (getHasCached()) {
            Uri.fromFile(File(cacheDir, cachedFileName))
        } else null
    }

    fun getAbsolutePath(): String {
        return File(cacheDir, cachedFileName).absolutePath
    }

    fun toMediaSourceInfo(volume: Float = 1F, needRepeat: Boolean = false): MediaSourceInfo? {
        if (!getHasCached()) return null
        return MediaSourceInfo.fromFile(File(cacheDir, cachedFileName), volume, needRepeat)
    }


    //declare cache base dir

    //video
    companion object {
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
     * Errors are swallowed and logged only in debug mode; a missing file is a no-op.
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
     * Sources not marked mustBeCached always count as available; others only once their file
     * exists.
     */
    fun resourceAvailable() = !sourceType.mustBeCached || getHasCached()
}
