/*
 * Runs the get-ready pause that comes before a workout action: a millisecond countdown, a preview
 * video, and an info panel with guidance and skip buttons. InsertGetReadyView owns the countdown
 * state and a coroutine that ticks it down while the screen is resumed, sends the 3-2-1-go audio
 * event near the end, and calls completeGetReady when time runs out. The skip button reaches the
 * same one-shot completeGetReady, and so does the video's end when the model asks for that, so
 * GetReadyCountDownDone goes out at most once per guard state. WorkoutVideoPlayerView binds an
 * ExoPlayer to a PlayerView, and GetReadyInfoView draws either a compact overlay on the
 * full-screen landscape video or the full panel in portrait.
 */
package com.zaldanor.android.picturexx.view.compose.workout.video.subview

import android.content.res.Configuration
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionOnScreen
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zaldanor.android.compose.extensions.getFs
import com.zaldanor.android.compose.extensions.getPr
import com.zaldanor.android.compose.extensions.getSr
import com.zaldanor.android.compose.extensions.getW
import com.zaldanor.android.compose.modifier.noEffectClickable
import com.zaldanor.android.compose.ui.ResizableText
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.picturexx.bean.ActionColorConfig
import com.zaldanor.android.picturexx.bean.DataWrapper
import com.zaldanor.android.picturexx.bean.MediaSourceInfo
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.formatMinSecTime
import com.zaldanor.android.picturexx.ext.getAvailableInfo
import com.zaldanor.android.picturexx.ext.getCodecInfoList
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.ext.safeSubString
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.ext.toMediaItem
import com.zaldanor.android.picturexx.manager.MediaDurationCalculator
import com.zaldanor.android.picturexx.player.LftRenderersFactory
import com.zaldanor.android.picturexx.util.LazyFitMonitorUtil
import com.zaldanor.android.picturexx.view.compose.nav.LocalToastState
import com.zaldanor.android.picturexx.view.compose.nav.LocalOrientationLand
import com.zaldanor.android.picturexx.view.compose.theme.CFF362F2F
import com.zaldanor.android.picturexx.view.compose.theme.C19121217
import com.zaldanor.android.picturexx.view.compose.theme.C26000000
import com.zaldanor.android.picturexx.view.compose.widget.LftExoPlayerListener
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.view.compose.widget.ToastData
import com.zaldanor.android.picturexx.view.compose.widget.poppinsFontFamily
import com.zaldanor.android.picturexx.vm.WorkoutPlayUiEvent
import com.zaldanor.android.picturexx.vm.WorkoutPlayingUiState
import com.zaldanor.android.picturexx.vm.WorkoutVideoViewModel
import com.zaldanor.utils.UtilsApp
import com.zaldanor.utils.stability.LogUtils
import kotlin.ranges.coerceAtLeast
import kotlinx.coroutines.delay

/**
 * Entry composable for the stage, driven entirely by the view model. readyMillis is the single
 * countdown value: the effect below decrements it, GetReadyInfoView reads it on every tick, and
 * onGuidanceToggle shifts it when the user flips guidance audio.
 */
