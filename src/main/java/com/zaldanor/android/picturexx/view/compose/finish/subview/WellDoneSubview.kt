/*
 * Renders the workout-finish "well done" screen from a WorkoutFinishViewModel: a rotating-light
 * animation, a training summary and action buttons, placed side by side in landscape and overlaid
 * in portrait. On first composition it reports the screen as shown and starts celebration audio.
 * The audio is either bundled clips played at once, or a day-specific clip downloaded on the IO
 * dispatcher and played on Main when the download succeeds. The summary and the try-once-more
 * choice both read the view model's LiveData state, and only a WellDoneTrainResult state produces
 * result figures. A full-screen Glide overlay is drawn last, and a request listener limits it to
 * one loop when it decodes as a GIF.
 */
package com.zaldanor.android.picturexx.view.compose.finish.subview

import kotlinx.coroutines.withContext
import com.zaldanor.android.picturexx.util.SourceGroupDownloadStatus
import com.zaldanor.android.picturexx.manager.DownloadManager
import com.zaldanor.android.picturexx.bean.DownloadSourceInfo
import com.zaldanor.android.picturexx.bean.DownloadGroupInfo
import com.zaldanor.android.compose.extensions.sr
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.DataSource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.foundation.layout.RowScope
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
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
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.withFrameMillis
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.rs
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.bean.MediaPlayTask
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.history.ExerciseHistoryManager
import com.zaldanor.android.picturexx.manager.GlobalAudioManager
import com.zaldanor.android.picturexx.manager.ResourceManager
import com.zaldanor.android.picturexx.util.EncourageContentHelper
import com.zaldanor.android.picturexx.util.TryOnceMoreHelper
import com.zaldanor.android.picturexx.view.compose.nav.LocalOrientationLand
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.theme.CFF847374
import com.zaldanor.android.picturexx.view.compose.theme.CFFF8EBEB
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.theme.CFFFEF1F1
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFD9DC
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF8F7
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.vm.WorkoutFinishUiEvent
import com.zaldanor.android.picturexx.vm.WorkoutFinishUiState
import com.zaldanor.android.picturexx.vm.WorkoutFinishViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The try-once-more callback passed in is wrapped in both layouts so
 * TryOnceMoreHelper.increaseRound runs before it is invoked; the other two callbacks go to the
 * buttons unchanged.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun WellDoneSubview(
    vm: WorkoutFinishViewModel,
    nextPageClicked: () -> Unit,
    tryOnceMoreClicked: () -> Unit,
    onMeasureHeartRateClicked: () -> Unit
) {
    // observeAsState without an initial value yields null until the LiveData holds a value, so
    // every value derived from it below has to handle null.
    val workoutFinishUiState = vm.workoutFinishUiState.observeAsState().value

    // Keyed on the state, so each new state rebuilds the flag; null or any state other than
    // WellDoneTrainResult gives false, which shows the heart-rate button instead.
    val showTryOnceMore = remember(workoutFinishUiState) {
        mutableStateOf((workoutFinishUiState as? WorkoutFinishUiState.WellDoneTrainResult)?.showTryOnceMore == true)
    }
    val isLand = LocalOrientationLand.current
    val coroutineScope = rememberCoroutineScope()
    // Keyed on Unit, this runs once each time the subview enters composition, not on state
    // changes, so the event and the audio are not repeated when the LiveData updates.
    LaunchedEffect(Unit) {
        vm.sendEvent(WorkoutFinishUiEvent.WellDoneScreenShowed)
        val planType = vm.getActionDataWrapper()?.planType
        // The main-plan path also needs a non-null plan type; otherwise it falls through to the
        // two-clip branch below.
        if (vm.getActionDataWrapper()?.isMainPlan == true && planType != null) {
            // When no download info comes back for the day, the general well-done clip plays
            // directly at volume 0.3; listOfNotNull leaves the task empty if that clip is missing
            // too.
            val wellDoneAudioDownloadInfo = ResourceManager.getWellDoneAudioDownloadInfo(vm.getActionDataWrapper()?.day ?: 0)
            if (wellDoneAudioDownloadInfo == null) {
                GlobalAudioManager.playAudio(
                    MediaPlayTask(
                        "well_done_audio",
                        listOfNotNull(
                            ResourceManager.getWellDoneAudio()?.copy(volume = 0.3f)
                        ), false
                    )
                )
            } else {
                // The remembered scope is cancelled when the subview leaves composition, which
                // also stops an unfinished download; playback itself is switched back to Main
                // inside downloadWellDoneAudio.
                coroutineScope.launch(Dispatchers.IO) {
                    downloadWellDoneAudio(wellDoneAudioDownloadInfo)
                }
            }
        } else {
            // Non-main plans play two clips in one task, the second louder (0.3 then 0.6); any
            // clip that is null is dropped from the list.
            GlobalAudioManager.playAudio(
                MediaPlayTask(
                    "well_done",
                    listOfNotNull(
                        ResourceManager.getWellDoneAudio()?.copy(volume = 0.3f),
                        ResourceManager.getWellDoneExcellentAudio()?.copy(volume = 0.6f)
                    ), false
                )
            )
        }
    }

    // Children of this Box are drawn in order, so the Glide overlay added last sits above the
    // animation, the summary and the buttons.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.CFFFFF8F7),
        contentAlignment = Alignment.TopStart
    ) {
        // isLand is a State, so reading value here recomposes the screen into the other layout
        // when the orientation changes.
        if (isLand.value) {
            // Landscape splits the width into two equal halves: the animation centred on the left,
            // the summary and buttons on the right.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .navigationBarsPadding(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    contentAlignment = Alignment.Center
                ) {
                    WellDoneAnimationView(modifier = Modifier)
                }
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .padding(horizontal = 20.w),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // weight(1f) gives the list all height left above the buttons, so the buttons
                    // stay pinned at the bottom and the list scrolls within the rest.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth(), contentAlignment = Alignment.TopStart
                    ) {
                        TrainingInfo(vm, isLand.value, Modifier.matchParentSize())
                    }
                    ActionButtonsColumn(
                        Modifier.padding(bottom = 24.w),
                        showTryOnceMore.value,
                        {
                            TryOnceMoreHelper.increaseRound()
                            tryOnceMoreClicked()
                        },
                        onMeasureHeartRateClicked, nextPageClicked
                    )
                }
            }
        } else {
            // Portrait overlays all three parts in the outer Box: animation at the top, the list
            // pushed below it, and buttons aligned to the bottom, drawn over the list's lower end.
            val density = LocalDensity.current
            val windowInfo = LocalWindowInfo.current
            // Top padding of the info list: 70% of the window width
            val paddingValue = remember(windowInfo) {
                // For example, a window 1080 px wide at density 2.75 is about 392.7 dp, so the
                // list starts about 274.9 dp down; the value is recomputed only when the window
                // info instance changes.
                mutableStateOf(
                    with(density) {
                        (windowInfo.containerSize.width.toDp()) * 0.7f
                    }
                )
            }
            WellDoneAnimationView(
                modifier = Modifier
                    .padding(top = 50.w)
                    .align(Alignment.TopCenter),
            )
            // matchParentSize plus the top padding makes the list fill the rest of the Box below
            // the animation area.
            TrainingInfo(
                vm,
                isLand.value,
                Modifier
                    .padding(top = paddingValue.value)
                    .matchParentSize()
            )
            ActionButtonsColumn(
                modifier = Modifier
                    .padding(horizontal = 20.w)
                    .padding(bottom = 24.w)
                    .navigationBarsPadding()
                    .align(Alignment.BottomCenter),
                showTryOnce = showTryOnceMore.value,
                onTryOnceMore = {
                    TryOnceMoreHelper.increaseRound()
                    tryOnceMoreClicked()
                },
                onMeasureHeartRate = onMeasureHeartRateClicked,
                onNextPage = nextPageClicked
            )
        }
        // The model is a drawable resource; an empty content description is given to the overlay.
        GlideImage(
            model = R.drawable.well_done_celebrate, contentDescription = "",
            modifier = Modifier.fillMaxSize()
        ) {
            // The lambda receives Glide's request builder, so the listener is attached to this one
            // request.
            it.addListener(WellDoneImageListener())
        }
    }
}

