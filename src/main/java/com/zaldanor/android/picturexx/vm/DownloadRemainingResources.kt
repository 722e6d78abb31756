/*
 * Starts a background download of a resource group in the view model's scope and turns each
 * progress status from the download flow into a UI event carrying the source name, its index and
 * its progress.
 */
package com.zaldanor.android.picturexx.vm

import androidx.lifecycle.viewModelScope
import com.zaldanor.android.picturexx.bean.DownloadGroupInfo
import com.zaldanor.android.picturexx.manager.DownloadManager
import com.zaldanor.android.picturexx.util.SourceGroupDownloadStatus

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun WorkoutVideoViewModel.downloadRemainingResources(needCancelFirst: Boolean, downloadGroupInfo: DownloadGroupInfo) {
    viewModelScope.launch {
        // When needCancelFirst is set, the one-second wait happens inside the launched coroutine,
        // so the caller still returns at once.
        if (needCancelFirst) {
            delay(1000)
        }
        DownloadManager.loadAllResources(downloadGroupInfo).collect { status ->
            when (status) {
                is SourceGroupDownloadStatus.Complete -> {
                }

                is SourceGroupDownloadStatus.Progress -> {
                    sendWorkoutPlayUiEvent(
                        WorkoutPlayUiEvent.DownloadRemainingResourcesProgress(
                            actionName = status.sourceDownloadStatus.sourceName,
                            index = status.sourceIndex.toLong(),
                            progress = status.sourceDownloadStatus.progress
                        )
                    )
                }

                is SourceGroupDownloadStatus.Error -> {
                }
            }
        }
    }
}