@Composable
fun InsertGetReadyView(model: WorkoutVideoViewModel) {
    val isLand by LocalOrientationLand.current
    val configuration = LocalConfiguration.current
    // Fall back to the composition's landscape flag when the configuration orientation is undefined
    val orientation = when (configuration.orientation) {
        Configuration.ORIENTATION_PORTRAIT, Configuration.ORIENTATION_LANDSCAPE -> configuration.orientation
        else -> if (isLand) Configuration.ORIENTATION_LANDSCAPE else Configuration.ORIENTATION_PORTRAIT
    }
    // Both the base duration and the media source are remembered per orientation. Rotating
    // therefore rebuilds readyMillis at the new base and swaps the video, and because readyMillis
    // is a key of the countdown effect, the effect restarts from scratch.
    val baseGetReadyMillis = remember(orientation) { model.getGetReadyBaseDurationMillis(orientation) }
    val readyMillis = remember(orientation) { mutableLongStateOf(baseGetReadyMillis) }
    val mediaSourceInfo = remember(orientation) {
        mutableStateOf(model.getCurGetReadyVideoMediaSourceInfo(orientation))
    }
    // Read once from the model when first composed; nothing in this file updates it afterwards.
    val curVideoName = remember { mutableStateOf(model.curVideoName) }
    // Starts at ON_CREATE. Lifecycle brings a newly added observer up to the owner's current
    // state, so an already resumed owner delivers ON_RESUME right after registration. The
    // countdown only moves while this holds ON_RESUME.
    val lifecycleEvent = remember { mutableStateOf(Lifecycle.Event.ON_CREATE) }
    // Remembered without keys, so once set it stays set for the life of this composable, including
    // after a rotation or a new video path.
    val hasPlayed321GoAudio = remember { mutableStateOf(false) }
    // Treated as enabled until the LiveData delivers a value.
    val guidanceAudioEnabled by model.guidanceAudioEnabled.observeAsState(true)
    val supportsGuidance = model.supportsGuidance
    val completeGetReadyOnVideoEnded = model.completeGetReadyOnVideoEnded
    val workoutVideoVolume = model.workoutVideoVolume
    val actionColorConfig by model.actionColorConfig.observeAsState(ActionColorConfig.empty)
    // Keyed on the media path, so a new video gets a fresh false guard and completion can fire
    // again for it.
    val hasCompletedGetReadyOnVideoEnded = remember(mediaSourceInfo.value?.path) { mutableStateOf(false) }
    val owner = LocalLifecycleOwner.current
    // Forwards every lifecycle event into lifecycleEvent. The observer is removed when the owner
    // changes or the view leaves composition.
    DisposableEffect(owner) {
        val observer = LifecycleEventObserver { _, event -> lifecycleEvent.value = event }
        owner.lifecycle.addObserver(observer)
        onDispose { owner.lifecycle.removeObserver(observer) }
    }
    // Restarts when the readyMillis state object, the media path, the video-end flag or guidance
    // support changes. guidanceAudioEnabled is read at start but is not a key, so flipping
    // guidance does not restart the effect; onGuidanceToggle adjusts readyMillis in place instead.
    LaunchedEffect(readyMillis, mediaSourceInfo.value?.path, completeGetReadyOnVideoEnded, supportsGuidance) {
        // Reset to the base first so a restart does not stack the audio extension a second time.
        // Example: base 5000 ms plus guidance audio of 3000 ms gives 8000 ms.
        readyMillis.longValue = baseGetReadyMillis
        if (supportsGuidance && guidanceAudioEnabled) {
            // The model's known step-audio duration wins. If it is not positive, the audio source
            // is measured instead. If there is no source, or the measurement is not positive, the
            // countdown stays at the base.
            val guidanceDuration = model.currentActionStepAudioDuration
            when {
                guidanceDuration > 0L -> readyMillis.longValue = baseGetReadyMillis + guidanceDuration
                else -> model.currentActionStepAudioMediaSourceInfo?.let {
                    val audioDuration = MediaDurationCalculator.getDuration(it)
                    if (audioDuration > 0L) {
                        readyMillis.longValue = baseGetReadyMillis + audioDuration
                    }
                }
            }
        }
        // Waits 500 ms before counting. A total of zero or less completes the stage right away and
        // skips the loop.
        delay(500L)
        if (readyMillis.longValue <= 0L) {
            completeGetReady(model, hasCompletedGetReadyOnVideoEnded)
            return@LaunchedEffect
        }
        // Adds one more 100 ms pause before the first tick.
        delay(100L)
        // Each pass takes about 100 ms and removes 100 ms only while resumed, clamped at zero.
        // Example: 8000 ms needs 80 resumed passes, and paused time is not counted.
        while (true) {
            if (lifecycleEvent.value == Lifecycle.Event.ON_RESUME && readyMillis.longValue > 0L) {
                readyMillis.longValue =
                    (readyMillis.longValue - 100L).coerceAtLeast(0L)
            }

            // Fires the 3-2-1-go event once, as soon as the remaining time is at or below the rest
            // audio length and still positive. With a rest audio length of 3000 ms it fires on the
            // first pass that shows 3000 or less, or on the very first pass if the countdown
            // starts below that.
            if (readyMillis.longValue <= model.getRestAudioTotalDuration() &&
                readyMillis.longValue > 0L &&
                !hasPlayed321GoAudio.value
            ) {
                hasPlayed321GoAudio.value = true
                model.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.GetReadyPlay321GoAudio)
            }

            // Checked after the audio step, so the pass that reaches zero completes the stage and
            // ends the loop.
            if (readyMillis.longValue <= 0L) {
                completeGetReady(model, hasCompletedGetReadyOnVideoEnded)
                break
            }
            delay(100L)
        }
    }
    // In landscape the root has no background, so the player's black container shows. In portrait
    // the root takes the page background color. Both roots get an empty noEffectClickable handler.
    val rootModifier = if (isLand) {
        Modifier
            .fillMaxHeight()
            .fillMaxWidth()
            .noEffectClickable {
            }
    } else {
        Modifier
            .fillMaxSize()
            .background(actionColorConfig.getGetReadyPageBgColor())
            .noEffectClickable {
            }
    }
    Box(
        modifier = rootModifier,
        contentAlignment = Alignment.TopStart
    ) {
        // If no media source exists for this orientation, nothing is drawn, yet the countdown
        // effect still runs and still completes.
        mediaSourceInfo.value?.let { presentedMedia ->
            WorkoutVideoPlayerView(
                isFullScreen = isLand,
                videoUri = presentedMedia,
                volume = workoutVideoVolume,
                actionColorConfig = actionColorConfig,
                onPlaybackEnded = remember(
                    completeGetReadyOnVideoEnded,
                    hasCompletedGetReadyOnVideoEnded,
                    model
                ) {
                    {
                        // Completes on video end only when the model sets that flag. The player
                        // also calls this callback after a playback error, so an error follows the
                        // same rule.
                        if (completeGetReadyOnVideoEnded) {
                            completeGetReady(model, hasCompletedGetReadyOnVideoEnded)
                        }
                    }
                },
                controllerContent = if (isLand) {
                    {
                        // In landscape the info panel goes into the player as its controller
                        // overlay, in compact mode.
                        GetReadyInfoView(
                            modifier = Modifier.fillMaxSize(),
                            compactMode = true,
                            stageRemainTime = readyMillis,
                            nextUpTitle = curVideoName.value,
                            colorConfig = actionColorConfig,
                            guidanceSwitchVisible = supportsGuidance,
                            guidanceEnabled = guidanceAudioEnabled,
                            onExpandModeChanged = { enabled -> onGuidanceToggle(model, readyMillis, enabled) },
                            onTapSkip = {
                                completeGetReady(model, hasCompletedGetReadyOnVideoEnded)
                            }
                        )
                    }
                } else {
                    // In portrait the player gets no overlay, and the full panel is drawn beside
                    // it below.
                    null
                }
            )
            if (!isLand) {
                // Drawn after the player inside the same Box and filling it, so the panel's
                // weighted upper area lies over the video while its text and buttons sit at the
                // bottom.
                GetReadyInfoView(
                    modifier = Modifier.fillMaxSize(),
                    compactMode = false,
                    stageRemainTime = readyMillis,
                    nextUpTitle = curVideoName.value,
                    colorConfig = actionColorConfig,
                    guidanceSwitchVisible = supportsGuidance,
                    guidanceEnabled = guidanceAudioEnabled,
                    onExpandModeChanged = { enabled -> onGuidanceToggle(model, readyMillis, enabled) },
                    onTapSkip = remember(hasCompletedGetReadyOnVideoEnded, model) {
                        {
                            completeGetReady(model, hasCompletedGetReadyOnVideoEnded)
                        }
                    }
                )
            }
        }
    }
}

