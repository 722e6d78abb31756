/*
 * Builds the workout video playing screen in Compose on top of WorkoutVideoViewModel. The screen
 * observes the model's LiveData (selected action, colour config, playing state, snackbar state,
 * heart rate, horizontal action flag) and sends every user and lifecycle event back through
 * sendWorkoutPlayUiEvent. WorkoutVideoScreen handles screen-wide concerns: orientation reports,
 * background and foreground events, back press, keep-screen-on and snackbars. It then picks the
 * landscape or portrait layout, and each layout picks one of two player composables by the string
 * from LazyFitUtil.getVideoMethod(). Outside the previews, composables only read the playing state
 * and report events, which leaves every state change to the view model.
 */
package com.zaldanor.android.picturexx.view.compose.workout.video

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Build
import android.util.Log
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.fenroro.generatedAPI.kotlinAPI.enums.PlanType
import com.fenroro.generatedAPI.kotlinAPI.workout.BackgroundMusic
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.getPr
import com.zaldanor.android.compose.extensions.getW
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.compose.modifier.noEffectClickable
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.bean.ActionColorConfig
import com.zaldanor.android.picturexx.bean.DataWrapper
import com.zaldanor.android.picturexx.bean.WorkoutBgmConfig
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.formatMinSecTime
import com.zaldanor.android.picturexx.ext.resizeWithContentScale
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.ext.sendOpen
import com.zaldanor.android.picturexx.manager.VideoSettingManager
import com.zaldanor.android.picturexx.util.LazyFitUtil
import com.zaldanor.android.picturexx.view.compose.nav.LocalIsPad
import com.zaldanor.android.picturexx.view.compose.nav.LocalOrientationLand
import com.zaldanor.android.picturexx.view.compose.theme.CFF222222
import com.zaldanor.android.picturexx.view.compose.theme.CFF362F2F
import com.zaldanor.android.picturexx.view.compose.theme.CFF524344
import com.zaldanor.android.picturexx.view.compose.theme.CFFECE0E0
import com.zaldanor.android.picturexx.view.compose.theme.CFFF2E5E5
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.theme.CFFFBEEEE
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF8F7
import com.zaldanor.android.picturexx.view.compose.theme.C26BBA6A8
import com.zaldanor.android.picturexx.view.compose.widget.CommonIconButton
import com.zaldanor.android.picturexx.view.compose.widget.CommonMaskButton
import com.zaldanor.android.picturexx.view.compose.widget.CommonMaskButtonNoMirror
import com.zaldanor.android.picturexx.view.compose.widget.CommonSnackBarContent
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.view.compose.widget.SmoothRoundedCornerShape
import androidx.compose.ui.geometry.Size
import com.zaldanor.android.picturexx.view.compose.workout.video.subview.HeartRateView
import com.zaldanor.android.picturexx.view.compose.workout.video.subview.VideoPlayingHorizontalActionView
import com.zaldanor.android.picturexx.vm.WorkoutPlayInsertViewUiState
import com.zaldanor.android.picturexx.vm.WorkoutPlayUiEvent
import com.zaldanor.android.picturexx.vm.WorkoutPlayingUiState
import com.zaldanor.android.picturexx.vm.WorkoutVideoViewModel
import com.zaldanor.utils.stability.LogUtils
import com.zaldanor.utils.ui.ViewUtils
import java.io.File
import com.zaldanor.android.picturexx.view.compose.workout.video.subview.VideoPlayingHorizontalVideoErrorActionView

/*
 * Main composable of the workout video page: view model state, live data,
 * lifecycle handling, back handling, the scaffold and the error and snackbar effects.
 */
