/*
 * Plays one audio session full screen: WorkoutAudioScreen owns the overlay state (blurred
 * background, download indicator, snackbar), and WorkoutAudioScreenContent owns the player and
 * controls and reports upward through callbacks. The content first checks whether every audio is
 * cached. If not, it collects DownloadManager's flow, forwards progress to the parent, and flips a
 * completion flag that causes an ExoPlayer to be built. A DisposableEffect keyed on that player
 * loads the cached items, polls the position each second and releases the player on dispose. The
 * player's first transition into playing marks the session started, which removes the blur and
 * overlay and reveals the controls.
 */
package com.zaldanor.android.picturexx.view.compose.workout.audio

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.picturexx.bean.DataWrapper
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.formatMinSecTime
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.ext.sendOpen
import com.zaldanor.android.picturexx.ext.toMediaItem
import com.zaldanor.android.picturexx.history.ExerciseHistoryManager
import com.zaldanor.android.picturexx.history.FavoriteHistoryManager
import com.zaldanor.android.picturexx.manager.DownloadManager
import com.zaldanor.android.picturexx.util.SourceGroupDownloadStatus
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFB2BA
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFD9DC
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF8F7
import com.zaldanor.android.picturexx.view.compose.widget.CommonIconButton
import com.zaldanor.android.picturexx.view.compose.widget.CommonMaskButton
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.view.compose.widget.SystemBarColorEffect
import com.zaldanor.base.utils.toInteger
import com.fenroro.generatedAPI.kotlinAPI.enums.ActionSetSourceType
import java.util.Date
import kotlin.math.ceil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Hosts the session and holds the state it shares with the content: the started flag, the download
 * fraction, the downloading flag and the pending snackbar text. It draws the background, the
 * bottom mask, the content and, until playback first starts, a centred download indicator. The
 * started flag only ever moves from false to true, so the blur and overlay never return once the
 * player has begun.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun WorkoutAudioScreen(
    selectedAudio: DataWrapper.AudioDataWrapper,
    onCloseClicked: () -> Unit
) {
    // The bars are transparent while the background image is drawn without the Scaffold's
    // innerPadding; only the content is inset by that padding.
    SystemBarColorEffect(
        activity = LocalActivity.current as? ComponentActivity,
        statusBarColor = Color.Transparent,
        navigationBarColor = Color.Transparent
    )

    val snackbarHostState = remember { SnackbarHostState() }
    // Holds the next message to show, with null meaning none is pending. The feedback callbacks
    // write it and the effect below clears it after display.
    val snackContent = remember { mutableStateOf<String?>(null) }
    // Set once, on the first report that the player is playing; it drives the blur, the overlay
    // and the content's alpha.
    val hasStartedPlaying = remember { mutableStateOf(false) }
    // Download fraction in 0f..1f as reported by the content; the overlay reads it only together
    // with isDownloading.
    val progress = remember { mutableFloatStateOf(0f) }
    val isDownloading = remember { mutableStateOf(false) }

    // Sends the open event once when the screen enters composition; the dispose block does
    // nothing.
    DisposableEffect(Unit) {
        "audioplanplay".sendOpen()
        onDispose {
        }
    }

    // Keyed on the message, so each new non-null value restarts the effect and cancels any
    // showSnackbar still suspended, which replaces the visible snackbar. showSnackbar suspends
    // until the snackbar is dismissed, and then the message resets to null, which restarts the
    // effect with nothing to show. The state compares values, so writing the same text while it is
    // still pending does not trigger a second snackbar.
    LaunchedEffect(snackContent.value) {
        snapshotFlow { snackContent.value }
            .collect { message ->
                if (message != null) {
                    snackbarHostState.showSnackbar(message)
                    snackContent.value = null
                }
            }
    }

    // The custom snackbar renders only the message text, so an action label on the snackbar data
    // would not appear.
    Scaffold(
        snackbarHost = {
            SnackbarHost(
                hostState = snackbarHostState,
                snackbar = { data ->
                    Snackbar(
                        containerColor = Color.Black,
                        contentColor = Color.White,
                        shape = RoundedCornerShape(12.w),
                        modifier = Modifier
                            .padding(horizontal = 48.w)
                    ) {
                        PoppinsText(
                            data.visuals.message,
                            Modifier.padding(12.w),
                            color = Color.White,
                            fontSize = 14.fs
                        )
                    }
                })
        },
        containerColor = Color.CFFFFF8F7,
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // Blurred until playback has first started, then drawn with a plain modifier.
            GlideImage(
                model = selectedAudio.playingPageBg,
                contentDescription = "",
                modifier = Modifier
                    .then(
                        if (hasStartedPlaying.value) {
                            Modifier
                        } else {
                            Modifier.blur(50.w)
                        })
                ,
                contentScale = ContentScale.Crop
            )

            // Tinted black, pinned to the bottom edge and drawn before the content, so the title,
            // time and progress bar sit on top of it.
            Image(
                painter = R.drawable.icon_plan_detail_bg_mask_1.pr,
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                contentScale = ContentScale.FillWidth,
                colorFilter = ColorFilter.tint(Color.Black)
            )
            // Only a true buffer report that arrives while the flag is still false changes state,
            // so repeated reports are harmless. Both feedback callbacks queue the same thanks
            // message.
            WorkoutAudioScreenContent(
                modifier = Modifier
                    .padding(innerPadding)
                    .fillMaxSize(),
                wrapper = selectedAudio,
                isReady = hasStartedPlaying.value,
                onCloseClicked = onCloseClicked,
                onAudioBufferChanged = {
                    if (!hasStartedPlaying.value && it) {
                        hasStartedPlaying.value = true
                    }
                },
                onDownloadProgressChanged = { pct, downloading ->
                    progress.floatValue = pct
                    isDownloading.value = downloading
                },
                onFeedbackGood = {
                    snackContent.value = AppContext.getString(R.string.lft_video_feedback_thanks)
                },
                onFeedbackBad = {
                    snackContent.value = AppContext.getString(R.string.lft_video_feedback_thanks)
                }
            )

            // Shown until playback first starts, which includes the time after a download
            // completes while the player prepares.
            if (!hasStartedPlaying.value) {
                Column(
                    modifier = Modifier
                        .wrapContentSize()
                        .align(Alignment.Center),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // A determinate ring needs a known fraction, so it follows the fraction only
                    // while downloading with progress above zero. Otherwise an indeterminate
                    // spinner runs: on the initial 0f report, for audio that was already cached,
                    // and after completion while waiting for playback.
                    if (isDownloading.value && progress.floatValue > 0f) {
                        CircularProgressIndicator(
                            progress = { progress.floatValue }, // 0f..1f
                            modifier = Modifier.size(72.w),
                            color = Color.White,
                            strokeWidth = 8.w,
                            trackColor = Color.White.copy(alpha = 0.4f),
                            strokeCap = StrokeCap.Round
                        )
                    } else {
                        CircularProgressIndicator(
                            modifier = Modifier.size(72.w),
                            color = Color.White,
                            strokeWidth = 8.w,
                            trackColor = Color.White.copy(alpha = 0.4f),
                            strokeCap = StrokeCap.Round
                        )
                    }
                    // Appends a truncated percentage only while downloading, so a fraction of
                    // 0.437 shows 43%. Otherwise only the label is shown.
                    PoppinsText(
                        text =
                            if (isDownloading.value) {
                                "${R.string.text_downloading.sr} ${(progress.floatValue * 100).toInt()}%"
                            } else {
                                R.string.text_downloading.sr
                            },
                        modifier = Modifier.padding(top = 12.w),
                        color = Color.CFFFFF8F7,
                        fontSize = 20.fs,
                        fontWeight = FontWeight(500),
                        letterSpacing = 0.2.fs,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
    }
}

/**
 * Owns playback. It decides from the cache whether to download first, builds the player only after
 * every audio is cached, and renders the close, seek and play controls, the title, the time and
 * the progress bar. Times are kept in whole seconds and converted to milliseconds for analytics.
 * The controls fade to alpha 0 until isReady but still take their space; the seek and play buttons
 * are guarded by the download flag.
 */
@Composable
private fun WorkoutAudioScreenContent(
    modifier: Modifier,
    wrapper: DataWrapper.AudioDataWrapper,
    isReady: Boolean = false,
    onCloseClicked: () -> Unit,
    onAudioBufferChanged: (Boolean) -> Unit,
    onDownloadProgressChanged: (Float, isDownloading: Boolean) -> Unit,
    onFeedbackGood: () -> Unit,
    onFeedbackBad: () -> Unit
) {
    // Total length in seconds, as the times-1000 conversion for analytics implies. It starts from
    // the wrapper and the shown code never updates it from the player.
    val duration = remember { mutableIntStateOf(wrapper.duration) }
    // Playback position in whole seconds, written once a second by the polling job.
    var position by remember { mutableIntStateOf(0) }
    val isPlaying = remember { mutableStateOf(false) }
    // Fixed when the content first composes. Elapsed times for analytics and history are measured
    // from this point, so they include download and paused time.
    val startDate = remember { Date() }
    // Read once, so a favourite change made later is not reflected in the analytics bundles.
    val isFavorite = remember { FavoriteHistoryManager.hasSetFavorite(wrapper) }

    // Starts true when every audio is already cached; the download effect then does nothing and
    // the player is built on the first composition.
    val isDownloadCompleted = remember { mutableStateOf(wrapper.isAllAudioCached()) }
    val scope = rememberCoroutineScope()

    // Keyed on the completion flag, so it stays null while downloading and a new player is built
    // when the flag turns true. The player is prepared with an empty playlist and set to play when
    // ready; media items are added by the effect keyed on this player.
    val exoPlayer = remember(isDownloadCompleted.value) {
        if (isDownloadCompleted.value) {
            ExoPlayer.Builder(AppContext.peekContext())
                .setRenderersFactory(DefaultRenderersFactory(AppContext.peekContext()).apply {
                    // Extension renderers take priority over platform decoders when both exist.
                    // Decoder fallback lets a decoder that fails to initialise give way to the
                    // next one available.
                    setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
                    setEnableDecoderFallback(true)
                })
                .apply {
                    // Keeps the CPU and Wi-Fi awake during playback.
                    setWakeMode(C.WAKE_MODE_NETWORK)
                }
                .build().apply {
                    // Loops the whole playlist, so playback keeps cycling until it is paused or
                    // the player is released.
                    repeatMode = Player.REPEAT_MODE_ALL
                    prepare()
                    playWhenReady = true
                    // Calls onAudioBufferChanged(true) on each transition into playing, and the
                    // parent acts only on the first. isPlaying also chooses the play/pause icon,
                    // so the icon follows the player's state rather than the tap.
                    addListener(object : Player.Listener {
                        override fun onIsPlayingChanged(playing: Boolean) {
                            super.onIsPlayingChanged(playing)
                            if (!isPlaying.value && playing) {
                                onAudioBufferChanged(true)
                            }
                            isPlaying.value = playing
                        }
                    })
                }
        } else null
    }

    val compositionSpec = LottieCompositionSpec.RawRes(R.raw.rest_circle)
    val composition by rememberLottieComposition(
        compositionSpec
    )

    // Runs once per content lifetime. With the audio already cached it does nothing. Otherwise an
    // initial 0f marks the download as started before any progress arrives, each Progress passes
    // its fraction, and Complete reports 1f, clears downloading and flips the flag that builds the
    // player. Other statuses are ignored, leaving the last reported state in place.
    LaunchedEffect(Unit) {
        if (!isDownloadCompleted.value) {
            onDownloadProgressChanged(0f, true)
            DownloadManager.loadAllResources(wrapper.getDownloadGroupInfo())
                .collect { status ->
                    when (status) {
                        is SourceGroupDownloadStatus.Progress -> {
                            onDownloadProgressChanged(status.progress, true)
                        }

                        is SourceGroupDownloadStatus.Complete -> {
                            onDownloadProgressChanged(1f, false)
                            isDownloadCompleted.value = true
                        }

                        else -> Unit
                    }
                }
        }
    }

    // Keyed on the player instance, so it runs when the player first becomes non-null. Its dispose
    // stops and releases that same player when the content leaves composition.
    DisposableEffect(exoPlayer) {
        if (isDownloadCompleted.value && exoPlayer != null) {
            // Only entries marked cached that also have a source URI become media items. If none
            // qualify, nothing is added or played, but the polling job still starts.
            val mediaItems = wrapper.getAudioDownloadInfoList().mapNotNull {
                if (it.hasCached) {
                    it.sourceUri?.toMediaItem()
                } else {
                    null
                }
            }
            if (mediaItems.isNotEmpty()) {
                exoPlayer.addMediaItems(mediaItems)
                exoPlayer.play()
            }

            // Refreshes the shown playback position (in seconds) while the effect is active
            val job = scope.launch {
                while (true) {
                    // Truncates to whole seconds, so a position of 65400 ms shows as 65.
                    position = (exoPlayer.currentPosition / 1000).toInt()
                    delay(1000)
                }
            }
            // The poll is cancelled before the release, so the loop stops reading from a player
            // that is about to be released.
            onDispose {
                job.cancel()
                exoPlayer.stop()
                exoPlayer.release()
            }
        } else {
            onDispose {
            }
        }
    }

    Column(
        modifier = modifier
            .background(if (LocalInspectionMode.current) Color.Black else Color.Transparent),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Logs the close, then commits a history record whose elapsed time is rounded up to whole
        // seconds (61200 ms becomes 62), and then leaves. The record is written even if playback
        // never started.
        CommonMaskButton(
            onClick = {
                "audioplanplay_close_click".send()
                ExerciseHistoryManager.commitHistory(
                    wrapper.toHistoryRecord(
                        startDate,
                        ceil((System.currentTimeMillis() - startDate.time).toFloat() / 1000).toInt()
                    )
                )
                onCloseClicked()
            },
            iconRes = R.drawable.icon_audio_meditation_close,
            modifier = Modifier.padding(start = 12.w, top = 12.w)
        )

        // Takes the height left between the close button and the bottom info block.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .alpha(if (isReady) 1f else 0f)
        ) {
            // Fills the box height and stays square, centred behind the three playback controls.
            LottieAnimation(
                composition = composition,
                modifier = Modifier
                    .fillMaxHeight()
                    .wrapContentWidth()
                    .align(Alignment.Center)
                    .aspectRatio(1f)
                    .align(Alignment.Center),
                iterations = LottieConstants.IterateForever,
            )

            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Seeking needs both a finished download and a built player; the event is logged
                // before the seek.
                CommonIconButton(
                    onClick = {
                        if (isDownloadCompleted.value) {
                            exoPlayer?.let { player ->
                                "audioplanplay_minus15_click".send(getCommonBundle(
                                        wrapper,
                                        isFavorite,
                                        System.currentTimeMillis() - startDate.time,
                                        duration.intValue * 1000L
                                    )
                                )
                                // Clamped at the start, so from 9000 ms it seeks to 0.
                                player.seekTo((player.currentPosition - 15000).coerceAtLeast(0))
                            }
                        }
                    },
                    iconRes = R.drawable.icon_audio_meditation_back_15,
                    iconSize = 42.w
                )

                // Checks the player's live isPlaying, not the isPlaying state, to choose between
                // pause and play and between the matching events.
                CommonMaskButton(
                    onClick = {
                        if (isDownloadCompleted.value) {
                            exoPlayer?.let { player ->
                                if (player.isPlaying) {
                                    "audioplanplay_pause_click".send(getCommonBundle(
                                            wrapper,
                                            isFavorite,
                                            System.currentTimeMillis() - startDate.time,
                                            duration.intValue * 1000L
                                        )
                                    )
                                    player.pause()
                                } else {
                                    "audioplanplay_play_click".send(getCommonBundle(
                                            wrapper,
                                            isFavorite,
                                            System.currentTimeMillis() - startDate.time,
                                            duration.intValue * 1000L
                                        )
                                    )
                                    player.play()
                                }
                            }
                        }
                    },
                    iconRes = if (isPlaying.value) R.drawable.icon_workout_video_play_pause else R.drawable.icon_workout_video_play_play,
                    modifier = Modifier.padding(horizontal = 36.w),
                    72.w,
                    72.w,
                    Color.White.copy(alpha = 0.12f),
                    48.w
                )

                CommonIconButton(
                    onClick = {
                        if (isDownloadCompleted.value) {
                            exoPlayer?.let { player ->
                                "audioplanplay_add15_click".send(getCommonBundle(
                                        wrapper,
                                        isFavorite,
                                        System.currentTimeMillis() - startDate.time,
                                        duration.intValue * 1000L
                                    )
                                )
                                // Clamped to the player's reported duration, so at 50000 ms of a
                                // 60000 ms item it seeks to 60000.
                                player.seekTo(
                                    (player.currentPosition + 15000).coerceAtMost(
                                        player.duration
                                    )
                                )
                            }
                        }
                    },
                    iconRes = R.drawable.icon_audio_meditation_forward_15,
                    iconSize = 42.w
                )
            }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.w)
                .wrapContentHeight()
                .alpha(if (isReady) 1f else 0f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    PoppinsText(
                        text = wrapper.name,
                        color = Color.CFFFFF8F7,
                        fontSize = 16.fs,
                        fontWeight = FontWeight.W500,
                        letterSpacing = 0.2.fs,
                        overflow = TextOverflow.Ellipsis
                    )

                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Shows 00:00 until the download completes, because no position is polled
                        // before then.
                        PoppinsText(
                            text =
                                if (isDownloadCompleted.value)
                                    position.formatMinSecTime()
                                else
                                    "00:00",
                            color = Color.CFFFFD9DC,
                            fontSize = 18.fs,
                            fontWeight = FontWeight.W500,
                            letterSpacing = 0.3.fs
                        )

                        // The total comes from the wrapper's duration in seconds, formatted the
                        // same way as the position.
                        PoppinsText(
                            text = " / ${duration.intValue.formatMinSecTime()}",
                            color = Color.CFFFFB2BA,
                            fontSize = 18.fs,
                            fontWeight = FontWeight.W500,
                            letterSpacing = 0.3.fs
                        )
                    }
                }

                // Each feedback button logs its event and then delegates to the parent, which
                // decides what to show.
                CommonIconButton(
                    onClick = {
                        "audioplanplay_feedbackgood_click".send(getCommonBundle(
                                wrapper,
                                isFavorite,
                                System.currentTimeMillis() - startDate.time,
                                duration.intValue * 1000L
                            )
                        )
                        onFeedbackGood()
                    },
                    iconRes = R.drawable.icon_workout_video_like
                )

                CommonIconButton(
                    onClick = {
                        "audioplanplay_feedbackbad_click".send(getCommonBundle(
                                wrapper,
                                isFavorite,
                                System.currentTimeMillis() - startDate.time,
                                duration.intValue * 1000L
                            )
                        )
                        onFeedbackBad()
                    },
                    iconRes = R.drawable.icon_workout_video_dislike
                )
            }

            // A ratio of seconds: position 90 of duration 300 gives 0.3. An unfinished download or
            // a zero duration gives 0f, so the division only runs with a positive divisor.
            LinearProgressIndicator(
                progress = {
                    if (isDownloadCompleted.value && duration.intValue > 0) {
                        position / duration.intValue.toFloat()
                    } else 0f
                },
                modifier = Modifier
                    .padding(
                        top = 16.dp,
                        bottom = 24.w
                    )
                    .fillMaxWidth()
                    .height(8.w),
                color = Color.CFFFFF8F7,
                trackColor = Color.White.copy(alpha = 0.08f),
                strokeCap = StrokeCap.Round,
                gapSize = 0.dp,
                drawStopIndicator = {}
            )
        }
    }
}

