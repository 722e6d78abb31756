/*
 * Shows a bottom sheet that explains one workout action: a looping preview video, a step-audio
 * play/pause button and the action's text sections. ActionExplainSheet keeps the player, the
 * video's aspect ratio and the step-audio PlayState in remembered state. One DisposableEffect
 * launches loadJob to load the media, and a second one watches the lifecycle to pause and resume
 * playback. playVideoAndStepAudio downloads the video and the step audio as one group. Once the
 * group completes successfully, it hands over the video and starts the audio through
 * playStepAudio, which reports PLAYING, then COMPLETE or NONE. toggleStepAudio moves between those
 * states on taps, and createPlayer builds the looping ExoPlayer.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.zaldanor.android.picturexx.view.compose.sheet

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.bean.DataWrapper
import com.zaldanor.android.picturexx.bean.DownloadGroupInfo
import com.zaldanor.android.picturexx.bean.MediaPlayTask
import com.zaldanor.android.picturexx.bean.MediaSourceInfo
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.manager.DownloadManager
import com.zaldanor.android.picturexx.manager.GlobalAudioManager
import com.zaldanor.android.picturexx.player.LftRenderersFactory
import com.zaldanor.android.picturexx.util.SourceGroupDownloadStatus
import com.zaldanor.android.picturexx.view.compose.nav.LocalOrientationLand
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.theme.CFF524344
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF8F7
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Explains one action of the plan (the action at [detailIndex] of [wrapper]): its preview video
 * loops at the top while its step audio plays once, followed by the action's steps, benefits and
 * common mistakes. Hiding the sheet calls [onDismiss] once the hide animation is over.
 */