@Composable
fun WorkoutVideoScreen(viewModel: WorkoutVideoViewModel) {
    // The view model is wrapped once in remembered state, and every later read goes through
    // viewModelState.value. Because remember has no key, a different viewModel passed on a later
    // recomposition is ignored and the first instance stays in use.
    val viewModelState = remember {
        mutableStateOf(viewModel)
    }
    // observeAsState turns each LiveData into Compose state, so a new value recomposes only its
    // readers. selectedAction stays null until the LiveData holds a value, and while it is null
    // neither layout composes a player.
    val selectedAction = viewModelState.value.selectedActionLiveData
        .observeAsState()
    // ActionColorConfig.empty is the value until the model publishes a config, so the colour
    // getters used below are never called on null.
    val actionColorConfig = viewModelState.value.actionColorConfig
        .observeAsState(initial = com.zaldanor.android.picturexx.bean.ActionColorConfig.empty)
    // Starts from WorkoutPlayingUiState.default, so continuousError, isError and the other flags
    // read below are defined before the first emission.
    val workoutPlayingUiState = viewModelState.value.workoutPlayingUiState.observeAsState(
        initial = WorkoutPlayingUiState.default
    )
    // No initial value is given, so this is null until the LiveData emits; the snackbar effect
    // below treats null as "dismiss".
    val snackbarUiState = viewModelState.value.snackbarUiState.observeAsState()
    // LocalOrientationLand holds a State that the delegate unwraps, so a rotation recomposes this
    // function and restarts the effect keyed on isLand.
    val isLand by LocalOrientationLand.current
    val localActivity = LocalActivity.current
    // Runs once when the screen enters composition. It releases global audio through
    // GlobalAudioManager before the workout plays, then sends the open event with the model's
    // common bundle.
    LaunchedEffect(Unit) {
        com.zaldanor.android.picturexx.manager.GlobalAudioManager.releaseAudio()
        "planplay".sendOpen(viewModelState.value.commonBundle)
    }
    // Reports the orientation as 2 for landscape and 1 for portrait, once at first composition and
    // again on each change of isLand.
    LaunchedEffect(isLand) {
        viewModelState.value.sendWorkoutPlayUiEvent(
            WorkoutPlayUiEvent.WorkoutPlayOrientation(
                if (isLand) 2 else 1
            )
        )
    }
    DisposableEffect(Unit) {
        onDispose {
        }
    }
    // Records only ON_RESUME or ON_PAUSE. It starts at ON_RESUME, so the first resume after
    // creation matches it and no foreground event is sent for the initial start.
    val lastLifecycleEvent = remember { mutableStateOf(Lifecycle.Event.ON_RESUME) }
    // Written by the observer below. It starts at ON_CREATE, and each distinct value restarts the
    // effect keyed on it.
    val lifecycleEvent = remember { mutableStateOf(Lifecycle.Event.ON_CREATE) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the owner, so a new owner gets a fresh observer and the old one is removed in
    // onDispose.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _: LifecycleOwner, event: Lifecycle.Event ->
            lifecycleEvent.value = event
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
    // Turns the lifecycle stream into one background and one foreground event per cycle. Example:
    // after RESUME, a PAUSE sends WorkoutPlayBackground and records PAUSE. A following STOP enters
    // the same branch but sends nothing, since the recorded value is PAUSE. The next RESUME sends
    // WorkoutPlayForeground. START, CREATE and DESTROY fall into the empty else and leave the
    // record unchanged.
    LaunchedEffect(lifecycleEvent.value) {
        if (lastLifecycleEvent.value != lifecycleEvent.value) {
            when (lifecycleEvent.value) {
                Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_STOP -> {
                    // Only the first PAUSE or STOP after a resume sends the event. PAUSE then STOP
                    // yields one background event, and a lone STOP after a resume also yields
                    // exactly one.
                    if (lastLifecycleEvent.value == Lifecycle.Event.ON_RESUME) {
                        viewModelState.value.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.WorkoutPlayBackground)
                    }
                    // ON_STOP is recorded as ON_PAUSE as well, because ON_PAUSE is the only value
                    // the resume branch checks for.
                    lastLifecycleEvent.value = Lifecycle.Event.ON_PAUSE
                }

                Lifecycle.Event.ON_RESUME -> {
                    if (lastLifecycleEvent.value == Lifecycle.Event.ON_PAUSE) {
                        viewModelState.value.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.WorkoutPlayForeground)
                    }
                    lastLifecycleEvent.value = Lifecycle.Event.ON_RESUME
                }

                else -> {
                }
            }
        }
    }
    // Takes over the system back press while this screen is composed. It pops nothing itself and
    // only sends one of two events to the model.
    BackHandler {
        // Reads the insert state's current value at press time instead of observing it, so no
        // recomposition is needed for the check.
        if (viewModelState.value.workoutPlayInsertViewUiState.value is WorkoutPlayInsertViewUiState.PrepareAnimation) {
            //如果正在播放准备动画，则整体准备统计跳过
            viewModelState.value.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.PrepareAnimationSkip)
        } else {
            //点击关闭的埋点
            viewModelState.value.sendWorkoutPlayUiEvent(
                WorkoutPlayUiEvent.VideoPlayingCloseClicked
            )
        }
    }
    // Read once for the lifetime of this composition. The result chooses between the placeholder
    // player path when it equals "1" and the PlayerView path for any other value, both here and in
    // both layouts.
    val videoMethod = remember {
        LazyFitUtil.getVideoMethod()
    }
    // Shared by the SnackbarHost and the snackbar effect below; remembering it keeps a showing
    // snackbar across recompositions.
    val snackbarHostState = remember { SnackbarHostState() }

    // Null when the current context is not a ComponentActivity; it is passed through as is to
    // SystemBarColorEffect.
    val activity = AppContext.peekContext() as? ComponentActivity
    com.zaldanor.android.picturexx.view.compose.widget.SystemBarColorEffect(
        activity = activity,
        statusBarColor = Color.Transparent,
        navigationBarColor = Color.Transparent
    )
    // In landscape the snackbar host gets navigation-bar padding, so snackbars sit clear of the
    // bar that is then on the side or bottom.
    Scaffold(
        snackbarHost = {
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = if (isLand) Modifier.navigationBarsPadding() else Modifier
            )
        },
        containerColor = if (videoMethod == "1") {
            // With method "1" the scaffold paints no container colour, so whatever lies beneath
            // the Compose content stays visible.
            Color.Transparent
        } else {
            Color.CFFFFF8F7
        },
        contentColor = if (videoMethod == "1") {
            Color.Transparent
        } else {
            Color.CFFFFF8F7
        }
    ) { innerPadding ->
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // Only one layout is composed at a time, so rotating discards the remembered state of
            // the layout that was showing.
            if (isLand) {
                WorkoutVideoLandUI(
                    videoMethod,
                    viewModelState,
                    workoutPlayingUiState,
                    selectedAction,
                    actionColorConfig,
                    innerPadding
                )
            } else {
                WorkoutVideoPortraitUI(
                    videoMethod,
                    viewModelState,
                    workoutPlayingUiState,
                    selectedAction,
                    actionColorConfig,
                    innerPadding
                )
            }
        }
    }

    // Composed after the scaffold and outside it. The dialog stays up while continuousError is
    // true and disappears only when a new state turns it false.
    workoutPlayingUiState.value.let {
        if (it.continuousError) {
            VideoErrorRestartDialog()
        }
    }

    // Keyed on the current value and also collecting it through snapshotFlow. A null value
    // dismisses the visible snackbar and a non-null one shows a snackbar. showSnackbar suspends
    // until dismissal, and a changed value restarts the effect, cancelling that suspended call.
    LaunchedEffect(snackbarUiState.value) {
        snapshotFlow { snackbarUiState.value }.collect { uiState ->
            if (uiState == null) {
                snackbarHostState.currentSnackbarData?.dismiss()
            } else {
                snackbarHostState.showSnackbar(message = "")
            }
        }
    }

    // Keeps the screen on while the video page is shown
    DisposableEffect(Unit) {
        // If there is no activity, the flag is neither added here nor cleared on dispose.
        localActivity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        onDispose {
            // Clearing the flag on dispose limits the keep-screen-on behaviour to the time this
            // screen is in composition.
            localActivity?.window?.let { window ->
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }
}

/**
 * Landscape layout: the full-screen player (its own horizontal info, action and heart-rate
 * views), the landscape error actions, then the actions, insert views and sheets on top.
 */
@Composable
private fun WorkoutVideoLandUI(
    videoMethod: String,
    viewModelState: MutableState<WorkoutVideoViewModel>,
    workoutPlayingUiState: State<WorkoutPlayingUiState>,
    selectedAction: State<DataWrapper.ActionDataWrapper?>,
    actionColorConfig: State<ActionColorConfig>,
    innerPadding: PaddingValues
) {
    // Read once and passed down, so every child talks to the same model instance.
    val model = viewModelState.value
    // Children are drawn in order, each over the last: player, landscape error actions, action
    // bar, insert views, then sheets on top.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(if (videoMethod == "1") Color.Transparent else Color.Black),
        contentAlignment = Alignment.Center
    ) {
        // The player is composed only once the action data exists.
        if (selectedAction.value != null) {
            // Both player paths get true for their landscape or full-screen flag here and forward
            // like and dislike as view model events.
            if (videoMethod == "1") {
                WorkoutVideoXmlPlayerView(model, true, {
                    model.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.VideoPlayingLikeClicked)
                }, {
                    model.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.VideoPlayingDislikeClicked)
                })
            } else {
                WorkoutVideoPlayerView(model, true, {
                    model.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.VideoPlayingLikeClicked)
                }, {
                    model.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.VideoPlayingDislikeClicked)
                })
            }
            // The landscape error actions cover the player only while isError is true, and only
            // once an action is selected.
            if (workoutPlayingUiState.value.isError) {
                VideoPlayingHorizontalVideoErrorActionView(model)
            }
        }
        // Still composed in landscape, but WorkoutVideoActionsView checks LocalOrientationLand
        // itself and draws nothing there.
        WorkoutVideoActionsView(model)
        WorkoutVideoInsertViewContainer(model)
        WorkoutVideoSheetContainer(model)
    }
}