/**
 * Exactly one of try-once-more or measure-heart-rate is shown, picked by showTryOnce; the
 * next-page button is always shown below them, 8 units lower.
 */
@Composable
private fun ActionButtonsColumn(
    modifier: Modifier = Modifier, showTryOnce: Boolean, onTryOnceMore: () -> Unit,
    onMeasureHeartRate: () -> Unit, onNextPage: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (showTryOnce) {
            Button(
                onClick = onTryOnceMore,
                modifier = Modifier.height(56.w),
                shape = RoundedCornerShape(20.w),
                colors = ButtonDefaults.buttonColors(containerColor = Color.CFFF8EBEB)
            ) {
                TryOnceMoreLabel()
            }
        } else {
            Button(
                onClick = onMeasureHeartRate,
                modifier = Modifier.height(56.w),
                shape = RoundedCornerShape(20.w),
                colors = ButtonDefaults.buttonColors(containerColor = Color.CFFF8EBEB),
            ) {
                MeasureHeartRateLabel()
            }
        }
        Button(
            onClick = onNextPage,
            modifier = Modifier
                .padding(top = 8.w)
                .height(56.w),
            shape = RoundedCornerShape(20.w),
            colors = ButtonDefaults.buttonColors(containerColor = Color.CFFF91D5F)
        ) {
            NextPageLabel()
        }
    }
}