@Composable
fun ActionExplainSheet(
    wrapper: DataWrapper.ActionDataWrapper,
    detailIndex: Int,
    onDismiss: () -> Unit
) {
    // skipPartiallyExpanded makes the sheet open fully expanded, with no half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    // A rotation changes orientation, which is a key of the media effect below, so the preview for
    // the new orientation is loaded again.
    val isLand by LocalOrientationLand.current
    val orientation = if (isLand) Configuration.ORIENTATION_LANDSCAPE else Configuration.ORIENTATION_PORTRAIT
    // This stays null until the media is ready, and the video box stays black and empty until
    // then.
    val videoPlayer = remember { mutableStateOf<ExoPlayer?>(null) }
    // Width over height of the video; 16:9 until the video size is known.
    val ratio = remember { mutableFloatStateOf(16f / 9f) }
    // Starts at NONE. It changes only through the audio callbacks, the ON_PAUSE observer and
    // toggle taps.
    val audioPlaying = remember { mutableStateOf(PlayState.NONE) }

    // Loads and plays the action's video and step audio; leaving the sheet (or another action or
    // orientation) cancels the load and releases the player and the audio.
    DisposableEffect(wrapper, detailIndex, orientation) {
        // The load runs in the composition's coroutine scope, so it does not outlive the sheet's
        // composition either.
        val job = scope.launch {
            loadJob(wrapper, detailIndex, orientation, videoPlayer, ratio, audioPlaying)
        }
        // A DisposableEffect block has to end with a DisposableEffectResult, and this call
        // supplies it, using the job and the player.
        ActionExplainSheetDisposable1(job, videoPlayer)
    }

    // Pauses the video and the step audio in the background and resumes them in the foreground.
    val lifecycleOwner = LocalLifecycleOwner.current
    // This effect is keyed on the lifecycle owner, so the observer follows a new owner if the
    // owner changes.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> {
                    videoPlayer.value?.pause()
                    // Only PLAYING audio is paused and marked PAUSE. ON_RESUME restarts the video
                    // but not the audio, which is resumed by tapping the button.
                    if (audioPlaying.value == PlayState.PLAYING) {
                        GlobalAudioManager.pauseAudio()
                        audioPlaying.value = PlayState.PAUSE
                    }
                }

                Lifecycle.Event.ON_RESUME -> {
                    // Before the player exists, the null check skips this call.
                    videoPlayer.value?.play()
                }

                else -> {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        ActionExplainSheetDisposable2(lifecycleOwner, observer)
    }

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = Color.CFFFFF8F7,
        contentColor = Color.CFFFFF8F7,
        shape = RoundedCornerShape(topStart = 20.w, topEnd = 20.w),
    ) {
        // The content scrolls so long step lists fit, and navigationBarsPadding keeps the last
        // section above the navigation bar.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .navigationBarsPadding()
                .padding(horizontal = 20.w)
                .padding(bottom = 20.w),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The box follows ratio. For example, a ratio of 0.5625, as for a 1080x1920 video,
            // makes the box taller than it is wide.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(ratio.floatValue)
                    .clip(RoundedCornerShape(16.w))
                    .background(Color.Black),
                contentAlignment = Alignment.Center
            ) {
                // The PlayerView is created only once a player exists. update sets the current
                // player on each recomposition, so a new ExoPlayer in videoPlayer reaches the
                // existing view.
                videoPlayer.value?.let { player ->
                    AndroidView(
                        factory = { context ->
                            PlayerView(context).apply {
                                // There are no on-screen controls. RESIZE_MODE_FIT fits the whole
                                // video inside the box, and keeping content on reset holds the
                                // last frame instead of blanking it.
                                useController = false
                                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                                setKeepContentOnPlayerReset(true)
                                setShutterBackgroundColor(Color.Black.toArgb())
                                this.player = player
                            }
                        },
                        modifier = Modifier.fillMaxWidth(),
                        update = { view ->
                            view.player = player
                        }
                    )
                }
            }
            Row(
                modifier = Modifier
                    .padding(top = 16.w)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                PoppinsText(
                    text = wrapper.getActionName(detailIndex),
                    modifier = Modifier.weight(1f),
                    color = Color.CFF201A1A,
                    fontSize = 22.fs,
                    fontWeight = FontWeight.W600,
                )
                // The button appears only for states whose showIcon() is true. Its image shows
                // pause while PLAYING and play in every other state.
                if (audioPlaying.value.showIcon()) {
                    IconButton(
                        onClick = {
                            toggleStepAudio(wrapper, detailIndex, audioPlaying)
                        },
                        modifier = Modifier.size(48.w)
                    ) {
                        Image(
                            painter = if (audioPlaying.value == PlayState.PLAYING) {
                                R.drawable.icon_workout_video_play_pause.pr
                            } else {
                                R.drawable.icon_workout_video_play_play.pr
                            },
                            contentDescription = "",
                            modifier = Modifier.size(24.w)
                        )
                    }
                }
            }
            // Steps are numbered, while benefits and common mistakes are bulleted.
            ExplainSection(R.string.lft_action_steps.sr, wrapper.getActionSteps(detailIndex), numbered = true)
            ExplainSection(R.string.lft_benefits.sr, wrapper.getActionBenefits(detailIndex), numbered = false)
            ExplainSection(R.string.lft_common_mistakes.sr, wrapper.getActionCommonMistakes(detailIndex), numbered = false)
        }
    }
}

/** A titled list of the action's texts; nothing is drawn for an empty list. */
@Composable
private fun ExplainSection(title: String, items: List<String>, numbered: Boolean) {
    if (items.isEmpty()) return
    PoppinsText(
        text = title,
        modifier = Modifier.padding(top = 20.w),
        color = Color.CFF201A1A,
        fontSize = 18.fs,
        fontWeight = FontWeight.W600,
    )
    // For example, with the items "Sit tall" and "Breathe", a numbered list shows "1. Sit tall"
    // and "2. Breathe", and a bulleted one shows "• Sit tall".
    items.forEachIndexed { index, item ->
        PoppinsText(
            text = if (numbered) "${index + 1}. $item" else "• $item",
            modifier = Modifier.padding(top = 8.w),
            color = Color.CFF524344,
            fontSize = 16.fs,
            fontWeight = FontWeight.W400,
        )
    }
}

/**
 * Pauses playing step audio, resumes paused audio, and plays it again from the start once it has
 * completed.
 */
