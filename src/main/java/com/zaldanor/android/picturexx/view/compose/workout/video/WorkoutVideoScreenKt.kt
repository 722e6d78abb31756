package com.zaldanor.android.picturexx.view.compose.workout.video

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.bean.WorkoutBgmConfig
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.manager.VideoSettingManager
import com.zaldanor.android.picturexx.view.compose.nav.LocalIsPad
import com.zaldanor.android.picturexx.view.compose.nav.LocalOrientationLand
import com.zaldanor.android.picturexx.view.compose.widget.CommonMaskButton
import com.zaldanor.android.picturexx.view.compose.widget.CommonMaskButtonNoMirror
import com.zaldanor.android.picturexx.view.compose.workout.video.subview.HeartRateView
import com.zaldanor.android.picturexx.vm.WorkoutPlayInsertViewUiState
import com.zaldanor.android.picturexx.vm.WorkoutPlayUiEvent
import com.zaldanor.android.picturexx.vm.WorkoutVideoViewModel
import com.fenroro.generatedAPI.kotlinAPI.enums.PlanType
import com.fenroro.generatedAPI.kotlinAPI.workout.BackgroundMusic

@Composable
private fun WorkoutVideoActionsView(model: WorkoutVideoViewModel) {
    val act = LocalActivity.current


    // No initial value is given, so this is null until the LiveData emits, and a null value shows
    // the "off" icon below.
    val currentSetting by VideoSettingManager.audioBgmEnableState.observeAsState()

    // Starts at 0 so the heart-rate view has a value before the first heart-rate update arrives.
    val heartRate by model.heartRate.observeAsState(0)
    val orientationLand by LocalOrientationLand.current
    val ispad by LocalIsPad.current


    // Action bar is only shown in portrait orientation
    if (!orientationLand) {
        // Only the top and horizontal system-bar insets are applied. The bottom is left alone
        // because this bar sits at the top of the screen.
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
            // This spacer and the one after the heart-rate view have equal weight, so they split
            // the free width evenly. That keeps the heart rate midway between the back button and
            // the right-hand column.
            Spacer(modifier = Modifier.weight(1f))

            HeartRateView(
                heartRate = heartRate, modifier = Modifier.padding(
                    top = 20.w
                )
            )
            Spacer(modifier = Modifier.weight(1f))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // The rotate button is hidden on pads, so orientation is only changed from here on
                // other devices.
                if (!ispad) {
                    CommonMaskButton(
                        iconRes = R.drawable.icon_workout_video_full_screen,
                        onClick = {
                            act?.let {
                                // The analytics event is sent before the orientation change. If
                                // there is no activity, neither happens.
                                send("planplay_rotate_click", model.commonBundle)
                                model.changeOrientation(it)
                            }
                        },
                        modifier = Modifier.padding(top = 12.w)
                    )
                }
                //音符按钮
                if (VideoSettingManager.bgmConfig != null && model.supportsBgmSetting) {
                    CommonMaskButtonNoMirror(
                        iconRes = when (currentSetting) {
                            // Any value other than 2 or 1, including null, falls through to the
                            // "off" icon.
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
    // The context is pushed first so the singletons used below have an app context during preview.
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
    // The insert view state is set to None so the preview renders the plain video screen.
    WorkoutVideoScreen(model = WorkoutVideoViewModel().apply {
        workoutPlayInsertViewUiState.value =
            WorkoutPlayInsertViewUiState.WorkoutPlayInsertViewNone
    })
}