@Composable
private fun WellDoneAnimationView(
    modifier: Modifier
) {
    // The composition is null until the asset is loaded, and LottieAnimation draws nothing for it
    // in the meantime.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.Asset("anim/welldone/welldone.json"),
        imageAssetsFolder = "anim/welldone/images",
    )
    val degrees = remember {
        mutableFloatStateOf(0f)
    }

    // Rotate the light behind the animation by one degree per frame
    LaunchedEffect(Unit) {
        // The loop ends only when the effect is cancelled as the view leaves composition; at 60
        // frames per second one full turn takes 6 seconds.
        while (true) {
            withFrameMillis {
                // The counter keeps growing; the modulo at the rotate call maps it back into 0 to
                // 360 degrees.
                degrees.floatValue++
            }
        }
    }

    Box(
        modifier = modifier
            .padding(horizontal = 30.w)
            .aspectRatio(1f),
        contentAlignment = Alignment.TopStart
    ) {
        // The light image sits under the Lottie animation, which is declared after it and so is
        // drawn on top.
        Image(
            painter = R.drawable.icon_workout_finish_light.pr,
            contentDescription = "",
            modifier = Modifier
                .fillMaxSize()
                .rotate(degrees.floatValue % 360f)
        )
        LottieAnimation(
            composition,
            modifier = Modifier.fillMaxSize(),
            iterations = LottieConstants.IterateForever
        )
    }
}

/**
 * The day count and the main-plan flag are remembered without keys, so they are read once when
 * this enters composition and later changes are not shown.
 */