/**
 * Thin accessor so completeGetReady reads its guard through one place.
 */
private inline fun readFinished(state: MutableState<Boolean>): Boolean = state.value

/**
 * Write counterpart of readFinished.
 */
private inline fun writeFinished(state: MutableState<Boolean>, value: Boolean) { state.value = value }

/**
 * One-shot completion: the guard is set before the event is sent. Later calls from the countdown,
 * the skip button, the video end or the error path therefore send nothing more while the same
 * guard is in use.
 */
private fun completeGetReady(model: WorkoutVideoViewModel, finished: MutableState<Boolean>) {
    if (!readFinished(finished)) {
        writeFinished(finished, true)
        model.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.GetReadyCountDownDone)
    }
}

// Shifts the countdown by the audio delta, never below the rest audio length plus one second.
private fun onGuidanceToggle(
    model: WorkoutVideoViewModel,
    progress: MutableLongState,
    enabled: Boolean
) {
    "planplay_guidance_click".send(logEventBundleOf("status" to if (enabled) "on" else "off"))
    // The model returns how much the countdown should move. Example: progress 6000, delta -4000
    // and rest audio 3000 give 2000, which is raised to the floor of 4000. The floor also applies
    // when delta is positive: 1500 + 1000 becomes 4000. A zero delta leaves progress as it is,
    // even below the floor.
    val delta = model.toggleGuidanceAudio(enabled, progress.longValue)
    if (delta != 0L) {
        progress.longValue = (progress.longValue + delta)
            .coerceAtLeast(model.getRestAudioTotalDuration() + 1000L)
    }
}

/**
 * Draws the countdown panel from the state passed in. It reads stageRemainTime directly, so it
 * recomposes on every 100 ms tick. compactMode picks the landscape overlay or the portrait panel.
 */
