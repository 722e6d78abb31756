/*
 * Shows a full-screen downloading overlay on top of the workout video player. Its backdrop is a
 * blurred first frame of the previous video, with a spinner and label in the center and a bottom
 * bar for going back. A one-time LaunchedEffect pulls the frame from the file path that the view
 * model gives for curPlayingVideoIndex - 1 and puts it in remembered state, and later
 * recompositions read that state. LocalOrientationLand picks the layout: black with a
 * height-filling image in landscape, and in portrait the action color with a width-filling image
 * faded by a tinted mask. The two previews push the preview context into AppContext and build the
 * view model directly.
 */
package com.zaldanor.android.picturexx.view.compose.workout.video.subview

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.compose.modifier.noEffectClickable
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.bean.ActionColorConfig
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.view.compose.nav.LocalOrientationLand
import com.zaldanor.android.picturexx.view.compose.theme.C26FFF8F7
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFB2BA
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFD9DC
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFFFBF
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.vm.WorkoutPlayUiEvent
import com.zaldanor.android.picturexx.vm.WorkoutPlayingUiState
import com.zaldanor.android.picturexx.vm.WorkoutVideoViewModel
import com.zaldanor.utils.stability.LogUtils
import java.io.File

@Composable
fun InsertDownloadView(vm: WorkoutVideoViewModel) {

    // Holds the decoded frame, which stays null until the effect finishes or when extraction
    // yields nothing, in which case only the background color shows.
    val bitmapState = remember {
        mutableStateOf<Bitmap?>(null)
    }
    // Starts as ActionColorConfig.empty until the LiveData emits, so the portrait background and
    // mask tint can change once a real config arrives.
    val actionColorConfig by vm.actionColorConfig.observeAsState(ActionColorConfig.empty)
    val orientationLand = LocalOrientationLand.current
    // Use the first frame of the previous video as the background
    LaunchedEffect(Unit) {
        // The Unit key runs this once per entry into composition, so a later change of
        // curPlayingVideoIndex while the overlay stays shown does not reload the frame; e.g. with
        // index 3 the frame comes from entry 2, and a null result leaves the backdrop empty.
        val downloadInfo = vm.getCurVideoDownloadSourceInfo(vm.curPlayingVideoIndex - 1)
        if (downloadInfo != null) {
            try {
                val file = File(downloadInfo.absolutePath)
                // A path with no file behind it is skipped quietly, leaving bitmapState null.
                if (file.exists()) {
                    val retriever = MediaMetadataRetriever()
                    try {
                        retriever.setDataSource(file.absolutePath)
                        // Time 0 is in microseconds, so this asks for the frame at the very start;
                        // a null return just keeps the state null.
                        val bitmap = retriever.getFrameAtTime(0L)
                        bitmapState.value = bitmap
                    } finally {
                        // Released in finally so the retriever is freed even when setDataSource or
                        // frame extraction throws.
                        retriever.release()
                    }
                }
            } catch (e: Exception) {
                // Every exception is swallowed; the stack trace is logged only in debug mode, so
                // otherwise a bad file just shows no backdrop.
                if (AppContext.isDebugMode()) {
                    LogUtils.e(Log.getStackTraceString(e))
                }
            }
        }
    }
    // Read once into a local so the null checks below smart-cast it to a non-null Bitmap.
    val bitmapValue = bitmapState.value
    // Swallows clicks so they don't reach the player below
    Box(
        modifier = Modifier
            .fillMaxSize()
            .noEffectClickable {

            }
    ) {
        // Reading .value of this State makes the overlay recompose and switch layout when the
        // orientation flag changes.
        if (orientationLand.value) {

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black)
            ) {
                if (bitmapValue != null) {
                    // Filling the height and wrapping the width keeps the frame's aspect ratio,
                    // centered on black with empty sides.
                    Image(
                        bitmap = bitmapValue.asImageBitmap(),
                        contentDescription = "",
                        modifier = Modifier
                            .fillMaxHeight()
                            .wrapContentWidth()
                            .align(Alignment.Center)
                            .blur(25.w)
                    )
                }

            }
        } else {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(actionColorConfig.getBackgroundColor())
                    .noEffectClickable {

                    }
            ) {
                if (bitmapValue != null) {
                    // Wrapping the height sizes this box to the scaled image, so the mask aligned
                    // to BottomCenter sits at the bottom edge of the frame, not of the screen.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                    ) {
                        Image(
                            bitmap = bitmapValue.asImageBitmap(),
                            contentDescription = "",
                            modifier = Modifier
                                .fillMaxWidth()
                                .blur(25.w),
                            contentScale = ContentScale.FillWidth
                        )
                        // Fades the bottom of the frame into the background color
                        Image(
                            painter = R.drawable.icon_plan_detail_bg_mask_1.pr,
                            contentDescription = "",
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.BottomCenter),
                            contentScale = ContentScale.FillWidth,
                            colorFilter = ColorFilter.tint(actionColorConfig.getBackgroundColor())
                        )
                    }

                }
            }
        }
        // Declared after the backdrop, so it draws on top of it, centered in the outer box in both
        // orientations.
        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier.size(108.w),
                contentAlignment = Alignment.Center
            ) {
                // With no progress value the indicator spins without end; it keeps its own size,
                // centered in the 108.w square.
                CircularProgressIndicator(
                    color = Color.CFFFFB2BA,
                    trackColor = Color.CFFFFFFBF,
                    strokeCap = StrokeCap.Round
                )
            }
            PoppinsText(
                R.string.text_downloading.sr,
                color = Color.CFFFFD9DC,
                fontSize = 20.fs,
                fontWeight = FontWeight.W500,
                textAlign = TextAlign.Center
            )
        }
        // Modifier order matters: the bottom and navigation-bar padding come before clip and
        // background, so they lift the 320.w by 60.w bar off the edge without being painted, while
        // the later horizontal padding insets only the contents.
        Row(
            modifier = Modifier
                .padding(bottom = 40.w)
                .navigationBarsPadding()
                .width(320.w)
                .height(60.w)
                .clip(RoundedCornerShape(20.w))
                .background(Color.C26FFF8F7)
                .padding(horizontal = 24.w)
                .align(Alignment.BottomCenter),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Logs the tap through send, then hands the back-to-previous event to the view model,
            // which decides what playback does next.
            IconButton(
                onClick = {
                    "planplay_downloadprevious_click".send()
                    vm.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.VideoPlayingBackToPrevious)
                },
                modifier = Modifier.size(48.w)
            ) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = null,
                    tint = Color.White
                )
            }
            // weight(1f) gives the label all width left between the 48.w button and the 48.w
            // spacer, and a long label is cut to one line with an ellipsis.
            PoppinsText(
                R.string.lft_previous.sr,
                modifier = Modifier.weight(1f),
                color = Color.White,
                fontSize = 18.fs,
                fontWeight = FontWeight.W500,
                letterSpacing = 0.2.fs,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // Keeps the title centered opposite the back button
            Box(modifier = Modifier.size(48.w))
        }
    }
}

@Preview
@Composable
private fun InsertDownloadViewPreview() {
    // The preview's context is pushed into AppContext before the view model is built.
    AppContext.pushContext(LocalContext.current)
    InsertDownloadView(WorkoutVideoViewModel())
}

/**
 * Only the preview width differs from the first preview; the layout branch still comes from
 * LocalOrientationLand, not from this width.
 */
@Preview(widthDp = 720)
@Composable
private fun InsertDownloadViewPreviewH() {
    AppContext.pushContext(LocalContext.current)
    val vm = WorkoutVideoViewModel()
    // Sets a playing state before composing, so this preview starts from populated view-model
    // state instead of the defaults.
    vm.workoutPlayingUiState.value = WorkoutPlayingUiState("videoName", 1L, 100L, true, 1, 10, true, true)
    InsertDownloadView(vm)
}
