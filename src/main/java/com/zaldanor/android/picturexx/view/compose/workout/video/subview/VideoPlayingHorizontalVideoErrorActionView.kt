/*
 * Shows, in landscape only, an overlay for a workout video that failed to play. The overlay has a
 * blurred first frame of the downloaded file behind back and rotate buttons, previous, retry and
 * next controls, and an error message. Its state comes from the view model's workoutPlayingUiState
 * LiveData. Every button reports back through sendWorkoutPlayUiEvent, so the view model decides
 * what each tap does. The background frame is loaded once, by a LaunchedEffect keyed on Unit, into
 * a remembered state, so it appears on a later recomposition once extraction finishes.
 */
package com.zaldanor.android.picturexx.view.compose.workout.video.subview

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.util.Log
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.compose.modifier.noEffectClickable
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.view.compose.nav.LocalIsPad
import com.zaldanor.android.picturexx.view.compose.nav.LocalOrientationLand
import com.zaldanor.android.picturexx.view.compose.widget.CommonMaskButton
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.vm.WorkoutPlayUiEvent
import com.zaldanor.android.picturexx.vm.WorkoutPlayingUiState
import com.zaldanor.android.picturexx.vm.WorkoutVideoViewModel
import com.zaldanor.utils.stability.LogUtils
import java.io.File

