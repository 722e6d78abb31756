package com.zaldanor.android.picturexx.view.compose.workout.video.subview

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.picturexx.bean.ActionColorConfig
import com.zaldanor.android.picturexx.bean.MediaSourceInfo
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.vm.WorkoutPlayUiEvent
import com.zaldanor.android.picturexx.vm.WorkoutVideoViewModel
import kotlin.ranges.coerceAtLeast

private fun readShownFlag(state: MutableState<Boolean>): Boolean = state.value

private fun readMediaSourceInfo(state: MutableState<MediaSourceInfo>): MediaSourceInfo = state.value

private fun readString(state: MutableState<String>): String = state.value

private fun readLifecycleEvent(state: MutableState<Lifecycle.Event>): Lifecycle.Event = state.value

private fun readPendingFlag(state: MutableState<Boolean>): Boolean = state.value

private fun writePendingFlag(state: MutableState<Boolean>, value: Boolean) { state.value = value }

private inline fun readFinished(state: MutableState<Boolean>): Boolean = state.value

private inline fun writeFinished(state: MutableState<Boolean>, value: Boolean) { state.value = value }

private fun completeGetReady(model: WorkoutVideoViewModel, finished: MutableState<Boolean>) {
    // Guards against sending GetReadyCountDownDone twice: once finished is true, later calls, such
    // as a second skip tap, do nothing.
    if (!readFinished(finished)) {
        writeFinished(finished, true)
        model.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.GetReadyCountDownDone)
    }
}

@Composable
private fun observeLifecycleEffect(
    lifecycleOwner: androidx.lifecycle.LifecycleOwner,
    lifecycleState: MutableState<Lifecycle.Event>,
) {
    // Keyed on the owner, so a new owner removes the old observer before adding a new one.
    // Disposal also stops writes into lifecycleState.
    DisposableEffect(lifecycleOwner) {
        val callback = androidx.lifecycle.LifecycleEventObserver { _, event ->
            writeLifecycleEvent(lifecycleState, event)
        }
        lifecycleOwner.lifecycle.addObserver(callback)
        onDispose { lifecycleOwner.lifecycle.removeObserver(callback) }
    }
}

@Composable
private fun getReadyContent(
    progress: MutableLongState,
    skipEnabled: Boolean,
    model: WorkoutVideoViewModel,
    finished: MutableState<Boolean>,
    restDescState: MutableState<String>,
    actionColorConfig: State<ActionColorConfig>,
    skipEnabledState: State<Boolean>,
) {
    // Rebuilt only when model or progress change, so GetReadyInfoView gets the same lambda across
    // recompositions.
    val toggleGuidance = remember(model, progress) {
        { enabled: Boolean -> onGuidanceToggle(model, progress, enabled) }
    }
    val triggerSkip = remember(model, finished) {
        {
            // The click is logged on every tap, even when the countdown has already finished and
            // completeGetReady does nothing.
            send("planplay_skip_click", model.getCommonBundle())
            completeGetReady(model, finished)
        }
    }
    GetReadyInfoView(
        Modifier.fillMaxSize(),
        true,
        progress,
        readString(restDescState),
        readActionColorConfig(actionColorConfig),
        skipEnabled,
        readSkipEnabled(skipEnabledState),
        toggleGuidance,
        triggerSkip,
    )
}

// Shifts the countdown by the audio delta, never below the rest audio length plus one second.
private fun onGuidanceToggle(
    model: WorkoutVideoViewModel,
    progress: MutableLongState,
    enabled: Boolean
) {
    send("planplay_guidance_click", logEventBundleOf("status" to if (enabled) "on" else "off"))
    val delta = model.toggleGuidanceAudio(enabled, progress.longValue)
    // A zero delta leaves progress untouched. Otherwise, with progress 5000, delta -6000 and 3000
    // of rest audio, progress becomes max(-1000, 4000) = 4000.
    if (delta != 0L) {
        progress.longValue = (progress.longValue + delta)
            .coerceAtLeast(model.getRestAudioTotalDuration() + 1000L)
    }
}

private fun onGuidanceToggleSecond(
    model: WorkoutVideoViewModel,
    progress: MutableLongState,
    enabled: Boolean
) {
    send("planplay_guidance_click", logEventBundleOf("status" to if (enabled) "on" else "off"))
    val delta = model.toggleGuidanceAudio(enabled, progress.longValue)
    // Same clamp as onGuidanceToggle: the result is never below the rest audio length plus 1000.
    if (delta != 0L) {
        progress.longValue = (progress.longValue + delta)
            .coerceAtLeast(model.getRestAudioTotalDuration() + 1000L)
    }
}