@Composable
private fun TrainingInfo(vm: WorkoutFinishViewModel, isLand: Boolean, modifier: Modifier) {
    val exerciseDaysCount = remember { mutableIntStateOf(ExerciseHistoryManager.getExerciseDaysCount()) }
    val isMainPlan = remember { mutableStateOf(vm.getActionDataWrapper()?.isMainPlan == true) }

    LazyColumn(
        modifier = modifier,
        verticalArrangement = if (isLand) Arrangement.Center else Arrangement.Top
    ) {
        // The headline differs by plan: main plans get the day-specific encouragement text (day 0
        // when the wrapper is null), others a larger generic well-done title.
        item {
            if (isMainPlan.value) {
                val modifier1 =
                    Modifier
                        .padding(horizontal = 20.w)
                        .fillMaxWidth()
                PoppinsText(
                    text = EncourageContentHelper.getEncourageContent(vm.getActionDataWrapper()?.day ?: 0),
                    modifier = modifier1,
                    fontSize = 24.fs,
                    fontWeight = FontWeight.W700,
                    textAlign = TextAlign.Center,
                    color = Color.CFF201A1A,
                    lineHeight = 32.fs
                )
            } else {
                PoppinsText(
                    text = R.string.lft_welldone.rs,
                    modifier = Modifier
                        .fillMaxWidth(),
                    fontSize = 36.fs,
                    fontWeight = FontWeight.W700,
                    textAlign = TextAlign.Center,
                    color = Color.CFF201A1A,
                )
            }
        }
        // The persisted-days line goes above the results for non-main plans and below them, with
        // extra top padding, for main plans; exactly one of the two items is emitted.
        if (isMainPlan.value.not()) {
            item {
                val modifier1 = Modifier
                    .fillMaxWidth()
                    .height(24.w)
                PoppinsText(
                    text = if (exerciseDaysCount.intValue == 1) R.string.lft_has_persisted_day.rs else AppContext.peekContext().getString(
                        R.string.lft_has_persisted_days,
                        exerciseDaysCount.intValue
                    ),
                    modifier = modifier1,
                    fontSize = 16.fs,
                    textAlign = TextAlign.Center,
                    color = Color.CFF847374,
                )
            }
        }
        // ResultContainer emits nothing until the state is a WellDoneTrainResult, so this item can
        // be empty.
        item { ResultContainer(vm) }
        if (isMainPlan.value) {
            item {
                val modifier1 = Modifier
                    .padding(top = 12.w)
                    .fillMaxWidth()
                    .height(24.w)
                PoppinsText(
                    text = if (exerciseDaysCount.intValue == 1) R.string.lft_has_persisted_day.rs else AppContext.peekContext().getString(
                        R.string.lft_has_persisted_days,
                        exerciseDaysCount.intValue
                    ),
                    modifier = modifier1,
                    fontSize = 16.fs,
                    textAlign = TextAlign.Center,
                    color = Color.CFF847374,
                )
            }
        }
    }
}

@Composable
private fun ResultContainer(vm: WorkoutFinishViewModel) {
    // The state is observed again here, so the figures update independently of the parent's
    // observation.
    val workoutFinishUiState = vm.workoutFinishUiState.observeAsState().value
    // Any other state, or null before the first value, returns before anything is drawn.
    val workoutData = workoutFinishUiState as? WorkoutFinishUiState.WellDoneTrainResult ?: return
    Row(
        modifier = Modifier
            .padding(top = 16.w)
            .padding(horizontal = 20.w)
            .fillMaxWidth()
            .wrapContentHeight()
            .background(color = Color.CFFFEF1F1, shape = RoundedCornerShape(12.w))
            .padding(vertical = 24.w),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ResultItem(
            icon = R.drawable.icon_workout_finish_ex,
            value = workoutData.exerciseCount.toString(),
            label = R.string.lft_exercise.rs,
            modifier = Modifier
                .weight(1f)
                .wrapContentHeight()
        )
        // A 1-wide, 130-high strip painted in a single colour serves as the divider between result
        // columns.
        Image(
            painter = ColorPainter(Color.CFFFFD9DC), contentDescription = "", modifier = Modifier
                .width(1.w)
                .height(130.w)
        )
        ResultItem(
            icon = R.drawable.icon_workout_finish_fire,
            value = workoutData.kcal.toString(),
            label = R.string.lft_kcal.rs,
            modifier = Modifier
                .weight(1f)
                .wrapContentHeight()
        )
        Image(
            painter = ColorPainter(Color.CFFFFD9DC), contentDescription = "", modifier = Modifier
                .width(1.w)
                .height(130.w)
        )
        ResultItem(
            icon = R.drawable.icon_workout_finish_clock,
            value = workoutData.time.toString(),
            label = if (workoutData.time > 1) R.string.lft_mins.rs else R.string.lft_min.rs,
            modifier = Modifier
                .weight(1f)
                .wrapContentHeight()
        )
    }
}

/**
 * Stacks a 48-square icon, the value and the label, centred; value and label each get a fixed
 * height and one line, so long text is cut rather than wrapping.
 */
