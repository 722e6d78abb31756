package com.zaldanor.android.picturexx.view.compose.workout.video.subview

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.bean.ActionColorConfig
import com.zaldanor.android.picturexx.bean.DataWrapper
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.view.compose.theme.CFF362F2F
import com.zaldanor.android.picturexx.view.compose.widget.ToastData
import com.zaldanor.android.picturexx.vm.WorkoutPlayingUiState
import com.zaldanor.android.picturexx.vm.WorkoutVideoViewModel

// Toggles the orientation and shows a toast centered above the switch button.
private fun onSwitchOrientationClick(
    isLandscape: Boolean,
    onLandscapeChange: (Boolean) -> Unit,
    toastState: MutableState<ToastData?>,
    switchOffset: MutableState<Offset>,
    switchWidth: MutableIntState,
) {
    // isLandscape is the value before the toggle, so the toast text below is chosen by the
    // negated, new orientation.
    onLandscapeChange(!isLandscape)
    // Horizontal center of the switch button, so the toast is centered above it; e.g. offset x 100
    // and width 40 give 120.
    val x = switchOffset.value.x + switchWidth.intValue / 2f
    // The enabled title is shown when switching into landscape, the disabled one when leaving it.
    val text = AppContext.getString(
        if (!isLandscape) R.string.lft_getready_page_title_enabled
        else R.string.lft_getready_page_title_disabled
    )
    toastState.value = ToastData(text, Offset(x, switchOffset.value.y))
}

private fun getNextUpAnnotatedString(
    prefix: String,
    actionName: String,
    highlightColor: Color,
): AnnotatedString {
    // A single space joins the parts; e.g. "Next up" and "Squat" give "Next up Squat", styled from
    // 8 to 13.
    val text = "$prefix $actionName"
    // Since actionName is appended last, indexOf always finds it; it returns the first occurrence,
    // and the style runs from there to the end.
    val start = text.indexOf(actionName)
    return buildAnnotatedString {
        append(text)
        addStyle(SpanStyle(color = highlightColor), start, text.length)
    }
}

@Preview
@Composable
private fun InsertGetReadyViewHPreview() {
    // Lets AppContext.getString resolve resources inside the preview.
    AppContext.pushContext(LocalContext.current)
    val videoViewModel: WorkoutVideoViewModel = WorkoutVideoViewModel()
    videoViewModel.apply {
        selectedActionLiveData.value = DataWrapper.ActionDataWrapper.getComposePreviewDefaultData()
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
    val remainingTimeState = remember { mutableLongStateOf(3000L) }
    // Read once from curVideoName on first composition; later changes to it are not picked up.
    val videoName = remember { mutableStateOf(videoViewModel.curVideoName) }

    Box(
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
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
    AppContext.pushContext(LocalContext.current)
    val videoViewModel: WorkoutVideoViewModel = WorkoutVideoViewModel()
    videoViewModel.apply {
        selectedActionLiveData.value = DataWrapper.ActionDataWrapper.getComposePreviewDefaultData()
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