private fun toggleStepAudio(
    wrapper: DataWrapper.ActionDataWrapper,
    index: Int,
    audioPlaying: androidx.compose.runtime.MutableState<PlayState>
) {
    // The when covers every PlayState, and a tap in the NONE state does nothing.
    when (audioPlaying.value) {
        PlayState.PLAYING -> {
            GlobalAudioManager.pauseAudio()
            audioPlaying.value = PlayState.PAUSE
        }

        PlayState.PAUSE -> {
            GlobalAudioManager.resumeAudio()
            audioPlaying.value = PlayState.PLAYING
        }

        // After completion, the step audio is built again from its download info and played from
        // the start. A null info or source leaves the state at COMPLETE.
        PlayState.COMPLETE -> {
            wrapper.getActionStepAudioDownloadInfo(index)?.toMediaSourceInfo()?.let { audio ->
                playStepAudio(audio) { audioPlaying.value = it }
            }
        }

        PlayState.NONE -> {}
    }
}

private fun playStepAudio(audio: MediaSourceInfo, onPlayState: (PlayState) -> Unit) {
    // PLAYING is reported before playAudio is called, so the button switches at once. The later
    // callbacks report COMPLETE on completion or NONE on error.
    onPlayState(PlayState.PLAYING)
    GlobalAudioManager.playAudio(
        MediaPlayTask(
            "action_explain_step_audio",
            listOf(audio),
            false,
            onComplete = { onPlayState(PlayState.COMPLETE) },
            onError = { onPlayState(PlayState.NONE) }
        )
    )
}

/**
 * Downloads the preview video of the action at [index] for [orientation] together with its step
 * audio, then, on the main thread, hands the video to [onVideoReady] and starts the step audio,
 * reporting its state through [onAudioState]. Without step audio the icon stays hidden.
 */
internal suspend fun playVideoAndStepAudio(
    wrapper: DataWrapper.ActionDataWrapper,
    index: Int,
    orientation: Int,
    onVideoReady: (MediaSourceInfo) -> Unit,
    onAudioState: (PlayState) -> Unit
) {
    // With no preview video for this index and orientation, the load ends with nothing shown.
    // Missing step audio only drops the audio from the group.
    val videoInfo = wrapper.getPreviewVideoDownloadInfo(index, orientation) ?: return
    val audioInfo = wrapper.getActionStepAudioDownloadInfo(index)
    // For example, index 2 with both files gives the group "action_explain_2" with two items.
    // Without audio, listOfNotNull leaves one.
    val downloadGroup = DownloadGroupInfo(
        "action_explain_$index",
        listOfNotNull(videoInfo, audioInfo)
    )
    // The download status is collected on the IO dispatcher, and each successful Complete switches
    // to Main, so the video callback and playStepAudio run on the main thread.
    withContext(Dispatchers.IO) {
        // Other statuses and an unsuccessful Complete are ignored, so a failed download leaves the
        // video box empty and plays no audio.
        DownloadManager.loadAllResources(downloadGroup).collect { status ->
            if (status is SourceGroupDownloadStatus.Complete && status.success) {
                withContext(Dispatchers.Main) {
                    // needRepeat = true is passed for the video only, while the audio source keeps
                    // its default.
                    videoInfo.toMediaSourceInfo(needRepeat = true)?.let(onVideoReady)
                    audioInfo?.toMediaSourceInfo()?.let { audio ->
                        playStepAudio(audio, onAudioState)
                    }
                }
            }
        }
    }
}

/**
 * A muted, looping player for the explain video. The renderers are capped at [videoSize] so the
 * decoder is picked for the real video size.
 */
internal fun createPlayer(videoSize: IntSize): ExoPlayer {
    val context = AppContext.peekContext()
    return ExoPlayer.Builder(context)
        .setMediaSourceFactory(DefaultMediaSourceFactory(DefaultDataSource.Factory(context)))
        .setRenderersFactory(LftRenderersFactory(context, videoSize))
        .build()
        .apply {
            // The player loops forever and starts as soon as it is ready. Nothing plays until a
            // media item is set on it, and the caller owns the returned player and must release
            // it.
            repeatMode = Player.REPEAT_MODE_ALL
            playWhenReady = true
            prepare()
        }
}
