/*
 * Reacts to download statuses for background music: on completion it queues the music as a
 * single-source task tagged "bgm" in GlobalAudioManager and stores the music's volume on the view
 * model.
 */
package com.zaldanor.android.picturexx.vm

import com.zaldanor.android.picturexx.bean.MediaPlayTask
import com.zaldanor.android.picturexx.ext.toMediaSourceInfo
import com.zaldanor.android.picturexx.ext.volumeValue
import com.zaldanor.android.picturexx.manager.GlobalAudioManager
import com.zaldanor.android.picturexx.util.SourceGroupDownloadStatus
import com.fenroro.generatedAPI.kotlinAPI.workout.BackgroundMusic

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

class PlayBgmCollector(
    private val scope: CoroutineScope,
    private val defaultBgm: BackgroundMusic,
    private val viewModel: WorkoutVideoViewModel
) : FlowCollector<SourceGroupDownloadStatus> {
    override suspend fun emit(value: SourceGroupDownloadStatus) {
        val status = value
        // Statuses that arrive after the owning scope is no longer active are dropped, so no
        // playback starts then.
        if (!scope.isActive) {
            return
        }
        when (status) {
            is SourceGroupDownloadStatus.Complete -> {
                defaultBgm.toMediaSourceInfo(defaultBgm.volumeValue(), false)?.let {
                    GlobalAudioManager.playAudio(
                        MediaPlayTask(
                            "bgm",
                            mutableListOf(it),
                            true
                        )
                    )
                }
                // This assignment runs even when toMediaSourceInfo returns null and nothing is
                // played.
                viewModel.originalBgmVolume = defaultBgm.volumeValue()
            }

            is SourceGroupDownloadStatus.Progress -> {
            }

            is SourceGroupDownloadStatus.Error -> {
            }
        }
    }
}