@Composable
private fun GetReadyInfoView(
    modifier: Modifier,
    compactMode: Boolean,
    stageRemainTime: MutableLongState,
    nextUpTitle: String,
    colorConfig: ActionColorConfig,
    guidanceSwitchVisible: Boolean,
    guidanceEnabled: Boolean,
    onExpandModeChanged: (Boolean) -> Unit,
    onTapSkip: () -> Unit
) {
    // Written by onSwitchOrientationClick to show a toast anchored to the guidance button.
    val toastDataState = LocalToastState.current
    // Screen offset and width of the guidance button, filled in by onGloballyPositioned. They stay
    // at zero until that button has been laid out.
    val guidanceSwitchRectInScreenOffset = remember {
        mutableStateOf(Offset.Zero)
    }
    val guidanceSwitchRectWidth = remember {
        mutableIntStateOf(0)
    }

    // the countdown animation is shown only in the last 4.2 seconds
    val prepareViewShowTimeSeconds = remember(stageRemainTime.longValue) {
        // Holds a Boolean and is rebuilt whenever the remaining time changes: 4300 gives false,
        // 4200 gives true.
        mutableStateOf(stageRemainTime.longValue <= 4200)
    }
    val prepareCountDownAnimation =
        rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.prepare_count_down))
    // The Lottie progress advances only while that flag is true. Only the portrait branch draws
    // the animation.
    val animatable = animateLottieCompositionAsState(
        composition = prepareCountDownAnimation.value,
        isPlaying = prepareViewShowTimeSeconds.value
    )

    // Compact branch: a big seconds number at the top left, with title, next-up line and buttons
    // pinned to the bottom above the navigation bar.
    if (compactMode) {
        // The big number uses integer division, so 4999 ms shows 4 and the last 999 ms show 0.
        Box(modifier = modifier.background(Color.Transparent)) {
            //big number
            PoppinsText(
                modifier = Modifier.padding(
                    start = 24.getW(),
                    top = 36.getW()
                ),
                text = (stageRemainTime.longValue / 1000).toInt().toString(),
                color = colorConfig.getGetReadyTitleColor(),
                fontSize = getFs(72),
                fontWeight = FontWeight.W500,
                lineHeight = getFs(72),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                //SHADOW
                style = TextStyle(
                    shadow = Shadow(
                        color = Color.C19121217,
                        offset = Offset(0f, 2f),
                        blurRadius = 4f
                    )
                )
            )
            // bottom parts
            Row(
                modifier = Modifier
                    .padding(horizontal = 24.getW())
                    .padding(bottom = 8.getW())
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .align(Alignment.BottomCenter),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                //left part
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .height(IntrinsicSize.Min),
                    verticalArrangement = Arrangement.spacedBy((-8).getW()),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Compact title, limited to one line with an ellipsis.
                    PoppinsText(
                        modifier = Modifier,
                        text = getSr(R.string.lft_get_ready),
                        color = colorConfig.getGetReadyTitleColor(),
                        fontSize = getFs(42),
                        fontWeight = FontWeight.W800,
                        letterSpacing = getFs(1),
                        lineHeight = getFs(42),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        //SHADOW
                        style = TextStyle(
                            shadow = Shadow(
                                color = Color.C19121217,
                                offset = Offset(0f, 2f),
                                blurRadius = 4f
                            )
                        )
                    )
                    // Compact next-up line as plain text; only the portrait branch colors the
                    // action name separately.
                    PoppinsText(
                        modifier = Modifier,
                        text = "${getSr(R.string.lft_next_up)} $nextUpTitle",
                        color = colorConfig.getGetReadyTitleColor(),
                        fontSize = getFs(16),
                        fontWeight = FontWeight.W500,
                        letterSpacing = getFs(0.2),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        //SHADOW
                        style = TextStyle(
                            shadow = Shadow(
                                color = Color.C19121217,
                                offset = Offset(0f, 2f),
                                blurRadius = 4f
                            )
                        )
                    )
                    // Button row under the text. The guidance button comes first when it is
                    // visible, and the skip button always follows.
                    Row(
                        modifier = Modifier
                            .padding(top = 24.getW())
                            .align(Alignment.Start),
                        horizontalArrangement = Arrangement.spacedBy(12.getW()),
                        verticalAlignment = Alignment.Top
                    ) {

                        // Hidden when the model reports no guidance support; the skip button then
                        // stands alone.
                        if (guidanceSwitchVisible) {
                            TextButton(
                                modifier = Modifier.onGloballyPositioned {
                                    // Records where the button sits on screen so the toast can be
                                    // centered above it.
                                    guidanceSwitchRectInScreenOffset.value =
                                        it.positionOnScreen()
                                    guidanceSwitchRectWidth.intValue = it.size.width
                                },
                                onClick = {
                                    onSwitchOrientationClick(
                                        guidanceEnabled,
                                        onExpandModeChanged,
                                        toastDataState,
                                        guidanceSwitchRectInScreenOffset,
                                        guidanceSwitchRectWidth
                                    )
                                },
                                shape = RoundedCornerShape(20.getW()),
                                colors = ButtonDefaults.textButtonColors(
                                    containerColor = Color.C26000000
                                ),
                                contentPadding = PaddingValues(
                                    horizontal = 20.getW(),
                                    vertical = 16.getW()
                                )
                            ) {
                                // Icon and label share one row inside the button.
                                Row(
                                    horizontalArrangement = Arrangement.spacedBy(8.getW()),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // The icon reflects the current guidance flag, not the value a
                                    // click will switch to.
                                    val guidanceIcon = if (guidanceEnabled) getPr(
                                        R.drawable.icon_get_ready_guidance_on
                                    ) else getPr(
                                        R.drawable.icon_get_ready_guidance_off
                                    )
                                    Image(
                                        painter = guidanceIcon,
                                        contentDescription = null,
                                        modifier = Modifier
                                            .widthIn(max = 20.getW())
                                            .heightIn(max = 20.getW()),
                                        colorFilter = ColorFilter.tint(Color.White)
                                    )
                                    PoppinsText(
                                        text = getSr(R.string.lft_getready_page_title),
                                        color = Color.White,
                                        fontSize = getFs(18),
                                        fontWeight = FontWeight.W500,
                                        letterSpacing = getFs(0.2),
                                        textAlign = TextAlign.Center,
                                        lineHeight = getFs(24),
                                        maxLines = 1,
                                        autoSize = true
                                    )
                                }
                            }
                        }

                        // Calls onTapSkip directly; completeGetReady's guard makes repeated taps
                        // harmless.
                        TextButton(
                            onClick = onTapSkip,
                            shape = RoundedCornerShape(20.getW()),
                            colors = ButtonDefaults.textButtonColors(
                                containerColor = Color.C26000000
                            ),
                            contentPadding = PaddingValues(
                                horizontal = 30.getW(),
                                vertical = 16.getW()
                            )
                        ) {
                            // Builds its style from LocalTextStyle with centered line height and
                            // no trimming, so the label keeps a fixed 24-unit line box.
                            PoppinsText(
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .align(Alignment.CenterVertically),
                                text = getSr(R.string.lft_skip),
                                fontSize = getFs(18),
                                style = LocalTextStyle.current.copy(
                                    fontWeight = FontWeight.W500,
                                    lineHeight = getFs(24),
                                    fontSize = getFs(18),
                                    letterSpacing = getFs(0.2),
                                    lineHeightStyle = LineHeightStyle(
                                        alignment = LineHeightStyle.Alignment.Center,
                                        trim = LineHeightStyle.Trim.None
                                    ),
                                    color = Color.White,
                                    textAlign = TextAlign.Center
                                ),
                                maxLines = 1
                            )
                        }
                    }
                }
            }
        }
    } else {
        // Portrait branch: a full-height column with side padding, 40 units of bottom padding, and
        // the bottom system-bar inset.
        Column(
            modifier = modifier
                .padding(horizontal = 20.getW()).padding(bottom = 40.getW())
                .windowInsetsPadding(WindowInsets.systemBars.only(WindowInsetsSides.Bottom)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The weighted box takes all the height the text and buttons leave free, and centers
            // the countdown animation, capped at 360 units, inside it.
            Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
                //countdown animation progress
                if (prepareViewShowTimeSeconds.value) {
                    LottieAnimation(progress = {
                        animatable.value
                    }, composition = prepareCountDownAnimation.value, modifier = Modifier
                        .widthIn(max = 360.getW())
                        .heightIn(max = 360.getW())
                        .align(Alignment.Center))
                }
            }
            //init view parts
            ResizableText(
                modifier = Modifier,
                text = getSr(R.string.lft_get_ready),
                color = colorConfig.getGetReadyTitleColor(),
                fontSize = getFs(42),
                fontWeight = FontWeight.W800,
                fontFamily = poppinsFontFamily,
                letterSpacing = getFs(1),
                overflow = TextOverflow.Clip,
                maxLines = 1,
                //SHADOW
                style = TextStyle(
                    shadow = Shadow(
                        color = Color.C19121217,
                        offset = Offset(0f, 2f),
                        blurRadius = 4f
                    )
                )
            )
            // Whole seconds, passed to formatMinSecTime; 65400 ms passes 65.
            val currentLeftSeconds = stageRemainTime.longValue / 1000
            PoppinsText(
                modifier = Modifier
                    .padding(top = 40.getW()),
                text = currentLeftSeconds.toInt().formatMinSecTime(),
                color = colorConfig.getGetReadyCountDownColor(),
                fontSize = getFs(48),
                fontWeight = FontWeight.W600,
                lineHeight = getFs(60)
            )
            // Uses the next-up prefix in the next-up color, with the action name in the
            // action-name color.
            PoppinsText(
                modifier = Modifier
                    .fillMaxWidth(),
                text = getNextUpAnnotatedString(
                    getSr(R.string.lft_next_up),
                    nextUpTitle,
                    colorConfig.getGetReadyActionNameColor()
                ),
                color = colorConfig.getGetReadyNextUpColor(),
                fontSize = getFs(16),
                fontWeight = FontWeight.W500,
                letterSpacing = getFs(0.2)
            )
            // guide - skip button
            // center parts
            Row(
                modifier = Modifier
                    .padding(top = 40.getW())
                    .fillMaxWidth(),
                horizontalArrangement = if (guidanceSwitchVisible) Arrangement.spacedBy(12.getW()) else Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With guidance visible, both buttons have weight 1 and a 140-unit minimum, so
                // they share the row equally with 12 units between them.
                if (guidanceSwitchVisible) {
                    TextButton(
                        modifier = Modifier.weight(1f).widthIn(min = 140.getW())
                            .onGloballyPositioned {
                                guidanceSwitchRectInScreenOffset.value =
                                    it.positionOnScreen()
                                guidanceSwitchRectWidth.intValue = it.size.width
                            },
                        onClick = {
                            onSwitchOrientationClick(
                                        guidanceEnabled,
                                        onExpandModeChanged,
                                        toastDataState,
                                        guidanceSwitchRectInScreenOffset,
                                        guidanceSwitchRectWidth
                                    )
                        },
                        shape = RoundedCornerShape(20.getW()),
                        colors = ButtonDefaults.textButtonColors(
                            containerColor = colorConfig.getGetReadyButtonColor()
                        ),
                        contentPadding = PaddingValues(
                            horizontal = 20.getW(),
                            vertical = 16.getW()
                        )
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(8.getW()),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            val guidanceIcon = if (guidanceEnabled) getPr(
                                R.drawable.icon_get_ready_guidance_on
                            ) else getPr(
                                R.drawable.icon_get_ready_guidance_off
                            )
                            Image(
                                painter = guidanceIcon,
                                contentDescription = null,
                                modifier = Modifier.size(24.getW()),
                                colorFilter = ColorFilter.tint(colorConfig.getGetReadyButtonTextColor())
                            )
                            PoppinsText(
                                text = getSr(R.string.lft_getready_page_title),
                                color = colorConfig.getGetReadyButtonTextColor(),
                                fontSize = getFs(18),
                                fontWeight = FontWeight.W500,
                                letterSpacing = getFs(0.2),
                                textAlign = TextAlign.Center,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                autoSize = true
                            )
                        }
                    }
                }
                // Without the guidance button, skip is not weighted; it keeps a 120-unit minimum
                // and the row centers it.
                TextButton(
                    modifier = Modifier.then(
                        if (guidanceSwitchVisible) {
                            Modifier.weight(1f).widthIn(min = 140.getW())
                        } else {
                            Modifier.widthIn(min = 120.getW())
                        }
                    ),
                    onClick = onTapSkip,
                    shape = RoundedCornerShape(20.getW()),
                    colors = ButtonDefaults.textButtonColors(
                        containerColor = colorConfig.getGetReadyButtonColor()
                    ),
                    contentPadding = PaddingValues(horizontal = 20.getW(), vertical = 16.getW())
                ) {
                    PoppinsText(
                        text = getSr(R.string.lft_skip),
                        color = colorConfig.getGetReadyButtonTextColor(),
                        fontSize = getFs(18),
                        fontWeight = FontWeight.W500,
                        letterSpacing = getFs(0.2),
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        autoSize = true
                    )
                }
            }
        }
    }
}