/**
 * Portrait layout, top to bottom: the player (with its error and retry view), the vertical info
 * view with countdown and controls at the bottom, then the actions, insert views and sheets on top.
 */
@Composable
private fun WorkoutVideoPortraitUI(
    videoMethod: String,
    viewModelState: MutableState<WorkoutVideoViewModel>,
    workoutPlayingUiState: State<WorkoutPlayingUiState>,
    selectedAction: State<DataWrapper.ActionDataWrapper?>,
    actionColorConfig: State<ActionColorConfig>,
    innerPadding: PaddingValues
) {
    // The model and the colour config are read once per recomposition, so all children share the
    // same config snapshot.
    val model = viewModelState.value
    val colorConfig = actionColorConfig.value
    // With method "1" the box is transparent. Otherwise it is filled with the config's background
    // colour, the same colour the player's bottom mask and the error backdrop are tinted with.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(if (videoMethod == "1") Color.Transparent else colorConfig.getBackgroundColor()),
        contentAlignment = Alignment.TopStart
    ) {
        // When no action is selected, only the info view, action bar, insert views and sheets are
        // composed.
        if (selectedAction.value != null) {
            if (videoMethod == "1") {
                WorkoutVideoXmlPlayerView(model, false, {
                    model.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.VideoPlayingLikeClicked)
                }, {
                    model.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.VideoPlayingDislikeClicked)
                })
            } else {
                WorkoutVideoPlayerView(model, false, {
                    model.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.VideoPlayingLikeClicked)
                }, {
                    model.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.VideoPlayingDislikeClicked)
                })
            }
            // Drawn after the player so the retry view covers it.
            if (workoutPlayingUiState.value.isError) {
                // Gets the whole playing state so the retry button can resend its errorCode, plus
                // the shared colour config for its tint and text.
                WorkoutPlayVerticalVideoErrorRetryView(
                    workoutPlayingUiState.value,
                    model,
                    colorConfig,
                )
            }
        }
        // Aligned to the box's bottom edge and outside the selectedAction check, so the countdown
        // and controls show even before an action exists.
        VerticalVideoInfoView(
            Modifier.align(Alignment.BottomCenter),
            model,
            colorConfig,
            {
                model.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.VideoPlayingLikeClicked)
            },
            {
                model.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.VideoPlayingDislikeClicked)
            }
        )
        WorkoutVideoActionsView(model)
        WorkoutVideoInsertViewContainer(model)
        WorkoutVideoSheetContainer(model)
    }
}

/**
 * Rounded dialog shown by WorkoutVideoScreen while continuousError holds; its corner radius comes
 * from getW(28), the scaling helper used for sizes across the file.
 */
@Composable
private fun VideoErrorRestartDialog() {
    val shape = RoundedCornerShape(getW(28))
    // onDismissRequest does nothing, so outside taps and back presses keep the dialog up; it
    // leaves only when the caller stops composing it.
    AlertDialog(
        onDismissRequest = {

        },
        confirmButton = {

        },
        text = {

        },
        shape = shape,
        containerColor = Color.CFFF2E5E5
    )
}

/**
 * Error view of the vertical workout video player: shows the first frame of the downloaded
 * video as a blurred backdrop, an error message and a retry button.
 */
