/*
 * Drives the workout-complete screen. initData stores the analytics bundle, the action data and
 * three click callbacks, then publishes the training summary once through workoutFinishUiState.
 * The UI reports taps via sendEvent, which logs an analytics event, may notify the watch, sets the
 * flag the base class reads as needRemoveCapability, and runs the matching callback. initData must
 * run first, or events log with an empty bundle and call no-op callbacks.
 */
package com.zaldanor.android.picturexx.vm

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.picturexx.bean.DataWrapper
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.util.TryOnceMoreHelper
import kotlin.math.ceil

class WorkoutFinishViewModel : WearableBaseViewModel() {
    private var actionDataWrapper: DataWrapper.ActionDataWrapper? = null
    private var videoCommonBundle = logEventBundleOf()

    var workoutFinishUiState = MutableLiveData<WorkoutFinishUiState>()
    fun getActionDataWrapper(): DataWrapper.ActionDataWrapper? {
        return actionDataWrapper
    }

    private var onFinishClicked: () -> Unit = {}
    private var onTryOnceMoreClicked: () -> Unit = {}
    private var onMeasureHeartRateClicked: () -> Unit = {}
    /**
     * The base class reads this through needRemoveCapability. Only the try-once-more path sets it
     * to false, and the finish path sets it back to true.
     */
    private var shouldRemoveCapability = true

    override val needRemoveCapability: Boolean
        get() = shouldRemoveCapability

    fun initData(
        videoCommonBundle: Bundle,
        actionDataWrapper: DataWrapper.ActionDataWrapper?,
        onFinishClicked: () -> Unit,
        onTryOnceMoreClicked: () -> Unit,
        onMeasureHeartRateClicked: () -> Unit
    ) {
        initWearable()
        this.actionDataWrapper = actionDataWrapper
        this.videoCommonBundle = videoCommonBundle
        workoutFinishUiState.value = genTrainingResult()
        this.onFinishClicked = onFinishClicked
        this.onTryOnceMoreClicked = onTryOnceMoreClicked
        this.onMeasureHeartRateClicked = onMeasureHeartRateClicked
    }

    private fun genTrainingResult(): WorkoutFinishUiState.WellDoneTrainResult {
        val (exerciseCount, kcal, totalDurationInMs, showTryOnceMore) = TryOnceMoreHelper.getTrainingRecordResult()
        // Duration is rounded up to whole minutes, so 90000 ms gives 1.5 and is shown as 2.
        val time = kotlin.math.ceil(totalDurationInMs / 1000 / 60).toInt()
        // Calories are also rounded up, so 12.3 kcal becomes 13.
        return WorkoutFinishUiState.WellDoneTrainResult(exerciseCount, kotlin.math.ceil(kcal).toLong(), time, showTryOnceMore)
    }

    fun sendEvent(event: WorkoutFinishUiEvent) {
        handleUiEvent(event)
    }

    private fun handleUiEvent(event: WorkoutFinishUiEvent) {
        if (event == WorkoutFinishUiEvent.WellDoneScreenShowed) {
            "planplay_welldone_exposure".send(videoCommonBundle)
        } else if (event == WorkoutFinishUiEvent.WellDoneFinishClicked) {
            "planplay_welldonefinish_click".send(videoCommonBundle)
            shouldRemoveCapability = true
            // 同步到手表
            sendWatchEvent("WellDoneFinishClicked")
            onFinishClicked.invoke()
        } else if (event == WorkoutFinishUiEvent.TryOnceMoreClicked) {
            "planplay_trymore_click".send()
            // 不需要消费节点
            shouldRemoveCapability = false
            // 同步到手表
            sendWatchEvent("WellDoneFinishClicked")
            // The watch gets the same message as for the finish tap. Only the flag and the
            // callback differ.
            onTryOnceMoreClicked.invoke()
        } else if (event == WorkoutFinishUiEvent.MeasureHeartRateClicked) {
            "planplay_measureheartrate_click".send()
            // Heart-rate taps leave shouldRemoveCapability unchanged and send no watch message.
            onMeasureHeartRateClicked.invoke()
        } else if (event == WorkoutFinishUiEvent.WellDoneScreenDismissed) {
        }
    }

}