// Toggles the orientation and shows a toast centered above the switch button.
private fun onSwitchOrientationClick(
    isLandscape: Boolean,
    onLandscapeChange: (Boolean) -> Unit,
    toastState: MutableState<ToastData?>,
    switchOffset: MutableState<Offset>,
    switchWidth: MutableIntState,
) {
    // The callback gets the negation of the flag passed in. In this file both callers pass the
    // guidance flag and onExpandModeChanged, which leads to onGuidanceToggle.
    onLandscapeChange(!isLandscape)
    // Horizontal center of the button. Example: left 100 px and width 240 px give 220.
    val x = switchOffset.value.x + switchWidth.intValue / 2f
    // A previous false means the click turns the option on, so the enabled message is chosen.
    val text = AppContext.peekContext().getString(
        if (!isLandscape) R.string.lft_getready_page_title_enabled
        else R.string.lft_getready_page_title_disabled
    )
    // The toast is anchored at the button's top edge and horizontal center.
    toastState.value = ToastData(text, Offset(x, switchOffset.value.y))
}

private fun getNextUpAnnotatedString(
    prefix: String,
    actionName: String,
    highlightColor: Color,
): AnnotatedString {
    val text = "$prefix $actionName"
    // The action name starts right after the prefix and the space, and the style runs from there
    // to the end.
    val start = prefix.length + 1
    // Example: the prefix "Next up" has length 7, so the style starts at 8. An empty action name
    // makes start equal the text length, which gives an empty styled range.
    return buildAnnotatedString {
        append(text)
        addStyle(SpanStyle(color = highlightColor), start, text.length)
    }
}