@Composable
private fun WorkoutPlayVerticalVideoErrorRetryView(
    state: WorkoutPlayingUiState,
    viewModel: WorkoutVideoViewModel,
    colorConfig: ActionColorConfig
) {
    // Holds the extracted first frame. It stays null until extraction succeeds, and while it is
    // null the blurred backdrop is skipped.
    val videoFrame : MutableState<Bitmap?> = remember {
        mutableStateOf(null)

    }
    // Runs once each time this view enters composition, so leaving the error state and returning
    // to it extracts the frame again.
    LaunchedEffect(Unit) {
        // A null source info skips extraction, leaving only the message and the retry button.
        val sourceInfo = viewModel.getCurVideoDownloadSourceInfo()
        try {
            sourceInfo?.let {
                val videoFile = File(it.absolutePath)
                // A missing file is not treated as an error; the backdrop simply stays absent.
                if(videoFile.exists()) {
                    val mediaDataRetriever = MediaMetadataRetriever()
                    try {
                        // setDataSource throws on unreadable input. The finally still releases the
                        // retriever, and the outer catch then takes the exception.
                        mediaDataRetriever.setDataSource(videoFile.absolutePath)
                        // Requests the frame at time 0 µs. getFrameAtTime may return null, which
                        // leaves videoFrame null and the backdrop hidden.
                        videoFrame.value = mediaDataRetriever.getFrameAtTime(0L)
                    } finally {
                        mediaDataRetriever.release()
                    }
                }
            }
        } catch (e : Exception) {
            // Failures are silent in release builds; only in debug mode is the stack trace written
            // through LogUtils.
            if(AppContext.isDebugMode) {
                LogUtils.e(Log.getStackTraceString(e))
            }
        }

    }
    // The backdrop layers sit at the top-start, and the message column is centred over them in the
    // same box.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        videoFrame.value?.let {
            ConstraintLayout(modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()) {
                // None of the three refs gets a constraint, so all three layers stack at the
                // layout's top-start in declaration order, each drawn over the previous one.
                val (bgRef, bgMaskRef, maskRef) = createRefs()
                // The frame is drawn at full width, scaled to its own aspect ratio, and blurred by
                // 25.w.
                Image(bitmap = it.asImageBitmap(), modifier = Modifier
                    .fillMaxWidth()
                    .blur(25.w)
                    .constrainAs(bgRef) {

                    }, contentScale = ContentScale.FillWidth, contentDescription = "")
                // The mask drawable is tinted with the page background colour, the same tint the
                // portrait player puts over the video's bottom.
                Image(painter = R.drawable.icon_plan_detail_bg_mask_1.pr, modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(bgMaskRef) {

                    }, colorFilter = ColorFilter.tint(colorConfig.getBackgroundColor()), contentScale = ContentScale.FillWidth, contentDescription = "")
                // A 50% alpha fill of the background colour drawn over both images.
                Image(painter = ColorPainter(colorConfig.getBackgroundColor().copy(0.5f)), modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(maskRef) {

                    }, contentDescription = "")
            }
        }
        // Centred in the box; the 38.w bottom padding lifts the column slightly above the exact
        // centre.
        Column(
            modifier =
            Modifier
                .padding(bottom = 38.w)
                .align(Alignment.Center)
                .wrapContentHeight()
                .background(Color.Transparent)
            ,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            PoppinsText(
                text = R.string.lft_something_went_wrong.sr,
                color = colorConfig.getForegroundColor(),
                fontSize = 16.fs,
                fontWeight = FontWeight.W500,
                textAlign = TextAlign.Center
            )

            // Sends the retry click analytics first. It then passes the error code captured in
            // state at composition time back to the model as VideoPlayingVideoPlayError.
            TextButton(
                onClick = {
                    "planplay_videoerrorretry_click".send(bundle = viewModel.commonBundle)
                    viewModel.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.VideoPlayingVideoPlayError(errorCode = state.errorCode))
                     },
                modifier = Modifier.padding(top = 12.w),
                shape = RoundedCornerShape(24.w),
                colors = ButtonDefaults.textButtonColors(containerColor = Color.CFFECE0E0),
                contentPadding = PaddingValues(horizontal = 48.w, vertical = 12.w),
                content = {
                    PoppinsText(
                        text = R.string.try_again.sr,
                        textAlign = TextAlign.Justify,
                        fontSize = 18.fs,
                        color = Color.CFF222222,
                        fontWeight = FontWeight.W600
                    )
                }
            )
        }
    }
}

/**
 * The WorkoutVideoPlayerView composable, which shows the playing video, its horizontal
 * info and action views, and the step view.
 */