/**
 * Builds the analytics bundle shared by the control events. listenDuration is wall-clock
 * milliseconds since the content opened and audioDuration is the wrapper duration in milliseconds,
 * so the ratio can pass 1 when playback loops or the download took long. For example, 250000 and
 * 300000 give a time of 250, a number of about 0.833, and integer5 derived from true because 0.833
 * exceeds 0.8; exactly 0.8 would give false. The id field joins the audio ids with commas, such as
 * 12,34.
 */
private fun getCommonBundle(
    audioDataWrapper: DataWrapper.AudioDataWrapper,
    isFavorite: Boolean,
    listenDuration: Long,
    audioDuration: Long
): Bundle {
    val progress = listenDuration.toFloat() / audioDuration
    return logEventBundleOf(
        "id" to audioDataWrapper.audios.joinToString(",") { it.audioId.toString() },
        "integer1" to audioDataWrapper.day,
        "integer2" to isFavorite.toInteger(),
        "time" to listenDuration / 1000,
        "number" to progress,
        "integer5" to (progress > 0.8).toInteger()
    )
}

@Composable
private fun WorkoutAudioScreenPreview() {
    // The content reads strings and builds players through AppContext, so the preview registers
    // the current context before composing.
    AppContext.pushContext(LocalContext.current)
    val wrapper = DataWrapper.AudioDataWrapper(
        1,
        ActionSetSourceType.CUSTOM,
        mutableListOf(),
        name = "Audio",
        coverUrl = "",
        backgroundUrl = "",
        playingPageBg = "https://cdn.example/media/meditations/awaken%20your%20intuition_BG.jpg",
        0
    )

    WorkoutAudioScreen(selectedAudio = wrapper, onCloseClicked = {
    })
}