/**
 * Preview that feeds GetReadyInfoView directly with a fixed 3000 ms, skipping the countdown effect
 * and the player.
 */
@Preview
@Composable
private fun InsertGetReadyViewHPreview() {
    // Pushes the preview context so that AppContext lookups, such as the toast text, have a
    // context.
    AppContext.pushContext(LocalContext.current)
    val videoViewModel: WorkoutVideoViewModel = WorkoutVideoViewModel()
    videoViewModel.apply {
        selectedActionLiveData.value = DataWrapper.ActionDataWrapper.composePreviewDefaultData
        // The view model is put into landscape state, but the panel's compact mode comes from the
        // preview's own configuration.
        uiOrientation = Configuration.ORIENTATION_LANDSCAPE
        workoutPlayingUiState.value = WorkoutPlayingUiState(
            "preview_h",
            0L,
            10L,
            false,
            0,
            1,
            true,
            true
        )
    }
    // 3000 ms is at most 4200, so the countdown animation flag starts as true.
    val remainingTimeState = remember { mutableLongStateOf(3000L) }
    val videoName = remember { mutableStateOf(videoViewModel.curVideoName) }

    Box(
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // Compact mode applies only when the preview configuration itself is landscape.
        GetReadyInfoView(
            Modifier.fillMaxSize(),
            LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE,
            remainingTimeState,
            videoName.value,
            ActionColorConfig.empty,
            true,
            true,
            {},
            {})
    }
}