@Composable
private fun WorkoutVideoPlayerView(
    model: WorkoutVideoViewModel,
    isHorizontal: Boolean,
    onLikeClick: () -> Unit,
    onDislikeClick: () -> Unit
) {
    // 状态
    val uiState by model.workoutPlayingUiState.observeAsState(WorkoutPlayingUiState.default)
    // Supplies the shutter colour and the colours of the landscape info view.
    val actionColorConfig by model.actionColorConfig.observeAsState(ActionColorConfig.empty)
    // 是否显示横屏调控界面
    val showHorizontalActionView by model.showHorizontalActionView.observeAsState(false)
    // 心率
    val heartRateValue by model.heartRate.observeAsState(0)

    // Landscape shows a full-size layout with overlays; portrait shows a full-width player whose
    // height wraps the video.
    if (isHorizontal) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black)
        ) {
            // Refs without constraints are placed at the parent's top-start. Only the info and
            // action views link to the player's edges.
            val (
                exoPlayer, videoStepView,
                horizontalInfoView, horizontalActionView,
                heartRateView
            ) = createRefs()
            // 视频
            AndroidView(
                factory = { context ->
                    PlayerView(context).apply {
                        // Binding in the factory shows video from the first layout. The update
                        // block rebinds on each recomposition, so the view follows a replaced
                        // player object.
                        this.player = model.videoPlayer
                        // 关闭组件自带的控制面板
                        useController = false
                        // FIT keeps the whole frame visible inside the full-height box and
                        // letterboxes the rest.
                        resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                        setEnableComposeSurfaceSyncWorkaround(true)
                        // Keeps the last frame on screen when the player is reset or changes
                        // media, instead of falling back to the shutter.
                        setKeepContentOnPlayerReset(true)
                        // The factory runs once per view, so the shutter keeps the colour the
                        // config had at creation; later config changes do not reach it.
                        setShutterBackgroundColor(actionColorConfig.getGetReadyPageBgColor().toArgb())
                    }
                },
                modifier = Modifier
                    .fillMaxHeight()
                    .wrapContentWidth()
                    .noEffectClickable {
                        // A tap on the video goes to the model, which controls
                        // showHorizontalActionView and thus whether the action view below is
                        // composed.
                        model.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.VideoPlayingHorizontalVideoClicked)
                    }
                    .constrainAs(exoPlayer) { },
                update = { view ->
                    view.player = model.videoPlayer
                },
                onRelease = { view ->
                    view.player = null
                },
            )

            // 步骤进度
            WorkoutVideoStepView(
                Modifier
                    .navigationBarsPadding()
                    .padding(bottom = getW(4))
                    .fillMaxWidth()
                    .padding(start = getW(92), end = getW(92))
                    .constrainAs(videoStepView) { },
                model
            )

            // 视频信息
            HorizontalVideoInfoView(
                Modifier
                    .fillMaxHeight()
                    .navigationBarsPadding()
                    .constrainAs(horizontalInfoView) {
                        // The info view's start edge is pinned to the player's start, so the
                        // countdown and title overlay the video's start side.
                        start.linkTo(exoPlayer.start)
                    },
                actionColorConfig,
                uiState.fixedLeftTime,
                uiState.videoName,
                onLikeClick, onDislikeClick
            )

            // 播放调控类操作
            if (showHorizontalActionView) {
                // Composed only while showHorizontalActionView is true. Its callback sends
                // VideoPlayingHorizontalActionDismissTimeOut to the model.
                VideoPlayingHorizontalActionView(
                    Modifier
                        .fillMaxHeight()
                        .constrainAs(horizontalActionView) {
                            // End edge pinned to the player's end edge, opposite the info view.
                            end.linkTo(exoPlayer.end)
                        },
                    model,
                    { model.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.VideoPlayingHorizontalActionDismissTimeOut) }
                )
            }

            // 心率Bpm
            HeartRateView(
                heartRateValue,
                Modifier
                    .padding(top = getW(20))
                    .constrainAs(heartRateView) { }
            )
        }
    }else {
        // Portrait: the box wraps the player's height, so the bottom-aligned mask and the top step
        // view line up with the video.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ){
            // 视频
            AndroidView(
                factory = { context ->
                    PlayerView(context).apply {
                        this.player = model.videoPlayer
                        // 关闭组件自带的控制面板
                        useController = false
                        // FIXED_WIDTH keeps the full width and derives the height from the video's
                        // aspect ratio.
                        resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
                        setEnableComposeSurfaceSyncWorkaround(true)
                        setKeepContentOnPlayerReset(true)
                        setShutterBackgroundColor(actionColorConfig.getGetReadyPageBgColor().toArgb())
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                update = { view ->
                    view.player = model.videoPlayer
                    if (uiState.isError) {
                        // In the error state the view's size is set by hand. Width -1 is
                        // MATCH_PARENT, and the height is the screen width divided by
                        // model.videoRatio. Example: width 1080 and ratio 1.78 give 606.7,
                        // truncated to 606 px. Without a ratio the height wraps its content.
                        val layoutParams = view.layoutParams as ViewGroup.LayoutParams
                        layoutParams.width = -1
                        val stdRatio = model.videoRatio
                        if (stdRatio != null) {
                            layoutParams.height =
                                (ViewUtils.getScreenWidth() / stdRatio).toInt()
                        } else {
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        }
                        view.layoutParams = layoutParams
                    }
                },
                onRelease = { view ->
                    view.player = null
                },
            )

            // Tinted with the page background and aligned to the box's bottom, so it lies over the
            // lower part of the video.
            Image(
                painter = getPr(R.drawable.icon_plan_detail_bg_mask_1),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                contentScale = ContentScale.FillWidth,
                colorFilter = ColorFilter.tint(
                    actionColorConfig.getBackgroundColor()
                )
            )

            // 步骤进度
            WorkoutVideoStepView(
                Modifier
                    .statusBarsPadding()
                    .padding(bottom = getW(4))
                    .fillMaxWidth()
                    .padding(start = getW(20), end = getW(20)),
                model
            )
        }
    }

}

/**
 * Player layout used for method "1". It draws no video itself: it lays out a transparent box sized
 * like model.videoPlayer's video and constrains the step, info, action and heart-rate views to it.
 * Outside full screen it draws only the step view.
 */
@Composable
private fun WorkoutVideoXmlPlayerView(
    model: WorkoutVideoViewModel,
    fullScreen: Boolean,
    onLikeClick: () -> Unit,
    onDislikeClick: () -> Unit
) {
    // Observed state here only supplies the info texts; the placeholder's size comes from the
    // player itself.
    val workoutPlayingUiState by model.workoutPlayingUiState.observeAsState(
        WorkoutPlayingUiState.default
    )
    val actionColorConfig by model.actionColorConfig.observeAsState(ActionColorConfig.empty)
    val showHorizontalActionView by model.showHorizontalActionView.observeAsState(false)
    // The video size comes from the player (media3-ui-compose's presentation state is not on the
    // class path); until it is known the placeholder is not resized.
    val playerVideoSize = model.videoPlayer.videoSize
    // Built from the player's video size in pixels, re-read on each recomposition that the
    // observed LiveData triggers. Example: 1920×1080 gives Size(1920f, 1080f). A 0×0 size, before
    // the first frame is known, gives null, and the third argument to resizeWithContentScale then
    // becomes true.
    val videoSizeDp = if (playerVideoSize.width > 0 && playerVideoSize.height > 0) {
        Size(playerVideoSize.width.toFloat(), playerVideoSize.height.toFloat())
    } else {
        null
    }
    val heartRate by model.heartRate.observeAsState(0)
    if (fullScreen) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize(),
        ) {
            // cardView holds the horizontal action view, which is laid over the placeholder's
            // bounds.
            val (exoPlayerView, stepItemView, videoInfoView, cardView, heartRateView) = createRefs()
            // All four parent links centre the box, and its click area matches the placeholder's
            // size.
            Box(
                modifier = Modifier
                    .noEffectClickable {
                        // Tapping the video shows the landscape action view.
                        model.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.VideoPlayingHorizontalVideoClicked)
                    }
                    .wrapContentSize()
                    .constrainAs(exoPlayerView) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
            ) {
                // Transparent placeholder sized like the video surface
                Image(
                    modifier = Modifier
                        .background(Color.Transparent)
                        .resizeWithContentScale(
                            ContentScale.FillHeight,
                            videoSizeDp,
                            videoSizeDp == null
                        ),
                    contentDescription = null,
                    painter = ColorPainter(Color.Transparent)
                )
            }
            // Pinned to the parent's bottom above the navigation bar, with 92 start and end insets
            // as in the PlayerView landscape path.
            WorkoutVideoStepView(
                Modifier
                    .navigationBarsPadding()
                    .padding(
                        bottom = getW(4)
                    )
                    .fillMaxWidth()
                    .padding(start = getW(92), end = getW(92))
                    .constrainAs(stepItemView) {
                        bottom.linkTo(parent.bottom)
                    }, model
            )
            // Top linked to the placeholder's bottom and bottom to the parent's bottom, so the
            // view is centred in the space below the video while filling the height.
            HorizontalVideoInfoView(
                modifier = Modifier
                    .fillMaxHeight()
                    .navigationBarsPadding()
                    .constrainAs(videoInfoView) {
                        top.linkTo(exoPlayerView.bottom)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                actionColorConfig,
                workoutPlayingUiState.fixedLeftTime,
                workoutPlayingUiState.videoName,
                onLikeClick,
                onDislikeClick
            )

            // Linked on all four sides to the placeholder, so the action view is centred over the
            // video area.
            if (showHorizontalActionView) {
                VideoPlayingHorizontalActionView(
                    modifier = Modifier
                        .fillMaxHeight()
                        .constrainAs(cardView) {
                            top.linkTo(exoPlayerView.top)
                            bottom.linkTo(exoPlayerView.bottom)
                            start.linkTo(exoPlayerView.start)
                            end.linkTo(exoPlayerView.end)
                        },
                    model,
                    { model.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.VideoPlayingHorizontalActionDismissTimeOut) },
                )
            }

            // Pinned to the parent's top-start with 20 top padding.
            HeartRateView(
                value = heartRate, modifier = Modifier
                    .padding(top = getW(20))
                    .constrainAs(heartRateView) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
            )
        }
    } else {
        // Not full screen: only the step view is drawn, below the status bar with 20 start and end
        // insets.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            WorkoutVideoStepView(
                Modifier
                    .statusBarsPadding()
                    .padding(
                        top = getW(4)
                    )
                    .fillMaxWidth()
                    .padding(start = getW(20), end = getW(20)), model
            )
        }
    }
}

