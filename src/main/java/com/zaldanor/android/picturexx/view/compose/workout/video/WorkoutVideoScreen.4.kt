package com.zaldanor.android.picturexx.view.compose.workout.video

import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.zaldanor.android.compose.extensions.getPr
import com.zaldanor.android.compose.extensions.getW
import com.zaldanor.android.compose.modifier.noEffectClickable
import com.zaldanor.android.picturexx.bean.ActionColorConfig
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.view.compose.workout.video.subview.HeartRateView
import com.zaldanor.android.picturexx.view.compose.workout.video.subview.VideoPlayingHorizontalActionView
import com.zaldanor.android.picturexx.vm.WorkoutPlayingUiState
import com.zaldanor.android.picturexx.vm.WorkoutVideoViewModel
import com.zaldanor.utils.ui.ViewUtils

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
    val actionColorConfig by model.actionColorConfig.observeAsState(ActionColorConfig.empty)
    // 是否显示横屏调控界面
    val showHorizontalActionView by model.showHorizontalActionView.observeAsState(false)
    // 心率
    val heartRateValue by model.heartRate.observeAsState(0)

    // Each branch builds its own PlayerView, so changing orientation creates a new view. The
    // player stays in the model.
    if (isHorizontal) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black)
        ) {
            val (
                exoPlayer, videoStepView,
                horizontalInfoView, horizontalActionView,
                heartRateView
            ) = createRefs()
            // 视频
            AndroidView(
                factory = { context ->
                    PlayerView(context).apply {
                        // The factory runs once, so update below assigns the player again to pick
                        // up whatever model.videoPlayer holds on each recomposition.
                        this.player = model.videoPlayer
                        // 关闭组件自带的控制面板
                        useController = false
                        // FIT scales the whole video into the full-height box. The box only wraps
                        // the video's width.
                        resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                        setEnableComposeSurfaceSyncWorkaround(true)
                        // This keeps the last frame on screen when the player is reset, so the
                        // view does not flash to the shutter colour.
                        setKeepContentOnPlayerReset(true)
                        // The shutter colour is read only once, when the view is created. Later
                        // emissions of actionColorConfig do not reach this PlayerView, because
                        // update does not set it.
                        setShutterBackgroundColor(actionColorConfig.getReadyPageBgColor.toArgb())
                    }
                },
                modifier = Modifier
                    .fillMaxHeight()
                    .wrapContentWidth()
                    .noEffectClickable {
                        // Tapping the video toggles the landscape action view.
                        model.switchShowHorizontalActionView()
                    }
                    .constrainAs(exoPlayer) { },
                update = { view ->
                    view.player = model.videoPlayer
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
                        // The info view is anchored to the player's start edge, not the screen's,
                        // so it stays over the video.
                        start.linkTo(exoPlayer.start)
                    },
                actionColorConfig,
                uiState.fixedLeftTime,
                uiState.videoName,
                onLikeClick, onDislikeClick
            )

            // 播放调控类操作
            if (showHorizontalActionView) {
                VideoPlayingHorizontalActionView(
                    Modifier
                        .fillMaxHeight()
                        .constrainAs(horizontalActionView) {
                            // The action view is anchored to the player's end edge. It is composed
                            // only while the flag is true, and its close callback clears that
                            // flag.
                            end.linkTo(exoPlayer.end)
                        },
                    model,
                    { model.hideHorizontalActionView() }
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
                        setShutterBackgroundColor(actionColorConfig.getReadyPageBgColor.toArgb())
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                update = { view ->
                    view.player = model.videoPlayer
                    if (uiState.isError) {
                        // The cast assumes AndroidView has already given the view layout params.
                        // If they were null, this line would throw instead of resizing the view.
                        val layoutParams = view.layoutParams as ViewGroup.LayoutParams
                        layoutParams.width = -1
                        val stdRatio = model.videoRatio
                        if (stdRatio != null) {
                            // This fixes the height from the screen width and the stored ratio.
                            // For example, 1080 px / 1.7778 gives 607 px. Without a ratio, the
                            // height falls back to wrap content.
                            layoutParams.height =
                                (ViewUtils.getScreenWidth() / stdRatio).toInt()
                        } else {
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        }
                        // The params are assigned back so the view is laid out again with the new
                        // size.
                        view.layoutParams = layoutParams
                    }
                },
            )

            // The mask is declared after the video, so it is drawn on top at the bottom edge. It
            // is tinted with the page background colour.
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
