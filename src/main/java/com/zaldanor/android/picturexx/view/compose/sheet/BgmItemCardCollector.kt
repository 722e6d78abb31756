/*
 * Reacts to the download statuses of one background music track. When the download ends in an
 * error or completes, it clears the shared loading flag. On completion it also builds a media
 * source from the track at its volume and starts a "bgm-preview" playback through the global audio
 * manager. Progress and Done statuses change nothing.
 */
package com.zaldanor.android.picturexx.view.compose.sheet

import androidx.compose.runtime.MutableState
import com.zaldanor.android.picturexx.bean.MediaPlayTask
import com.zaldanor.android.picturexx.ext.toMediaSourceInfo
import com.zaldanor.android.picturexx.ext.volumeValue
import com.zaldanor.android.picturexx.manager.GlobalAudioManager
import com.zaldanor.android.picturexx.util.SourceGroupDownloadStatus
import com.fenroro.generatedAPI.kotlinAPI.workout.BackgroundMusic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

internal class BgmItemCardCollector(
    private val scope: CoroutineScope,
    private val bgm: BackgroundMusic,
    private val showLoadingState: MutableState<Boolean>
) : FlowCollector<SourceGroupDownloadStatus> {
    override suspend fun emit(value: SourceGroupDownloadStatus) {
        // Skipped once the scope is cancelled, so late statuses neither touch the loading flag nor
        // start a preview.
        if (scope.isActive) {
            when (value) {
                // Progress updates are ignored; only the final status matters
                is SourceGroupDownloadStatus.Progress, is SourceGroupDownloadStatus.Done -> Unit
                is SourceGroupDownloadStatus.Error -> {
                    showLoadingState.value = false
                }
                is SourceGroupDownloadStatus.Complete -> {
                    showLoadingState.value = false
                    val mediaSourceInfo = bgm.toMediaSourceInfo(bgm.volumeValue(), false)
                    // A null source info skips playback, but the loading flag has already been
                    // cleared.
                    if (mediaSourceInfo != null) {
                        val bgmConfig =
                            MediaPlayTask(
                                "bgm-preview",
                                mutableListOf(mediaSourceInfo),
                                true,
                            )
                        GlobalAudioManager.playAudio(bgmConfig)
                    }
                }
            }
        }
    }
}