@Composable
fun VideoPlayingHorizontalVideoErrorActionView(vm: WorkoutVideoViewModel) {
    // Until the LiveData holds a value, the state reads as WorkoutPlayingUiState.default, so the
    // flags and errorCode used below always come from a non-null state.
    val uiState = vm.workoutPlayingUiState.observeAsState(WorkoutPlayingUiState.default)
    val hasNextVideo = uiState.value.hasNextVideo
    val hasPreVideo = uiState.value.hasPreviousVideo
    val activity = LocalActivity.current
    // Holds the extracted frame. It stays null while loading and when extraction fails, and then
    // no background image is drawn.
    val bitmap = remember { mutableStateOf<Bitmap?>(null) }
    val orientationLand = LocalOrientationLand.current
    val isPad = LocalIsPad.current

    // Load the first frame of the downloaded video to use as a blurred background
    LaunchedEffect(Unit) {
        // Source info is requested with orientation = 2. A null result leaves the overlay with
        // only the dim background.
        val curVideoDownloadSourceInfo = vm.getCurVideoDownloadSourceInfo(orientation = 2)
        if (curVideoDownloadSourceInfo != null) {
            try {
                val randomFile = File(curVideoDownloadSourceInfo.absolutePath)
                // A missing file is skipped without logging, so the controls still show without a
                // background frame.
                if (randomFile.exists()) {
                    val mmr = MediaMetadataRetriever()
                    try {
                        mmr.setDataSource(randomFile.absolutePath)
                        // getFrameAtTime(0L) asks for the frame at time zero. If it returns null,
                        // the bitmap state simply stays empty.
                        bitmap.value = mmr.getFrameAtTime(0L)
                    } finally {
                        // Released in finally so the retriever's native resources are freed even
                        // when setDataSource or frame extraction throws.
                        mmr.release()
                    }
                }
            } catch (e: Exception) {
                // Failures are swallowed; the stack trace is only logged in debug builds.
                if (AppContext.isDebugMode) {
                    LogUtils.e(Log.getStackTraceString(e))
                }
            }
        }
    }
    // When orientationLand is false, nothing is composed. The effect above still runs, but its
    // bitmap is not shown.
    if (orientationLand.value) {
        // The no-op noEffectClickable takes taps on the whole overlay, so they are handled here
        // rather than by whatever is drawn beneath it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = Color.Black.copy(alpha = 0.2F))
                .noEffectClickable { },
            contentAlignment = Alignment.TopStart,
        ) {
            bitmap.value?.let {
                // FillHeight with wrapContentWidth scales the frame to the full box height and
                // centres it horizontally, then blurs it by 25.w.
                Image(
                    bitmap = it.asImageBitmap(),
                    contentDescription = "",
                    modifier = Modifier
                        .fillMaxHeight()
                        .wrapContentWidth()
                        .align(Alignment.Center)
                        .blur(radius = 25.w),
                    contentScale = ContentScale.FillHeight
                )
            }
            // Top bar: the back button sends VideoPlayingCloseClicked, and the view model handles
            // closing.
            Row(
                modifier = Modifier
                    .padding(horizontal = 80.w)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                CommonMaskButton(
                    onClick = {
                        vm.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.VideoPlayingCloseClicked)
                    },
                    iconRes = R.drawable.icon_workout_video_back,
                    modifier = Modifier.padding(top = 12.w)
                )
                // The weighted spacer takes all free width, pushing the rotate button to the row's
                // far end.
                Spacer(modifier = Modifier.weight(1F))
                // The rotate button is left out on tablets. On phones, a tap logs the analytics
                // event and passes the activity to changeOrientation. If no activity is available,
                // the tap does nothing.
                if (!isPad.value) {
                    CommonMaskButton(
                        onClick = {
                            activity?.let {
                                "planplay_rotate_click".send(vm.commonBundle)
                                vm.changeOrientation(it)
                            }
                        },
                        iconRes = R.drawable.icon_workout_video_full_screen,
                        modifier = Modifier.padding(top = 12.w)
                    )
                }
            }
            Column(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.Center),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .wrapContentSize(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Alpha 0 hides the previous button when there is no previous video, but it
                    // still takes its 48.w slot, so the retry button stays centred. Taps on the
                    // hidden button are ignored by the hasPreVideo check.
                    IconButton(
                        onClick = {
                            if (hasPreVideo) {
                                vm.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.PreviousVideoClicked)
                            }
                        },
                        modifier = Modifier
                            .size(48.w)
                            .graphicsLayer { alpha = if (hasPreVideo) 1.0F else 0.0F }
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.icon_workout_prev_video),
                            contentDescription = "",
                            tint = Color.Unspecified
                        )
                    }
                    Spacer(modifier = Modifier.size(48.w))
                    // Retry logs its analytics event and sends VideoPlayingVideoPlayError with the
                    // errorCode read from uiState when the tap happens, not when the button was
                    // composed.
                    IconButton(
                        onClick = {
                            "planplay_videoerrorretry_click".send(vm.commonBundle)
                            vm.sendWorkoutPlayUiEvent(
                                WorkoutPlayUiEvent.VideoPlayingVideoPlayError(
                                    uiState.value.errorCode
                                )
                            )
                        },
                        modifier = Modifier
                            .size(72.w)
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.icon_workout_retry),
                            contentDescription = "",
                            tint = Color.Unspecified
                        )
                    }
                    Spacer(modifier = Modifier.size(48.w))
                    // Mirrors the previous button: it is invisible but still takes space when
                    // hasNextVideo is false, and only sends NextVideoClicked when a next video
                    // exists.
                    IconButton(
                        onClick = {
                            if (hasNextVideo) {
                                vm.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.NextVideoClicked)
                            }
                        },
                        modifier = Modifier
                            .size(48.w)
                            .graphicsLayer { alpha = if (hasNextVideo) 1.0F else 0.0F }
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.icon_workout_next_video),
                            contentDescription = "",
                            tint = Color.Unspecified
                        )
                    }
                }
                // The error text sits under the control row inside the same centred column.
                PoppinsText(
                    text = R.string.lft_something_went_wrong.sr,
                    modifier = Modifier.padding(top = 8.w),
                    color = Color.White,
                    fontSize = 16.fs,
                    fontWeight = FontWeight.W500,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

@Preview
@Composable
private fun VideoPlayingHorizontalActionViewPreview() {
    val vm = WorkoutVideoViewModel()
    // The state is set directly on the LiveData, so the preview renders the overlay without the
    // view model loading anything.
    vm.workoutPlayingUiState.value = WorkoutPlayingUiState("videoName", 1L, 100L, true, 1, 10, true, true)
    VideoPlayingHorizontalVideoErrorActionView(vm)
}
