package com.zaldanor.android.picturexx.view.compose.workout.video

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.bean.WorkoutBgmConfig
import com.zaldanor.android.picturexx.manager.VideoSettingManager
import com.zaldanor.android.picturexx.vm.WorkoutPlayInsertViewUiState
import com.zaldanor.android.picturexx.vm.WorkoutPlayingUiState
import com.zaldanor.android.picturexx.vm.WorkoutVideoViewModel
import com.fenroro.generatedAPI.kotlinAPI.enums.PlanType
import com.fenroro.generatedAPI.kotlinAPI.workout.BackgroundMusic

@Preview(name = "布局方式H", showBackground = true)
@Composable
private fun WorkoutVideoScreenPreviewH() {
    // Registers the preview's context with AppContext so code that reads it there still works
    // outside a running app.
    AppContext.pushContext(LocalContext.current)
    val videoConfig = BackgroundMusic()
    videoConfig.setBackgroundMusicId(1)
    videoConfig.setName("1")
    videoConfig.setUrl("1")
    videoConfig.setFree(false)
    val response = BackgroundMusic()
    response.setBackgroundMusicId(1)
    response.setName("1")
    response.setUrl("1")
    response.setFree(false)
    // Seeds a one-track music config, with MAT mapped to 1, before the view model and screen are
    // built.
    VideoSettingManager.setBgmConfig(WorkoutBgmConfig(mutableListOf(videoConfig), response, mapOf(Pair(PlanType.MAT, 1))))
    val viewModel = WorkoutVideoViewModel()
    // Forces the horizontal layout and shows no insert view, giving the preview one fixed state.
    viewModel.workoutPlayingUiState.value = WorkoutPlayingUiState.horizontal
    viewModel.workoutPlayInsertViewUiState.value = WorkoutPlayInsertViewUiState.WorkoutPlayInsertViewNone
    WorkoutVideoScreen(viewModel)
}

@Preview(name = "失败提示框", showBackground = true)
@Composable
private fun VideoErrorRestartDialogPreview() {
    VideoErrorRestartDialog()
}
