package com.zaldanor.android.picturexx.view.compose.workout.video

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayout
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.bean.ActionColorConfig
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.view.compose.theme.CFF222222
import com.zaldanor.android.picturexx.view.compose.theme.CFFECE0E0
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.vm.WorkoutPlayUiEvent
import com.zaldanor.android.picturexx.vm.WorkoutPlayingUiState
import com.zaldanor.android.picturexx.vm.WorkoutVideoViewModel
import com.zaldanor.utils.stability.LogUtils
import java.io.File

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
    val videoFrame : MutableState<Bitmap?> = remember {
        mutableStateOf(null)

    }
    // Runs once while this view stays composed. A null source, a missing file or any exception
    // leaves the frame null, so only the message and the retry button are drawn.
    LaunchedEffect(Unit) {
        val sourceInfo = viewModel.getCurVideoDownloadSourceInfo()
        try {
            sourceInfo?.let {
                val videoFile = File(it.absolutePath)
                if(videoFile.exists()) {
                    val mediaDataRetriever = MediaMetadataRetriever().apply {
                        setDataSource(videoFile.absolutePath)
                    }
                    // By default this takes a sync frame at or near the start of the video. It can
                    // also return null, which likewise means no backdrop.
                    videoFrame.value = mediaDataRetriever.getFrameAtTime(0L)
                }
            }
        } catch (e : Exception) {
            // Failures are swallowed and logged only in debug builds. A failed frame grab just
            // drops the backdrop and does not stop the error screen.
            if(AppContext.isDebugMode) {
                LogUtils.e(Log.getStackTraceString(e))
            }
        }

    }
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        videoFrame.value?.let {
            ConstraintLayout(modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()) {
                // The constraint blocks are empty, so all three images sit at the top-start corner
                // and overlap. Later images paint over earlier ones, which makes the declaration
                // order the layering order.
                val (bgRef, bgMaskRef, maskRef) = createRefs()
                Image(bitmap = it.asImageBitmap(), modifier = Modifier
                    .fillMaxWidth()
                    .blur(25.w)
                    .constrainAs(bgRef) {

                    }, contentScale = ContentScale.FillWidth, contentDescription = "")
                Image(painter = R.drawable.icon_plan_detail_bg_mask_1.pr, modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(bgMaskRef) {

                    }, colorFilter = ColorFilter.tint(colorConfig.getBackgroundColor()), contentScale = ContentScale.FillWidth, contentDescription = "")
                // The background color at half alpha dims the blurred frame and tinted mask
                // beneath it, so the foreground-colored text stays readable.
                Image(painter = ColorPainter(colorConfig.getBackgroundColor().copy(0.5f)), modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(maskRef) {

                    }, contentDescription = "")
            }
        }
        // The bottom padding is applied before centering, so the padded box is centered. The
        // visible content therefore sits 19.w (half of 38.w) above the true center.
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

            // The analytics event is sent before the UI event. The UI event carries the current
            // errorCode from state, so its handler gets the error that led to this screen.
            TextButton(
                onClick = {
                    "planplay_videoerrorretry_click".send(bundle = viewModel.getCommonBundle())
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