@Preview
@Composable
private fun InsertGetReadyViewVPreview() {
    // Portrait preview: same setup, with the panel aligned to the bottom of a dark box.
    AppContext.pushContext(LocalContext.current)
    val videoViewModel: WorkoutVideoViewModel = WorkoutVideoViewModel()
    videoViewModel.apply {
        selectedActionLiveData.value = DataWrapper.ActionDataWrapper.composePreviewDefaultData
        // 0 is Configuration.ORIENTATION_UNDEFINED.
        uiOrientation = 0
    }
    val remainingTimeState = remember { mutableLongStateOf(3000L) }
    val videoName = remember { mutableStateOf(videoViewModel.curVideoName) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.CFF362F2F),
        contentAlignment = Alignment.TopStart
    ) {
        GetReadyInfoView(
            Modifier.align(
                Alignment.BottomCenter
            ),
            LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE,
            remainingTimeState,
            videoName.value,
            ActionColorConfig.empty,
            true,
            true,
            {},
            {}
        )
    }
}

/**
 * Plays one video through ExoPlayer in a PlayerView. Full-screen mode fits the video to the height
 * and places controllerContent over the player's bounds. Otherwise the video is drawn at its own
 * aspect ratio across the full width, with a tinted mask at the bottom. onPlaybackEnded runs on a
 * natural end and after a playback error.
 */
