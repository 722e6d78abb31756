package com.zaldanor.android.picturexx.view.compose.workout.video.subview

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.zaldanor.android.compose.modifier.noEffectClickable
import com.zaldanor.android.picturexx.bean.ActionColorConfig
import com.zaldanor.android.picturexx.manager.MediaDurationCalculator
import com.zaldanor.android.picturexx.view.compose.nav.localOrientationLand
import com.zaldanor.android.picturexx.vm.WorkoutPlayUiEvent
import com.zaldanor.android.picturexx.vm.WorkoutVideoViewModel
import kotlinx.coroutines.delay

@Composable
fun InsertGetReadyView(model: WorkoutVideoViewModel) {
    val isLand by localOrientationLand.current
    val configuration = LocalConfiguration.current
    // Fall back to the composition's landscape flag when the configuration orientation is undefined
    val orientation = when (configuration.orientation) {
        Configuration.ORIENTATION_PORTRAIT, Configuration.ORIENTATION_LANDSCAPE -> configuration.orientation
        else -> if (isLand) Configuration.ORIENTATION_LANDSCAPE else Configuration.ORIENTATION_PORTRAIT
    }
    // Rotating recomputes the base and also resets the countdown and the media source.
    val baseGetReadyMillis = remember(orientation) { model.getGetReadyBaseDurationMillis(orientation) }
    val readyMillis = remember(orientation) { mutableLongStateOf(baseGetReadyMillis) }
    val mediaSourceInfo = remember(orientation) {
        mutableStateOf(model.getCurGetReadyVideoMediaSourceInfo(orientation))
    }
    // Read once and not updated if the model's name changes later.
    val curVideoName = remember { mutableStateOf(model.curVideoName) }
    // Starts at ON_CREATE so nothing counts down until the observer reports ON_RESUME. A newly
    // added observer receives the events up to the current state.
    val lifecycleEvent = remember { mutableStateOf(Lifecycle.Event.ON_CREATE) }
    val hasPlayed321GoAudio = remember { mutableStateOf(false) }
    val guidanceAudioEnabled by model.guidanceAudioEnabled.observeAsState(true)
    val supportsGuidance = model.supportsGuidance
    val completeGetReadyOnVideoEnded = model.completeGetReadyOnVideoEnded
    val workoutVideoVolume = model.workoutVideoVolume
    val actionColorConfig by model.actionColorConfig.observeAsState(ActionColorConfig.empty)
    // Keyed on the media path so a new get-ready video gets a fresh flag. The countdown, the
    // video-end callback and the finish button all pass this same flag to completeGetReady.
    val hasCompletedGetReadyOnVideoEnded = remember(mediaSourceInfo.value?.path) { mutableStateOf(false) }
    val owner = LocalLifecycleOwner.current
    DisposableEffect(owner) {
        val observer = LifecycleEventObserver { _, event -> lifecycleEvent.value = event }
        owner.lifecycle.addObserver(observer)
        onDispose { owner.lifecycle.removeObserver(observer) }
    }
    LaunchedEffect(mediaSourceInfo.value?.path, completeGetReadyOnVideoEnded, supportsGuidance, guidanceAudioEnabled) {
        // Reset to the base first, because every restart of this effect would otherwise add the
        // guidance duration again.
        readyMillis.longValue = baseGetReadyMillis
        if (supportsGuidance && guidanceAudioEnabled) {
            val guidanceDuration = model.currentActionStepAudioDuration
            when {
                // A known step-audio duration is used first. Otherwise it is measured from the
                // media source, and if that is also not positive only the base applies.
                guidanceDuration > 0L -> readyMillis.longValue = baseGetReadyMillis + guidanceDuration
                else -> model.currentActionStepAudioMediaSourceInfo?.let {
                    val audioDuration = MediaDurationCalculator.getDuration(it)
                    if (audioDuration > 0L) {
                        readyMillis.longValue = baseGetReadyMillis + audioDuration
                    }
                }
            }
        }
        // A countdown that is zero or negative completes after this delay without entering the
        // loop.
        delay(500L)
        if (readyMillis.longValue <= 0L) {
            completeGetReady(model, hasCompletedGetReadyOnVideoEnded)
            return@LaunchedEffect
        }
        // The first decrement therefore lands about 600 ms after the effect starts.
        delay(100L)
        while (true) {
            // The countdown only runs while the lifecycle is ON_RESUME. When paused the loop keeps
            // polling every 100 ms without losing time, and coerceAtLeast keeps the value from
            // going below zero.
            if (lifecycleEvent.value == Lifecycle.Event.ON_RESUME && readyMillis.longValue > 0L) {
                readyMillis.longValue =
                    (readyMillis.longValue - 100L).coerceAtLeast(0L)
            }

            // The 3-2-1-Go cue is sent once per composition, when the remaining time enters the
            // rest-audio window. For example, a 5000 ms base plus 3000 ms of guidance gives 8000
            // ms, and with a 3000 ms window the cue fires after about 50 ticks. It is never sent
            // at zero.
            if (readyMillis.longValue <= model.restAudioTotalDuration &&
                readyMillis.longValue > 0L &&
                !hasPlayed321GoAudio.value
            ) {
                hasPlayed321GoAudio.value = true
                model.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.GetReadyPlay321GoAudio)
            }

            if (readyMillis.longValue <= 0L) {
                completeGetReady(model, hasCompletedGetReadyOnVideoEnded)
                break
            }
            delay(100L)
        }
    }
    val rootModifier = if (isLand) {
        Modifier
            .fillMaxHeight()
            .fillMaxWidth()
            .noEffectClickable {
            }
    } else {
        Modifier
            .fillMaxSize()
            .background(actionColorConfig.getReadyPageBgColor)
            .noEffectClickable {
            }
    }
    Box(
        modifier = rootModifier,
        contentAlignment = Alignment.TopStart
    ) {
        mediaSourceInfo.value?.let { presentedMedia ->
            WorkoutVideoPlayerView(
                playerId = isLand,
                mediaSourceInfo = presentedMedia,
                volume = workoutVideoVolume,
                actionColorConfig = actionColorConfig,
                onVideoEnded = remember(
                    completeGetReadyOnVideoEnded,
                    hasCompletedGetReadyOnVideoEnded,
                    model
                ) {
                    {
                        // The video end finishes get-ready only when the model asks for that.
                        if (completeGetReadyOnVideoEnded) {
                            completeGetReady(model, hasCompletedGetReadyOnVideoEnded)
                        }
                    }
                },
                topOverlayContent = if (isLand) {
                    {
                        GetReadyInfoView(
                            modifier = Modifier.fillMaxSize(),
                            isLand = true,
                            readyMillis = readyMillis,
                            curVideoName = curVideoName.value,
                            actionColorConfig = actionColorConfig,
                            supportsGuidance = supportsGuidance,
                            guidanceAudioEnabled = guidanceAudioEnabled,
                            onGuidanceAudioEnabledChange = { enabled -> model.setInsertGetReady(enabled, readyMillis) },
                            onFinish = {
                                completeGetReady(model, hasCompletedGetReadyOnVideoEnded)
                            }
                        )
                    }
                } else {
                    null
                }
            )
            // In portrait the info view is drawn after the player, so it stacks above it. In
            // landscape the player hosts it as an overlay.
            if (!isLand) {
                GetReadyInfoView(
                    modifier = Modifier.fillMaxSize(),
                    isLand = false,
                    readyMillis = readyMillis,
                    curVideoName = curVideoName.value,
                    actionColorConfig = actionColorConfig,
                    supportsGuidance = supportsGuidance,
                    guidanceAudioEnabled = guidanceAudioEnabled,
                    onGuidanceAudioEnabledChange = { enabled -> model.setInsertGetReady(enabled, readyMillis) },
                    onFinish = remember(hasCompletedGetReadyOnVideoEnded, model) {
                        {
                            completeGetReady(model, hasCompletedGetReadyOnVideoEnded)
                        }
                    }
                )
            }
        }
    }
}
