/*
 * Turns a BackgroundMusic entry into playable sources: ids 3 and 7 play from bundled assets, and
 * other ids are downloaded from their url. Also supplies a suffix for the default track's label
 * and a fixed volume per id.
 */
package com.zaldanor.android.picturexx.ext

import com.zaldanor.android.picturexx.bean.DownloadSourceInfo
import com.zaldanor.android.picturexx.bean.MediaSourceInfo
import com.zaldanor.android.picturexx.bean.SourceType
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.manager.VideoSettingManager
import com.zaldanor.utils.app.ResUtils
import com.fenroro.generatedAPI.kotlinAPI.workout.BackgroundMusic

fun BackgroundMusic.toDownloadSourceInfo(): DownloadSourceInfo? {
    // These two ids have no download source, so callers get null instead of a fetch of their url.
    if (backgroundMusicId == 3 || backgroundMusicId == 7) {
        return null
    }
    return DownloadSourceInfo(url, SourceType.BGM)
}

fun BackgroundMusic.toMediaSourceInfo(volume: Float = 1f, needRepeat: Boolean = true): MediaSourceInfo? {
    if (backgroundMusicId == 3) {
        return MediaSourceInfo.fromAsset("bgm/For_Yoga.mp3", volume, needRepeat)
    }
    if (backgroundMusicId == 7) {
        return MediaSourceInfo.fromAsset("bgm/Training_Style.mp3", volume, needRepeat)
    }
    return toDownloadSourceInfo()?.toMediaSourceInfo(volume, needRepeat)
}

fun BackgroundMusic.getPostfixName(): String {
    val config = VideoSettingManager.bgmConfig
    // When bgmConfig or its default track is null, the comparison is false and no suffix is added.
    return if (backgroundMusicId == config?.defaultBgm?.backgroundMusicId) {
        "(" + ResUtils.getString(R.string.lft_background_music_default) + ")"
    } else {
        ""
    }
}

fun BackgroundMusic.volumeValue(): Float {
    // Ids outside 1 to 7 fall back to 0.15.
    return when (backgroundMusicId) {
        1 -> 0.2f
        2 -> 0.15f
        3 -> 0.2f
        4 -> 0.3f
        5 -> 0.2f
        6 -> 0.25f
        7 -> 0.2f
        else -> 0.15f
    }
}