// Portrait overlay with the countdown, the video title, the progress bar and the
// previous, play/pause and next controls; nothing is drawn in landscape.
@Composable
private fun VerticalVideoInfoView(
    modifier: Modifier,
    model: WorkoutVideoViewModel,
    config: ActionColorConfig,
    onFirstAction: () -> Unit,
    onSecondAction: () -> Unit
) {
    val roLand by LocalOrientationLand.current
    val playingState by model.workoutPlayingUiState.observeAsState()
    // derivedStateOf recomputes only when the observed state changes; a null state reads as 0.
    val progressTemp by remember {
        derivedStateOf { playingState?.progressPercent ?: 0f }
    }
    // Progress above 1% animates to each new value over 500 ms, linearly. At or below 1% the bar
    // shows 0 at once. Example: a drop from 0.9 to 0.0 when the next video starts shows 0
    // immediately instead of sweeping back. Re-entering the animated branch creates a new
    // animation that starts at its first target value.
    val progress = if (progressTemp > 0.01f) {
        animateFloatAsState(
            progressTemp,
            animationSpec = tween(500, easing = LinearEasing),
            label = ""
        )
    } else {
        remember { mutableFloatStateOf(0f) }
    }

    // Re-created whenever playingState changes identity, so it always equals the current
    // fixedLeftTime truncated to Int; a null state gives 0.
    val countDown by remember(playingState) {
        mutableIntStateOf(playingState?.fixedLeftTime?.toInt() ?: 0)
    }
    if (!roLand) {
        // Holds the countdown, title, feedback buttons and control bar, kept above the bottom
        // system bar. Example: fixedLeftTime 65 400 gives countDown 65 400, and 65 whole seconds
        // go to formatMinSecTime.
        Column(
            modifier = modifier
                .padding(horizontal = 20.w)
                .padding(
                    bottom = 40.w
                )
                .windowInsetsPadding(
                    WindowInsets.systemBars.only(WindowInsetsSides.Bottom)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // countDown is in milliseconds
            PoppinsText(
                text = ((countDown / 1000).formatMinSecTime()),
                color = config.getCountDownColor(),
                fontSize = 48.fs,
                fontWeight = FontWeight.W600,
                lineHeight = 60.fs
            )

            // A null state shows an empty title rather than no row.
            val videoName = playingState?.videoName ?: ""
            VerticalFeedbackBar(videoName, config, onFirstAction, onSecondAction)


            // A 60.w-tall rounded progress bar with the three controls laid over it.
            Box(
                modifier = Modifier
                    .padding(top = 40.w)
                    .fillMaxWidth()
                    .height(60.w),
                contentAlignment = Alignment.TopStart,
            ) {
                // The fill colour depends on isPlaying, so a paused video shows the same progress
                // in a different colour.
                LinearProgressIndicator(
                    progress = {
                        progress.value
                    },
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(
                            SmoothRoundedCornerShape(radius = 20.w)
                        ),
                    color = if (playingState?.isPlaying == true) Color.CFFF91D5F else Color.CFF524344,
                    trackColor = config.getVideoProgressBgColor(),
                    strokeCap = StrokeCap.Butt,
                    gapSize = 0.w,
                    drawStopIndicator = {},
                )


                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 24.w),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // With alpha 0 the button is invisible but still takes space and receives
                    // taps. onPreviousVideoClicked ignores those taps when no previous video
                    // exists.
                    CommonIconButton(
                        onClick = {
                            onPreviousVideoClicked(model, playingState)
                        },
                        modifier = Modifier
                            .graphicsLayer {
                                alpha = if (playingState?.hasPreviousVideo == true) 1f else 0f
                            },
                        iconRes = R.drawable.icon_workout_video_play_previous,
                    )

                    // This weighted spacer and the one after the play button take equal shares,
                    // which centres the play button between the previous and next buttons.
                    Spacer(modifier = Modifier.weight(1f))

                    // One button sends the toggle event; the icon shown switches between pause and
                    // play according to isPlaying.
                    IconButton(
                        onClick = {
                            model.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.VideoPlayingPauseOrResume)
                        },
                        modifier = Modifier.size(48.w),
                    ) {
                        Image(
                            painter = if (playingState?.isPlaying == true) R.drawable.icon_workout_video_play_pause.pr else R.drawable.icon_workout_video_play_play.pr,
                            contentDescription = "",
                            modifier = Modifier.size(24.w)
                        )
                    }

                    Spacer(modifier = Modifier.weight(1f))

                    CommonIconButton(
                        onClick = {
                            onNextVideoClicked(model, playingState)
                        },
                        modifier = Modifier
                            .graphicsLayer {
                                alpha = if (playingState?.hasNextVideo == true) 1f else 0f
                            },
                        iconRes = R.drawable.icon_workout_video_play_next,
                    )
                }
            }
        }
    }

}

