/*
 * Cleanup for a DisposableEffect that cancels the loading job, then tears down the video player
 * held in state and releases global audio once the effect leaves composition.
 */
package com.zaldanor.android.picturexx.view.compose.sheet

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

import com.zaldanor.android.picturexx.manager.GlobalAudioManager

import kotlinx.coroutines.Job

class ActionExplainSheetDisposable1(
    private val loadJob: Job,
    private val videoPlayer: MutableState<ExoPlayer?>
) : DisposableEffectResult {
    override fun dispose() {
        loadJob.cancel()
        videoPlayer.value?.clearMediaItems()
        videoPlayer.value?.stop()
        videoPlayer.value?.release()
        // Set to null after release, so the state no longer holds a released player.
        videoPlayer.value = null
        // 清理音频资源
        GlobalAudioManager.releaseAudio()
    }
}
