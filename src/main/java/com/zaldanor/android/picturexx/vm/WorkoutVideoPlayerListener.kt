/*
 * Reacts to ExoPlayer callbacks for a sequence of workout videos by moving the view model's
 * playing index, updating its UI state and events, and sending analytics events. When a video
 * ends, it advances, shows a rest or get-ready view, loops back in debug mode, or exits. Errors
 * are tracked per index through hasRetryErrorIndex. The first failure on an index asks the UI to
 * retry, and a repeated one posts a failed playing state. Reaching STATE_READY on a different
 * index clears that marker. Play and pause changes refresh the playing state, the watch status map
 * and the progress ticker.
 */
package com.zaldanor.android.picturexx.vm

import android.content.res.Configuration
import android.util.Log
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.picturexx.ext.getAvailableInfo
import com.zaldanor.android.picturexx.ext.getCodecInfoList
import com.zaldanor.android.picturexx.ext.safeSubString
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.manager.AbtestManager
import com.zaldanor.android.picturexx.util.LazyFitUtil
import com.zaldanor.android.picturexx.util.PersistData
import com.zaldanor.android.picturexx.view.compose.widget.LftExoPlayerListener
import com.zaldanor.utils.stability.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlin.math.floor

class WorkoutVideoPlayerListener(
    val player: ExoPlayer,
    val model: WorkoutVideoViewModel,
    val scope: CoroutineScope
) : LftExoPlayerListener(scope = scope) {

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
        super.onSurfaceSizeChanged(width, height)
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        super.onVideoSizeChanged(videoSize)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        LogUtils.e("lftVideoTest videoListener onPlaybackStateChanged: $playbackState")
        // This acts only on a real end: at least one item is loaded and the position has reached
        // the duration. An ENDED state reported before the position reaches the duration falls
        // through untouched.
        if (playbackState == Player.STATE_ENDED && player.mediaItemCount > 0 && player.currentPosition >= player.duration) {
            if (model.hasNextMediaItem()) {
                // Walking mode advances straight to the next video with no rest or get-ready step.
                // The index is incremented and playback paused before the event is sent.
                if (model.isWalking) {
                    model.playingIndexPlusOne()
                    model.pauseVideo()
                    model.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.PlayNextVideo)
                } else if (model.needRest) {
                    // Unlike the other two branches, the rest branch neither moves the index nor
                    // pauses here.
                    model.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.ShowRestCountDownView)
                } else {
                    model.playingIndexPlusOne()
                    model.pauseVideo()
                    model.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.ShowGetReadyView)
                }
            } else {
                // In debug mode the sequence loops after the last item. The index is set to -1
                // with isGoPrevious raised, and the colour config is reloaded for that index.
                if (model.isDebug) {
                    model.curPlayingVideoIndex = -1
                    model.isGoPrevious = true
                    model.actionColorConfig.value =
                        model.actionDataWrapper.getActionColorConfig(model.curPlayingVideoIndex)
                    if (model.needRest) {
                        model.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.ShowRestCountDownView)
                    } else {
                        model.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.ShowGetReadyView)
                    }
                } else {
                    // Outside debug mode, finishing the last item sends the exit event with a null
                    // argument.
                    model.sendWorkoutPlayUiEvent(
                        WorkoutPlayUiEvent.VideoFinishExitClicked(null)
                    )
                }
            }
        }
        if (playbackState == Player.STATE_READY) {
            // A ready state on an index other than the one that last failed resets the marker to
            // -1. A later failure there then counts as a first failure again. A ready state on the
            // same index keeps the marker.
            if (model.curPlayingVideoIndex != model.hasRetryErrorIndex) {
                model.hasRetryErrorIndex = -1
            }
            "lft_videoreadyinfo_show".send(logEventBundleOf(
                    "integer1" to model.curPlayingVideoIndex,
                    "integer2" to (model.getAction(model.curPlayingVideoIndex)?.actionId?.toInt()
                        ?: 0),
                    "string3" to (try {
                        // Any exception while looking up the name is caught and an empty string is
                        // logged instead, so the ready event is still sent.
                        model.getActionVideoName(model.curPlayingVideoIndex)
                    } catch (e: Exception) {
                        if (AppContext.isDebugMode()) {
                            LogUtils.e(Log.getStackTraceString(e))
                        }
                        ""
                    } ?: ""),
                    "content" to player.getCodecInfoList()
                        .joinToString(",") {
                            it.getAvailableInfo()
                        },
                    "keywords" to LazyFitUtil.getVideoMethod()
                ))
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        LogUtils.e("lftVideoTest videoListener onPlayerError: $error")
        // The whole reporting body is wrapped so that an exception while building either event is
        // caught and, in debug mode, only logged.
        try {
            var diagnosticInfo = ""
            // Decoder diagnostics exist only when the cause is a decoder initialization failure.
            // Otherwise string5 is sent empty.
            if (error.cause is MediaCodecRenderer.DecoderInitializationException) {
                diagnosticInfo =
                    (error.cause as MediaCodecRenderer.DecoderInitializationException).diagnosticInfo
                        ?: ""
            }
            "video_playerror_show".send(logEventBundleOf(
                    "code" to error.errorCode,
                    "error" to error.errorCodeName,
                    "content" to error.toBundle().toString(),
                    "key" to model.hasRetryAfterVideoPlayFailed,
                    "integer1" to model.curPlayingVideoIndex,
                    "integer2" to (model.getAction(model.curPlayingVideoIndex)?.actionId?.toInt()
                        ?: 0),
                    "string3" to if (model.uiOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                        "landscape"
                    } else {
                        "portrait"
                    },
                    "string4" to (try {
                        // Codec info entries are joined with commas and cut to the first 255
                        // characters. If gathering them throws, an empty string is sent instead.
                        player.getCodecInfoList()
                            .joinToString(",") {
                                it.getAvailableInfo()
                            }
                            .safeSubString(0, 255)
                    } catch (e: Exception) {
                        if (AppContext.isDebugMode()) {
                            LogUtils.e(Log.getStackTraceString(e))
                        }
                        null
                    } ?: ""),
                    "string5" to if (diagnosticInfo.length > 255) {
                        // For example, a 300-character diagnostic string is sent as its first 255
                        // characters.
                        diagnosticInfo.safeSubString(0, 255)
                    } else {
                        diagnosticInfo
                    },
                    "keywords" to LazyFitUtil.getVideoMethod()
                ))

            "video_playerrorcontent_show".send(logEventBundleOf(
                    "code" to error.errorCode,
                    "content" to error.stackTraceToString(),
                    "error" to error.errorCodeName,
                    "key" to model.hasRetryAfterVideoPlayFailed,
                    "integer1" to model.curPlayingVideoIndex,
                    "integer2" to (model.getAction(model.curPlayingVideoIndex)?.actionId?.toInt()
                        ?: 0),
                    "string3" to if (model.uiOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                        "landscape"
                    } else {
                        "portrait"
                    },
                    "string4" to (try {
                        // This second event repeats the first one's fields, except that content
                        // holds the full stack trace rather than the error bundle.
                        player.getCodecInfoList()
                            .joinToString(",") {
                                it.getAvailableInfo()
                            }
                            .safeSubString(0, 255)
                    } catch (e: Exception) {
                        if (AppContext.isDebugMode()) {
                            LogUtils.e(Log.getStackTraceString(e))
                        }
                        null
                    } ?: ""),
                    "string5" to if (diagnosticInfo.length > 255) {
                        diagnosticInfo.safeSubString(0, 255)
                    } else {
                        diagnosticInfo
                    },
                    "keywords" to LazyFitUtil.getVideoMethod()
                ))
        } catch (e: Exception) {
            if (AppContext.isDebugMode()) {
                LogUtils.e(Log.getStackTraceString(e))
            }
        }
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
        LogUtils.e("lftVideoTest videoListener onPlayerErrorChanged: errorCode= ${error?.errorCode},\nerror = $error")
        super.onPlayerErrorChanged(error)
        // A null error means the error was cleared, so nothing is reported and no state changes.
        error?.let {
            try {
                // The event name shows whether a retry had already been triggered before this
                // error.
                val eventId = if (model.hasRetryAfterVideoPlayFailed) {
                    "video_playerrorchangeretry_show"
                } else {
                    "video_playerrorchange_show"
                }
                val diagnosticInfo =
                    if (error.cause is MediaCodecRenderer.DecoderInitializationException) {
                        (error.cause as MediaCodecRenderer.DecoderInitializationException).diagnosticInfo
                            ?: ""
                    } else {
                        ""
                    }
                eventId.send(logEventBundleOf(
                        "code" to error.errorCode,
                        "error" to error.errorCodeName,
                        "content" to error.toBundle().toString(),
                        "key" to model.hasRetryAfterVideoPlayFailed,
                        "integer1" to model.curPlayingVideoIndex,
                        "integer2" to (model.getAction(model.curPlayingVideoIndex)
                            ?.actionId?.toInt() ?: 0),
                        "string3" to if (model.uiOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                            "landscape"
                        } else {
                            "portrait"
                        },
                        "string4" to (try {
                            player.getCodecInfoList()
                                .joinToString(",") {
                                    it.getAvailableInfo()
                                }
                                .safeSubString(0, 255)
                        } catch (e: Exception) {
                            if (AppContext.isDebugMode()) {
                                LogUtils.e(Log.getStackTraceString(e))
                            }
                            null
                        } ?: ""),
                        "string5" to if (diagnosticInfo.length > 255) {
                            diagnosticInfo.safeSubString(0, 255)
                        } else {
                            diagnosticInfo
                        },
                        "keywords" to LazyFitUtil.getVideoMethod()
                    ))
                // Records persistently that playback failed and marks the model as retried. Every
                // later error is then reported under the retry event name.
                PersistData.set("key_has_trigger_video_play_failed", true)
                "video_playerrorretry_show".send()
                model.hasRetryAfterVideoPlayFailed = true
                val videoErrorRetry = AbtestManager.isVideo4003RetryEnable()
                // First failure on this index asks the UI to retry; a repeated failure shows the error state
                if (model.curPlayingVideoIndex != model.hasRetryErrorIndex) {
                    model.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.VideoPlayingVideoPlayError(error.errorCode))
                    // Remembers the failing index. The next error on it takes the else branch,
                    // unless STATE_READY on another index clears the marker first.
                    model.hasRetryErrorIndex = model.curPlayingVideoIndex
                } else {
                    // When the video switch test is enabled, the video method is reset and
                    // genVideoPlayingState gets an extra true argument.
                    if (AbtestManager.isVideoSwitchEnable()) {
                        LazyFitUtil.resetVideoMethod()
                        model.workoutPlayingUiState.postValue(
                            model.genVideoPlayingState(
                                false, if (videoErrorRetry) {
                                    // The error code is passed on only when the retry test is
                                    // enabled; otherwise -1 is used.
                                    error.errorCode
                                } else {
                                    -1
                                }, true
                            )
                        )
                    } else {
                        model.workoutPlayingUiState.postValue(
                            model.genVideoPlayingState(
                                false, if (videoErrorRetry) {
                                    error.errorCode
                                } else {
                                    -1
                                }
                            )
                        )
                    }
                }
                // In landscape with retry enabled, the horizontal error action is also shown. The
                // next onIsPlayingChanged call replaces it with the empty insert state.
                if (model.uiOrientation == Configuration.ORIENTATION_LANDSCAPE && videoErrorRetry) {
                    model.workoutPlayInsertViewUiState.postValue(WorkoutPlayInsertViewUiState.VideoPlayingHorizontalVideoErrorAction)
                }
            } catch (e: Exception) {
                if (AppContext.isDebugMode()) {
                    LogUtils.e(Log.getStackTraceString(e))
                }
            }
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        LogUtils.e("lftVideoTest videoListener onIsPlayingChanged: $isPlaying")
        // Playing passes -1 as the error argument and paused passes null. The value is set
        // directly here, whereas the error path posts it.
        model.workoutPlayingUiState.value = model.genVideoPlayingState(
            isPlaying,
            if (isPlaying) {
                -1
            } else {
                null
            }
        )
        // Any play-state change clears a leftover horizontal error action, whether playback starts
        // or stops.
        if (model.workoutPlayInsertViewUiState.value is WorkoutPlayInsertViewUiState.VideoPlayingHorizontalVideoErrorAction) {
            model.workoutPlayInsertViewUiState.value = WorkoutPlayInsertViewUiState.WorkoutPlayInsertViewNone
        }
        // Times come from model.videoPlayer in whole seconds. A duration of 65400 ms at position
        // 20000 ms gives remaining floor(45.4) = 45 and total 65. Progress is 1-based, so index 2
        // of 5 round actions is sent as 3/5.
        model.sendWatchStatus(
            mapOf(
                model.workoutInfoKeyIsPlaying to isPlaying.toString(),
                model.workoutInfoKeyWorkoutName to model.actionDataWrapper.name,
                model.workoutInfoKeyVideoName to model.actionDataWrapper.getActionName(
                    model.curPlayingVideoIndex
                ),
                model.workoutInfoKeyRemainingTime to floor((model.videoPlayer.duration.toFloat() - model.videoPlayer.currentPosition.toFloat()) / 1000f)
                    .toInt().toString(),
                model.workoutInfoKeyTotalTime to (model.videoPlayer.duration / 1000f)
                    .toInt()
                    .toString(),
                model.workoutInfoKeyProgress to "${model.curPlayingVideoIndex + 1}/${model.actionDataWrapper.roundActionsCount}",
            )
        )
        // The progress updater runs only while playing and is cancelled on every pause.
        if (isPlaying) {
            model.updateProgress()
        } else {
            model.cancelUpdateProgress()
        }
    }

    override fun onRenderedFirstFrame() {
        super.onRenderedFirstFrame()
    }

    override fun onTracksChanged(tracks: Tracks) {
        super.onTracksChanged(tracks)
        LogUtils.e("lftVideoTest videoListener onTracksChanged: $tracks")
    }

    override fun onEvents(player: Player, events: Player.Events) {
        super.onEvents(player, events)
        // Only logs the events, formatted by the view model. No state changes here.
        LogUtils.e("lftVideoTest videoListener onEvents: ${model.eventToString(events)}")
    }
}