/**
 * Sends the event only when the state confirms a previous video exists; a null state counts as
 * none.
 */
private fun onPreviousVideoClicked(model: WorkoutVideoViewModel, resolvedUiState: WorkoutPlayingUiState?) {
    if (resolvedUiState?.hasPreviousVideo == true) {
        model.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.PreviousVideoClicked)
    }
}

/**
 * Same guard for the next video, so taps on the invisible button do nothing.
 */
private fun onNextVideoClicked(model: WorkoutVideoViewModel, resolvedUiState: WorkoutPlayingUiState?) {
    if (resolvedUiState?.hasNextVideo == true) {
        model.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.NextVideoClicked)
    }
}

/**
 * Title with like and dislike buttons: the title takes the width the two 48-sized buttons leave,
 * and both icons are tinted with the config's feedback colour.
 */
@Composable
private fun VerticalFeedbackBar(
    name: String,
    config: ActionColorConfig,
    onLikeClick: () -> Unit,
    onDislikeClick: () -> Unit,
) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        PoppinsText(
            text = name,
            modifier = Modifier.weight(1f),
            color = config.getActionNameColor(),
            fontSize = 16.fs,
            fontWeight = FontWeight.W500,
            letterSpacing = 0.2.fs,
        )
        IconButton(
            onClick = onLikeClick,
            modifier = Modifier
                .padding(start = 8.dp)
                .size(48.dp)
                .align(Alignment.CenterVertically)
        ) {
            Image(
                painter = painterResource(R.drawable.icon_workout_video_like),
                contentDescription = "1",
                modifier = Modifier.size(24.w),
                colorFilter = ColorFilter.tint(color = config.getFeedbackColor())
            )
        }
        IconButton(
            onClick = onDislikeClick,
            modifier = Modifier
                .padding(start = 8.w)
                .size(48.w)
                .align(Alignment.CenterVertically)
        ) {
            Image(
                painter = painterResource(R.drawable.icon_workout_video_dislike),
                contentDescription = "2",
                modifier = Modifier.size(24.w),
                colorFilter = ColorFilter.tint(color = config.getFeedbackColor())
            )
        }
    }
}

/**
 * Landscape overlay with the countdown at top-start in whole seconds, and the title with feedback
 * buttons at the bottom. Integer division truncates: 65 400 ms shows "65" and 999 ms shows "0".
 */
@Composable
internal fun HorizontalVideoInfoView(
    modifier: Modifier,
    config: ActionColorConfig,
    countDownTimeMs: Long,
    title: String,
    onLikeClick: () -> Unit,
    onDislikeClick: () -> Unit,
) {
    Box(
        modifier = modifier,
        contentAlignment =  Alignment.TopStart
    ) {
        // Placed 36.w below the status bar with a 24.w start inset, in a large font limited to two
        // lines.
        PoppinsText(
            text = (countDownTimeMs / 1000).toString(),
            modifier = Modifier
                .padding(start = 24.w, top = 36.w)
                .statusBarsPadding()
                .align(alignment = Alignment.TopStart),
            color = config.getCountDownColor(),
            fontSize = 72.fs,
            fontWeight = FontWeight.W500,
            lineHeight = 72.fs,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
        // The bottom row spans the full width, inset 24.w at the sides and 8.w from the bottom.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.w)
                .padding(bottom = 8.w)
                .align(Alignment.BottomCenter),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The title takes the remaining width and is cut to one line with an ellipsis, so long
            // names never push the buttons out.
            PoppinsText(
                text = title,
                modifier = Modifier.weight(1f),
                fontSize = 18.fs,
                fontWeight = FontWeight.W500,
                color = config.getForegroundColor(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // image button
            HorizontalFeedbackBar(
                Modifier,
                config,
                onLikeClick,
                onDislikeClick,
            )
        }
    }
}

// Like and dislike feedback bar, and the row of progress bars that track each video while a workout plays.
@Composable
private fun HorizontalFeedbackBar(
    modifier: Modifier,
    config: ActionColorConfig,
    onLike: () -> Unit,
    onDislike: () -> Unit
) {
    // A row of two CommonIconButtons for like and dislike, each with an 8 start gap, vertically
    // centred and tinted with the feedback colour.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        CommonIconButton(
            onClick = onLike,
            iconRes = R.drawable.icon_workout_video_like,
            modifier = Modifier
                .padding(start = 8.getW())
                .align(Alignment.CenterVertically),
            colorFilter = ColorFilter.tint(config.getFeedbackColor())
        )

        CommonIconButton(
            onClick = onDislike,
            iconRes = R.drawable.icon_workout_video_dislike,
            modifier = Modifier
                .padding(start = 8.getW())
                .align(Alignment.CenterVertically),
            colorFilter = ColorFilter.tint(config.getFeedbackColor())
        )
    }
}

/**
 * One thin progress bar per video in the workout, sharing the row width equally, with a 0.5 gap
 * between neighbours.
 */
