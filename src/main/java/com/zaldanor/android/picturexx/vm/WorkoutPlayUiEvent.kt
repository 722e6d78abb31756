/*
 * Defines the events that drive workout playback: the preparation animation, moving between
 * videos, download errors, like and dislike feedback, background music and rest-time sheets,
 * orientation and foreground changes, and the events listed after the watch marker. The watchEvent
 * method turns a subset of these events into string names. The watchEventToUiEvent method in the
 * companion turns such names back into events, so those events can travel as plain strings. Cases
 * that carry data are data classes; the rest are data objects, so they compare equal and print by
 * name.
 */
package com.zaldanor.android.picturexx.vm

import android.app.Activity
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.bean.DownloadSourceInfo

/**
 * Being sealed, every subtype lives in this file. However, both mapping functions end in else, so
 * a new subtype silently maps to null rather than failing to compile.
 */
sealed class WorkoutPlayUiEvent {

    data object PrepareAnimationStart : WorkoutPlayUiEvent()

    data object PrepareAnimationDone : WorkoutPlayUiEvent()

    data object PrepareAnimationSkip : WorkoutPlayUiEvent()

    data object PlayNextVideo : WorkoutPlayUiEvent()

    data object PlayPreviousVideo : WorkoutPlayUiEvent()

    data object DownloadErrorTryAgain : WorkoutPlayUiEvent()

    data object DownloadErrorFinishWorkout : WorkoutPlayUiEvent()

    data object VideoPlayingPauseOrResume : WorkoutPlayUiEvent()

    /**
     * Carries whatever Int the sender supplies; no range is checked here.
     */
    data class VideoPlayingVideoPlayError(val errorCode: Int) : WorkoutPlayUiEvent()

    data object VideoPlayingSnackbarDismissed : WorkoutPlayUiEvent()

    /**
     * Carries the source to fetch next. The Complete and Error events that follow report the
     * outcome without repeating it.
     */
    data class VideoPlayingDownloadNextResource(val needDownloadNextResource: DownloadSourceInfo) :
        WorkoutPlayUiEvent()

    data object VideoPlayingDownloadNextResourceComplete : WorkoutPlayUiEvent()

    data object VideoPlayingDownloadNextResourceError : WorkoutPlayUiEvent()

    data object VideoPlayingLastThreeSeconds : WorkoutPlayUiEvent()

    data object VideoPlayingBackToPrevious : WorkoutPlayUiEvent()

    data object VideoPlayingLoadOriginalResource : WorkoutPlayUiEvent()

    data object VideoPlayingDislikeClicked : WorkoutPlayUiEvent()

    data object VideoPlayingDislikeCloseClicked : WorkoutPlayUiEvent()

    data class VideoPlayingDislikeReasonClicked(val reason: String) : WorkoutPlayUiEvent()

    data object VideoPlayingDislikeFeedbackDone : WorkoutPlayUiEvent()

    data object VideoPlayingLikeClicked : WorkoutPlayUiEvent()

    data object VideoPlayingCloseClicked : WorkoutPlayUiEvent()

    data object VideoBgmSettingClicked : WorkoutPlayUiEvent()

    data class VideoBgmSettingSheetDismissed(
        val bgmEnabled: Boolean,
        val bgmChanged: Boolean
    ) : WorkoutPlayUiEvent()

    data object GetReadyPlay321GoAudio : WorkoutPlayUiEvent()

    data object VideoPlayingHorizontalVideoClicked : WorkoutPlayUiEvent()

    data object VideoPlayingHorizontalActionDismissTimeOut : WorkoutPlayUiEvent()

    data object WorkoutPlayBackground : WorkoutPlayUiEvent()

    data object WorkoutPlayForeground : WorkoutPlayUiEvent()

    /**
     * Because resumePlay defaults to true, a sender that passes only uiOrientation asks for
     * playback to resume.
     */
    data class WorkoutPlayOrientation(
        val uiOrientation: Int,
        val resumePlay: Boolean = true
    ) : WorkoutPlayUiEvent()