@Composable
private fun WorkoutVideoPlayerView(
    isFullScreen: Boolean,
    videoUri: MediaSourceInfo,
    volume: Float,
    actionColorConfig: ActionColorConfig,
    onPlaybackEnded: () -> Unit = {},
    controllerContent: (@Composable () -> Unit)? = null) {
    // 记录当前生命周期
    var lifecycle by remember { mutableStateOf(Lifecycle.Event.ON_CREATE) }

    val playerScope = rememberCoroutineScope()

    // Measured once for each media path; the aspect ratio and the renderers factory both use it.
    val videoSize = remember(videoUri.path) {
        MediaDurationCalculator.getVideoSize(videoUri)
    }

    // 计算视频宽高比
    val videoAspectRatio = remember(videoSize) {
        val videoWidth = videoSize.width
        val videoHeight = videoSize.height
        // Example: 1080×1920 gives 0.5625. A zero or negative side falls back to 0.75.
        if (videoWidth > 0 && videoHeight > 0) {
            videoWidth.toFloat() / videoHeight.toFloat()
        } else 0.75f // 默认宽高比 3:4
    }

    // 创建 ExoPlayer 实例，视频路径变化时重新创建
    val exoPlayer: ExoPlayer = remember(videoUri.path) {
        // A new player is built whenever the path changes. The DisposableEffect below is keyed on
        // the player, so it releases the previous one.
        ExoPlayer.Builder(UtilsApp.getApp()).apply {
                setMediaSourceFactory(
                    DefaultMediaSourceFactory(DefaultDataSource.Factory(UtilsApp.getApp())))
                // The renderers factory is given the measured video size.
                val lftRenderersFactory = LftRenderersFactory(UtilsApp.getApp(), videoSize)
                setRenderersFactory(lftRenderersFactory)
            }.build().apply {
                // The listener reports readiness, a natural end, and errors.
                addListener(object : LftExoPlayerListener(-1L, playerScope) {
                    override fun onPlaybackStateChanged(playbackState: Int) {
                        super.onPlaybackStateChanged(playbackState)
                        when (playbackState) {
                            // On READY, logs the codec info the player reports.
                            Player.STATE_READY -> {
                                "getready_playvideoready_click".send(logEventBundleOf("content" to this@apply.getCodecInfoList().joinToString(",") { it.getAvailableInfo() }),
                                )
                            }
                            Player.STATE_ENDED -> {
                                // Only a real end counts: the player must have an item, a known
                                // positive duration, and a position at or past that duration. An
                                // ENDED state reached with no items, or with an unset duration,
                                // which is negative, is ignored.
                                if (mediaItemCount > 0 && duration > 0 && currentPosition >= duration) {
                                    // 播放结束
                                    onPlaybackEnded()
                                }
                            }
                            else -> {}
                        }
                    }

                    // Logs the error code, name, bundle, memory and storage info, the source, and
                    // codec info.
                    override fun onPlayerError(error: PlaybackException) {
                        super.onPlayerError(error)
                        "getready_playvideoerror_click".send(logEventBundleOf("code" to error.errorCode,
                                "error" to error.errorCodeName,
                                "content" to error.toBundle().toString(),
                                "string1" to LazyFitMonitorUtil.getMemoInfo().jsonContent,
                                "string2" to LazyFitMonitorUtil.getStorageInfo().jsonContent,
                                "string3" to videoUri.toString(),
                                "string4" to (try {
                                    // Codec info is cut with safeSubString(0, 255). Any exception
                                    // is logged only in debug mode, and the field then becomes an
                                    // empty string.
                                    this@apply.getCodecInfoList().joinToString(",") { it.getAvailableInfo() }.safeSubString(0, 255)
                                } catch (e: Exception) {
                                    if (AppContext.isDebugMode()) {
                                        LogUtils.e(Log.getStackTraceString(e))
                                    }
                                    null
                                } ?: ""))
                        )
                        // After logging, an error is reported the same way as a finished video.
                        onPlaybackEnded()
                    }
                })
                // Plays once with no repeat, starts at the given volume, and is prepared before it
                // has any item. The item is added by the effect below, which then calls play.
                repeatMode = Player.REPEAT_MODE_OFF
                this.volume = volume
                prepare()
                playWhenReady = true
            }
    }

    // Pushes later volume changes into the existing player.
    LaunchedEffect(exoPlayer, volume) {
        exoPlayer.volume = volume
    }
    // Keyed on the media source object, while the player is keyed on its path. Each run replaces
    // the playlist with this single item and starts playback.
    LaunchedEffect(videoUri) {
        exoPlayer.clearMediaItems()
        exoPlayer.addMediaItem(videoUri.uri.toMediaItem())
        exoPlayer.play()
    }

    // 生命周期监听，记录当前生命周期事件
    val lifeCycle = LocalLifecycleOwner.current
    // Tracks lifecycle events for the full-screen view. Leaving composition, or switching to a new
    // player, removes the observer and releases this player.
    DisposableEffect(lifeCycle, exoPlayer) {
        val observer = LifecycleEventObserver { _, event ->
            lifecycle = event
        }
        lifeCycle.lifecycle.addObserver(observer)

        // 销毁时移除观察者并释放播放器资源
        onDispose {
            lifeCycle.lifecycle.removeObserver(observer)
            exoPlayer.release()
        }
    }

    // Full-screen layout on a black background, with the player centered in the constraint layout.
    if (isFullScreen) {
        ConstraintLayout (
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(Color.Black),
        ) {
            // playerRef positions the video, and controllerRef places the overlay against the
            // video's edges.
            val (playerRef, controllerRef) = createRefs()
            AndroidView(
                factory = {
                    PlayerView(it).apply {
                        player = exoPlayer
                        useController = false
                        // The video is scaled to the view's height and the width follows; the
                        // player view wraps its width.
                        resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
                        setEnableComposeSurfaceSyncWorkaround(true)
                        // The shutter, shown before the first frame, uses the page background
                        // color.
                        setShutterBackgroundColor(actionColorConfig.getGetReadyPageBgColor().toArgb())
                    }
                },
                modifier = Modifier
                    .constrainAs(playerRef) {
                        // Centers the player on both axes within the parent.
                        centerTo(parent)
                    }
                    .fillMaxHeight()
                    .wrapContentWidth(),
                update = { view ->
                    // 跟随页面生命周期暂停/恢复播放视图
                    when (lifecycle) {
                        // update reads lifecycle, so every change reruns it and forwards pause and
                        // resume to the view; other events are ignored.
                        Lifecycle.Event.ON_PAUSE -> view.onPause()
                        Lifecycle.Event.ON_RESUME -> view.onResume()
                        else -> {}
                    }
                },
            )
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier.constrainAs(controllerRef) {
                    // Links the overlay to all four edges of the player, centering it over the
                    // video area.
                    linkTo(playerRef.start, playerRef.top, playerRef.end, playerRef.bottom)
                },
            ) {
                controllerContent?.invoke()
            }
        }

    } else {
        // Non-full-screen layout: the box and the player share the video's aspect ratio across the
        // full width.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(videoAspectRatio),
        ) {
            AndroidView(
                factory = {
                    PlayerView(it).apply {
                        player = exoPlayer
                        useController = false
                        // The video is scaled to the width, and the aspect-ratio modifier sets the
                        // height.
                        resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
                        setEnableComposeSurfaceSyncWorkaround(true)
                        setShutterBackgroundColor(actionColorConfig.getGetReadyPageBgColor().toArgb())
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(videoAspectRatio),
                update = { _ ->
                }
            )

            // A mask image at the bottom, tinted with the page background color, blends the video
            // into the panel below.
            Image(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                painter = com.zaldanor.android.picturexx.business.R.drawable.icon_plan_detail_bg_mask_1.getPr(),
                contentDescription = "",
                contentScale = ContentScale.FillWidth,
                colorFilter = ColorFilter.tint(actionColorConfig.getGetReadyPageBgColor())
            )
        }
    }

}