@Composable
fun WorkoutVideoStepView(
    modifier: Modifier,
    model: WorkoutVideoViewModel
) {
    // A null state gives zero videos, so the row stays empty.
    val state by model.workoutPlayingUiState.observeAsState()

    val videoCount = state?.videoCount ?: 0
    val curVideoIndex = state?.curVideoIndex ?: 0
    val progressPercent = state?.progressPercent ?: 0.0f


    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Bars before the current index are full, the current bar shows progressPercent and later
        // bars are empty. Example: 4 videos, index 2, 0.3 give 1, 1, 0.3, 0.
        for (i in 0 until videoCount) {
            // Keyed on the index, current index and percent, so a bar's lambda is rebuilt only
            // when one of them changes.
            val progress: () -> Float = remember(i, curVideoIndex, progressPercent) {
                {
                    when {
                        i < curVideoIndex -> 1.0f
                        i == curVideoIndex -> progressPercent
                        else -> 0.0f
                    }
                }
            }
            LinearProgressIndicator(
                progress = progress,
                modifier = Modifier
                    .weight(1f)
                    .height(3.getW())
                    .clip(RoundedCornerShape(1.getW())),
                color = Color.White,
                trackColor = Color.C26BBA6A8,
                strokeCap = StrokeCap.Butt,
                gapSize = 0.getW(),
                drawStopIndicator = { }, // no stop indicator at the end of the track
            )
            // Gaps go only between bars: four videos get three spacers, and no spacer follows the
            // last bar.
            if (i != videoCount - 1) {
                Spacer(Modifier.width(0.5.getW()))
            }
        }
    }
}

@Preview(name = "布局方式H", showBackground = true)
@Composable
private fun WorkoutVideoScreenPreviewH() {
    // Pushes the preview context so that AppContext.peekContext in WorkoutVideoScreen has a
    // context to return.
    AppContext.pushContext(LocalContext.current)
    val videoConfig = BackgroundMusic()
    videoConfig.backgroundMusicId = 1
    videoConfig.name = "1"
    videoConfig.url = "1"
    videoConfig.isFree = false
    val response = BackgroundMusic()
    response.backgroundMusicId = 1
    response.name = "1"
    response.url = "1"
    response.isFree = false
    // Sets the global bgm config so the first half of the music button's condition holds in the
    // preview.
    VideoSettingManager.bgmConfig = WorkoutBgmConfig(mutableListOf(videoConfig), response, mapOf(Pair(PlanType.MAT, 1)))
    val viewModel = WorkoutVideoViewModel()
    // Seeds the LiveData directly, which the observers in WorkoutVideoScreen read as their first
    // value.
    viewModel.workoutPlayingUiState.value = WorkoutPlayingUiState.horizontal
    viewModel.workoutPlayInsertViewUiState.value = WorkoutPlayInsertViewUiState.WorkoutPlayInsertViewNone
    WorkoutVideoScreen(viewModel)
}

/**
 * Preview of the error dialog on its own.
 */
@Preview(name = "失败提示框", showBackground = true)
@Composable
private fun VideoErrorRestartDialogPreview() {
    VideoErrorRestartDialog()
}

/**
 * Top action bar, drawn only in portrait. It holds the close button, the heart rate, and a column
 * with the full-screen and background-music buttons.
 */
@Composable
private fun WorkoutVideoActionsView(model: WorkoutVideoViewModel) {
    val act = LocalActivity.current


    // The current bgm setting, observed from VideoSettingManager; it is null until that LiveData
    // emits.
    val currentSetting by VideoSettingManager.audioBgmEnableState.observeAsState()

    val heartRate by model.heartRate.observeAsState(0)
    val orientationLand by LocalOrientationLand.current
    val ispad by LocalIsPad.current


    // Action bar is only shown in portrait orientation
    if (!orientationLand) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .windowInsetsPadding(
                    WindowInsets.systemBars.only(
                        WindowInsetsSides.Horizontal + WindowInsetsSides.Top
                    )
                )
                .padding(
                    start = 20.w,
                    end = 20.w,
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            CommonMaskButton(
                iconRes = R.drawable.icon_workout_video_back,
                onClick = {
                    //结束这个锻炼
                    model.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.VideoPlayingCloseClicked)
                },
                modifier = Modifier.padding(
                    top = 12.w
                )
            )
            Spacer(modifier = Modifier.weight(1f))

            HeartRateView(
                value = heartRate, modifier = Modifier.padding(
                    top = 20.w
                )
            )
            Spacer(modifier = Modifier.weight(1f))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // The full-screen button is left out when LocalIsPad is true.
                if (!ispad) {
                    CommonMaskButton(
                        iconRes = R.drawable.icon_workout_video_full_screen,
                        onClick = {
                            act?.let {
                                "planplay_rotate_click".send(model.commonBundle)
                                // Needs the activity to rotate. With a null activity the click
                                // sends neither the analytics event nor the orientation change.
                                model.changeOrientation(it)
                            }
                        },
                        modifier = Modifier.padding(top = 12.w)
                    )
                }
                //音符按钮
                if (VideoSettingManager.bgmConfig != null && model.supportsBgmSetting) {
                    // Shown only when a bgm config exists and the model reports support for the
                    // setting.
                    CommonMaskButtonNoMirror(
                        iconRes = when (currentSetting) {
                            2 -> {
                                R.drawable.icon_plan_detail_bgm
                            }

                            1 -> {
                                R.drawable.icon_plan_detail_bgm_single
                            }

                            else -> {
                                R.drawable.icon_plan_detail_bgm_off
                            }

                        },
                        modifier = Modifier.padding(top = 12.w),
                        onClick = {
                            //音频蒙层弹框事件，
                            model.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.VideoBgmSettingClicked)
                        })
                }

            }

        }
    }
}


@Preview
@Composable
private fun WorkoutVideoScreenPreview() {
    // Pushes the preview context and sets a one-track bgm config so the music button appears.
    AppContext.pushContext(LocalContext.current)
    //音频
    VideoSettingManager.bgmConfig = WorkoutBgmConfig(
        mutableListOf(
            BackgroundMusic().apply {
                backgroundMusicId = 1
                name = "1"
                url = "1"
                isFree = false
            }
        ), BackgroundMusic().apply {
            backgroundMusicId = 1
            name = "1"
            url = "1"
            isFree = false
        }, mapOf(
            PlanType.MAT to 1
        )
    )
    // Clears the insert view state before the screen reads it, so no insert view is shown in the
    // preview.
    WorkoutVideoScreen(viewModel = WorkoutVideoViewModel().apply {
        workoutPlayInsertViewUiState.value =
            WorkoutPlayInsertViewUiState.WorkoutPlayInsertViewNone
    })
}