    data class ShowRestTimeConfigSheet(val isFromSkip: Boolean) : WorkoutPlayUiEvent()

    data class RestTimeConfigSheetCloseClicked(val hasChanged: Boolean) : WorkoutPlayUiEvent()

    data object RestTimeAfterChangeSheetCloseClicked : WorkoutPlayUiEvent()


    data object VideoFinishKeepClicked : WorkoutPlayUiEvent()

    /**
     * May be null. When it is rebuilt from a watch name, it holds AppContext.peekContext() cast
     * with as?, which gives null whenever that context is not an Activity.
     */
    data class VideoFinishExitClicked(val activity: Activity?) : WorkoutPlayUiEvent()


    /// watch
    data object PreviousVideoClicked : WorkoutPlayUiEvent()

    data object NextVideoClicked : WorkoutPlayUiEvent()

    data object GetReadyCountDownDone : WorkoutPlayUiEvent()

    data object ShowGetReadyView : WorkoutPlayUiEvent()

    data object ShowRestCountDownView : WorkoutPlayUiEvent()

    data object RestCountDownDone : WorkoutPlayUiEvent()

    data object PrepareCountDownDone: WorkoutPlayUiEvent()

    data object RestAddTimeClicked : WorkoutPlayUiEvent()

    data object UpdateWorkoutStatusInfo: WorkoutPlayUiEvent()

    data object WatchLogEvent: WorkoutPlayUiEvent()


    /**
     * Each name equals the case's class name, and only these ten cases have one; every other event
     * gives null. The Activity inside VideoFinishExitClicked is dropped, so a round trip yields
     * that event with whatever Activity is current on the decoding side. For example,
     * NextVideoClicked gives "NextVideoClicked", which decodes back to an equal NextVideoClicked.
     */
    fun watchEvent(): String? {
        return when (this) {
            is PreviousVideoClicked -> "PreviousVideoClicked"
            is NextVideoClicked -> "NextVideoClicked"
            is VideoFinishExitClicked -> "VideoFinishExitClicked"
            is GetReadyCountDownDone -> "GetReadyCountDownDone"
            is ShowGetReadyView -> "ShowGetReadyView"
            is ShowRestCountDownView -> "ShowRestCountDownView"
            is RestCountDownDone -> "RestCountDownDone"
            is PrepareCountDownDone -> "PrepareCountDownDone"
            is UpdateWorkoutStatusInfo -> "UpdateWorkoutStatusInfo"
            is RestAddTimeClicked -> "RestAddTimeClicked"
            else -> null
        }
    }

    companion object {
        /**
         * Unknown names give null. This table does not match watchEvent exactly: WatchLogEvent and
         * VideoPlayingPauseOrResume are decoded here but never encoded.
         */
        fun watchEventToUiEvent(event: String): WorkoutPlayUiEvent? {
            // Matching is exact and case-sensitive, so "nextVideoClicked" gives null. Each call
            // that decodes "VideoFinishExitClicked" builds a fresh instance.
            return when (event) {
                "PreviousVideoClicked" -> PreviousVideoClicked
                "NextVideoClicked" -> NextVideoClicked
                "VideoFinishExitClicked" -> VideoFinishExitClicked(AppContext.peekContext() as? Activity)
                "GetReadyCountDownDone" -> GetReadyCountDownDone
                "UpdateWorkoutStatusInfo" -> UpdateWorkoutStatusInfo
                "ShowGetReadyView" -> ShowGetReadyView
                "ShowRestCountDownView" -> ShowRestCountDownView
                "RestCountDownDone" -> RestCountDownDone
                "PrepareCountDownDone" -> PrepareCountDownDone
                "RestAddTimeClicked" -> RestAddTimeClicked
                "WatchLogEvent" -> WatchLogEvent
                "VideoPlayingPauseOrResume" -> VideoPlayingPauseOrResume
                else -> null
            }
        }
    }
}