@Composable
private fun ResultItem(
    @DrawableRes icon: Int,
    value: String,
    label: String,
    modifier: Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = icon.pr,
            contentDescription = null,
            modifier = Modifier
                .width(48.w)
                .height(48.w)
        )
        PoppinsText(
            text = value,
            modifier = Modifier
                .padding(top = 12.w)
                .height(42.w)
                .fillMaxWidth(),
            color = Color.CFFF91D5F,
            fontSize = 36.fs,
            fontWeight = FontWeight.W600,
            textAlign = TextAlign.Center,
            lineHeight = 36.fs,
            maxLines = 1
        )
        PoppinsText(
            text = label,
            modifier = Modifier
                .padding(top = 4.w)
                .fillMaxWidth()
                .height(21.w),
            color = Color(0xFF524344),
            fontSize = 14.fs,
            fontWeight = FontWeight.W500,
            textAlign = TextAlign.Center,
            maxLines = 1,
            letterSpacing = 0.3.fs,
        )
    }
}

/**
 * The context is pushed first because the summary reads strings through AppContext.peekContext; a
 * WellDoneTrainResult is set directly on the state so the results row renders.
 */
@Preview
@Composable
private fun WorkoutFinishScreenPreview() {
    AppContext.pushContext(context = LocalContext.current)
    val vm = WorkoutFinishViewModel()
    vm.workoutFinishUiState.value =
        WorkoutFinishUiState.WellDoneTrainResult(10, 100, 10, true)

    WellDoneSubview(
        vm = vm,
        nextPageClicked = {},
        tryOnceMoreClicked = {},
        onMeasureHeartRateClicked = {}
    )
}


@Preview
@Composable
private fun ResultItemPreview() {
    ResultItem(
        icon = R.drawable.icon_workout_finish_ex,
        value = "10",
        label = "ex",
        modifier = Modifier
    )
}

/**
 * Downloads the day's well-done audio of a main plan (usually already fetched ahead by the video
 * page) and plays it once the download is complete.
 */
private suspend fun downloadWellDoneAudio(downloadInfo: DownloadSourceInfo) {
    // collect handles every status the group emits; only a successful Complete plays audio, so a
    // failed download ends silently.
    DownloadManager.loadAllResources(
        DownloadGroupInfo("well_done_audio", mutableListOf(downloadInfo))
    ).collect { status ->
        if (status is SourceGroupDownloadStatus.Complete && status.success) {
            // If the downloaded source cannot be turned into a media source, nothing is played.
            downloadInfo.toMediaSourceInfo(volume = 0.3f)?.let { audio ->
                withContext(Dispatchers.Main) {
                    // The task uses the same name and volume as the main-plan path in the effect,
                    // but holds only the downloaded clip.
                    GlobalAudioManager.playAudio(MediaPlayTask("well_done_audio", listOf(audio), false))
                }
            }
        }
    }
}

/**
 * Plays the celebration animation once: an animated image loaded for the overlay is set to a
 * single loop. Returning false lets Glide set the resource on the target as usual.
 */
private class WellDoneImageListener : RequestListener<Drawable> {
    /**
     * Returning false leaves failure handling to Glide's normal path.
     */
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean = false

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // Drawables that are not GIFs pass through untouched.
        if (resource is GifDrawable) {
            resource.setLoopCount(1)
        }
        return false
    }
}

/** The try-once-more button's text. */
@Composable
private fun RowScope.TryOnceMoreLabel() {
    // weight(1f) inside the button's RowScope makes the text span the button's content width, so
    // the centring applies across the whole button.
    PoppinsText(
        text = R.string.text_tryoncemore.rs,
        modifier = Modifier.weight(1f),
        color = Color.CFFF91D5F,
        fontSize = 20.fs,
        fontWeight = FontWeight.W600,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

/** The measure-heart-rate button's text; overflow is clipped rather than ellipsized. */
@Composable
private fun RowScope.MeasureHeartRateLabel() {
    // This label reads its string through sr, while the other two labels use rs.
    PoppinsText(
        text = R.string.lft_measure_heart_rate.sr,
        modifier = Modifier.weight(1f),
        color = Color.CFFF91D5F,
        fontSize = 20.fs,
        fontWeight = FontWeight.W600,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Clip,
        maxLines = 1,
    )
}

/** The next-page (finish) button's text. */
@Composable
private fun RowScope.NextPageLabel() {
    // White text on the pink next-page button, where the other two labels use pink text on a pale
    // button.
    PoppinsText(
        text = R.string.lft_finish.rs,
        modifier = Modifier.weight(1f),
        color = Color.White,
        fontSize = 20.fs,
        fontWeight = FontWeight.W600,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}
