/*
 * Downloads one background music file as a group named after the track. Its statuses go to a
 * BgmItemCardCollector, which drives the loading flag and the preview. The call suspends until the
 * status flow finishes.
 */
package com.zaldanor.android.picturexx.view.compose.sheet

import androidx.compose.runtime.MutableState
import com.zaldanor.android.picturexx.bean.DownloadGroupInfo
import com.zaldanor.android.picturexx.bean.DownloadSourceInfo
import com.zaldanor.android.picturexx.manager.DownloadManager
import com.fenroro.generatedAPI.kotlinAPI.workout.BackgroundMusic
import kotlinx.coroutines.CoroutineScope

internal suspend fun loadBgmItemCard(
    scope: CoroutineScope,
    bgm: BackgroundMusic,
    bgmDownloadInfo: DownloadSourceInfo,
    showLoadingState: MutableState<Boolean>
) {
    DownloadManager.loadAllResources(
        DownloadGroupInfo(bgm.name, listOf(bgmDownloadInfo))
    ).collect(
        BgmItemCardCollector(scope, bgm, showLoadingState)
    )
}
