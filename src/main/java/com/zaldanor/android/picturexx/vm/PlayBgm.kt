/*
 * Downloads the given background music as a one-item group named after it and passes each status
 * to a PlayBgmCollector.
 */
package com.zaldanor.android.picturexx.vm

import com.zaldanor.android.picturexx.bean.DownloadGroupInfo
import com.zaldanor.android.picturexx.bean.DownloadSourceInfo
import com.zaldanor.android.picturexx.manager.DownloadManager
import com.fenroro.generatedAPI.kotlinAPI.workout.BackgroundMusic

import kotlinx.coroutines.coroutineScope

suspend fun WorkoutVideoViewModel.playBgm(defaultBgm: BackgroundMusic, downloadSourceInfo: DownloadSourceInfo) {
    // coroutineScope keeps this function suspended until the flow finishes, and its scope is the
    // one the collector checks for activity.
    coroutineScope {
        val downloadStatus = DownloadManager.loadAllResources(DownloadGroupInfo(defaultBgm.name, mutableListOf(downloadSourceInfo)))
        downloadStatus.collect(PlayBgmCollector(this, defaultBgm, this@playBgm))
    }
}
