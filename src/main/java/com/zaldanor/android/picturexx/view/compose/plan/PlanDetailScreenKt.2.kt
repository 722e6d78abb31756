package com.zaldanor.android.picturexx.view.compose.plan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.Image
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.bumptech.glide.integration.compose.GlideImage
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.rs
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.compose.modifier.rippleClickable
import com.zaldanor.android.compose.ui.ResizableText
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.bean.DataWrapper
import com.zaldanor.android.picturexx.ext.isPlan
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.view.compose.theme.CFF2F2829
import com.zaldanor.android.picturexx.view.compose.theme.CFF524344
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.theme.CFFFBEEEE
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.view.compose.widget.SmoothRoundedCornerShape
import com.zaldanor.android.picturexx.view.compose.widget.poppinsFontFamily
import com.zaldanor.android.picturexx.vm.PlanDetailDownloadInfo
import com.zaldanor.android.picturexx.vm.PlanDetailViewModel

// Header of the plan detail screen: background picture, title, a start button that doubles
// as the download progress bar, and the heart rate button. With fillHeight the block takes
// the whole height and the controls sit at the bottom.
@Composable
private fun PlanDetailBgImageView(
    actionData: DataWrapper.ActionDataWrapper,
    model: PlanDetailViewModel,
    onPlay: () -> Unit,
    onMeasure: () -> Unit,
    fillHeight: Boolean = false,
) {
    // Until the LiveData emits, the control shows "not downloading", so it appears as a full start
    // button rather than an empty bar.
    val downloadInfo by model.downloadInfo.observeAsState(PlanDetailDownloadInfo(false, 0f))

    Box(
        modifier = Modifier.fillMaxWidth().then(
            if (fillHeight) Modifier.fillMaxHeight() else Modifier.wrapContentHeight()
        ),
        contentAlignment = Alignment.TopStart
    ) {
        // With fillHeight, the picture stops 100 above the bottom of the block, while the control
        // column sits at the very bottom.
        Box(
            modifier = Modifier.fillMaxWidth().then(
                if (fillHeight) Modifier.padding(bottom = 100.w).fillMaxHeight()
                else Modifier.height(360.w)
            ),
            contentAlignment = Alignment.TopStart
        ) {
            GlideImage(
                model = actionData.backgroundUrl,
                contentDescription = "",
                modifier = Modifier.fillMaxWidth().then(
                    if (fillHeight) Modifier.fillMaxHeight() else Modifier.height(360.w)
                ),
                contentScale = ContentScale.Crop,
            )
            // The mask is drawn after the picture, so it lies on top of the picture's lower edge.
            Image(
                painter = R.drawable.icon_plan_detail_bg_mask_1.pr,
                contentDescription = "",
                modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter),
                contentScale = ContentScale.FillWidth,
            )
        }

        // With fillHeight, the controls are anchored to the bottom, above the navigation bar.
        // Otherwise they start at a fixed 240 offset, so they overlap the lower 120 of the
        // 360-high picture.
        Column(
            modifier = if (fillHeight) Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .navigationBarsPadding()
                .padding(bottom = 20.w)
                .padding(horizontal = 20.w)
                .align(Alignment.BottomCenter)
            else Modifier
                .padding(top = 240.w)
                .fillMaxWidth()
                .padding(horizontal = 20.w),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // For plans, the day is shown one higher than stored, so day 0 reads as the first day.
            // The localized resource string is used as the format pattern.
            val nameText = if (actionData.actionSetSourceType.isPlan()) String.format(
                "${R.string.lft_day_n.rs}",
                actionData.day + 1
            )
            else actionData.name
            // Plan days use a larger font than named workouts.
            PoppinsText(
                text = nameText,
                modifier = Modifier.fillMaxWidth(),
                color = Color.CFFFBEEEE,
                fontSize = if (actionData.actionSetSourceType.isPlan()) 36.fs else 24.fs,
                fontWeight = FontWeight.W600,
                lineHeight = if (actionData.actionSetSourceType.isPlan()) 54.fs else 30.fs,
            )
            PlanDetailKcalAndTime(actionData)

            // The whole box handles the tap, so onPlay also fires while a download is in progress.
            // The box's own background is transparent; its look comes entirely from the progress
            // indicator.
            Box(
                modifier = Modifier
                    .padding(top = 16.w)
                    .fillMaxWidth()
                    .height(56.w)
                    .background(Color.Transparent, SmoothRoundedCornerShape(20.w))
                    .rippleClickable { onPlay() },
                contentAlignment = Alignment.TopStart
            ) {
                // When no download runs, the bar is drawn full, so the whole control shows as a
                // solid button in the accent color. While downloading, the filled part shows the
                // progress fraction (0 to 1) over the darker track; a zero gap and an empty stop
                // indicator leave a plain two-tone bar.
                LinearProgressIndicator(
                    progress = {
                        if (downloadInfo.isDownloading)
                            downloadInfo.progress
                        else 1f
                    },
                    modifier = Modifier.fillMaxSize().clip(SmoothRoundedCornerShape(20.w)),
                    color = Color.CFFF91D5F,
                    trackColor = Color.CFF2F2829,
                    strokeCap = StrokeCap.Butt,
                    gapSize = 0.w,
                    drawStopIndicator = {
                    }
                )

                // The label is drawn after the indicator so it sits on top. It shrinks down to
                // size 6 to stay on one line.
                ResizableText(
                    text = if (downloadInfo.isDownloading)
                        R.string.lft_downing_workout.rs else R.string.lft_start_workout.rs,
                    modifier = Modifier
                        .wrapContentSize()
                        .align(Alignment.Center),
                    color = Color.White,
                    fontSize = 20.fs,
                    fontWeight = FontWeight.W600,
                    fontFamily = poppinsFontFamily,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Clip,
                    maxLines = 1,
                    minFontSize = 6,
                )
            }

            // The click is logged and the running download is cancelled before onMeasure runs.
            Button(
                onClick = {
                    "plandetail_measureheartrate_click".send(model.commonBundle)
                    model.cancelDownload()
                    onMeasure()
                },
                modifier = Modifier
                    .padding(top = 8.w)
                    .fillMaxWidth()
                    .height(56.w),
                shape = SmoothRoundedCornerShape(20.w),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.CFF524344,
                ),
            ) {
                Text(
                    text = R.string.lft_measure_heart_rate.rs,
                    style = TextStyle(
                        fontFamily = poppinsFontFamily,
                        fontWeight = FontWeight.W600,
                        fontSize = 20.fs
                    )
                )
            }
        }

    }

}
