/*
 * Turns an action's media URLs into DownloadSourceInfo requests, each tagged with its source type.
 * Step audio and dub return null for languages listed in ResourceManager. The vertical and
 * horizontal preview covers get prefixed cache names built by previewCacheNameWithPrefix.
 */
package com.zaldanor.android.picturexx.ext

import com.zaldanor.android.picturexx.bean.DownloadSourceInfo
import com.zaldanor.android.picturexx.bean.SourceType
import com.zaldanor.android.picturexx.manager.ResourceManager
import com.zaldanor.android.picturexx.util.LazyFitUtil
import com.fenroro.generatedAPI.kotlinAPI.workout.ActionV2

private val H_PREVIEW_CACHE_PREFIX = "h_preview_"
private val V_PREVIEW_CACHE_PREFIX = "v_preview_"

private fun previewCacheNameWithPrefix(url: String, prefix: String): String {
    // Keeps the text after the last slash. With no slash, lastIndexOf gives -1, so the whole URL
    // is used. For "clips/run.mp4" with "v_preview_", the result is "v_preview_run.mp4".
    val previewFileName = url.substring(url.lastIndexOf("/") + 1)
    return "$prefix$previewFileName"
}

fun ActionV2.getStepAudioDownloadInfo(): DownloadSourceInfo? {
    // Returns null when the current language suffix is in the excluded set, or when the step audio
    // URL is null.
    if (ResourceManager.noStepAudioLanguage.contains(LazyFitUtil.languageCodeSuffix())) {
        return null
    }
    return this.actionStepAudioUrl?.let {
        DownloadSourceInfo(it, SourceType.ACTION_STEP_AUDIO)
    }
}

fun ActionV2.getVVideoDownloadInfo() =
    DownloadSourceInfo(verticalVideoUrl, SourceType.V_VIDEO)

fun ActionV2.getHVideoDownloadInfo() =
    DownloadSourceInfo(videoUrl, SourceType.H_VIDEO)

fun ActionV2.getDubDownloadInfo(): DownloadSourceInfo? {
    // Only the language check can return null here. dubUrl is passed as it is.
    if (ResourceManager.noDubLanguage.contains(LazyFitUtil.languageCodeSuffix())) {
        return null
    }
    return DownloadSourceInfo(dubUrl, SourceType.DUB)
}

fun ActionV2.getPreviewVideoDownloadInfo(): DownloadSourceInfo =
    DownloadSourceInfo(this.previewUrl, SourceType.PREVIEW_VIDEO)

/**
 * 下载新的竖屏封面
 */
fun ActionV2.getVPreviewVideoDownloadInfo(): DownloadSourceInfo? {
    // A null or blank URL gives null. The V prefix keeps this cache name different from the H
    // preview's name, even when both share a file name and a source type.
    return this.verticalPreviewUrl?.takeIf {
        it.isNotBlank()
    }?.let { url ->
        DownloadSourceInfo(
            url = url,
            sourceType = SourceType.PREVIEW_VIDEO,
            cacheNameWithExtension = previewCacheNameWithPrefix(url, V_PREVIEW_CACHE_PREFIX)
        )
    }
}

/**
 * 下载新的宽屏封面
 */
fun ActionV2.getHPreviewVideoDownloadInfo(): DownloadSourceInfo? {
    // Same as the vertical cover, but with the "h_preview_" prefix.
    return this.horizonalPreviewUrl?.takeIf {
        it.isNotBlank()
    }?.let { url ->
        DownloadSourceInfo(
            url = url,
            sourceType = SourceType.PREVIEW_VIDEO,
            cacheNameWithExtension = previewCacheNameWithPrefix(url, H_PREVIEW_CACHE_PREFIX)
        )
    }
}
