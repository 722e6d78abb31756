/*
 * Draws a full-screen overlay that reports a failed video download and offers two choices: try
 * again or finish the workout. The composable reads the view model's colour config and the
 * orientation local, and reports an exposure event once. It then lays out a title, body text and
 * two buttons, either as two side-by-side columns in landscape or as one bottom-anchored column in
 * portrait. Both layouts share the same remembered click lambdas; each sends a named event with
 * the view model's common bundle, then posts a WorkoutPlayUiEvent for the view model to act on.
 * Two previews build a bare view model, and two RowScope helpers supply the button labels.
 */
package com.zaldanor.android.picturexx.view.compose.workout.video.subview

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.RowScope
import com.zaldanor.android.picturexx.view.compose.theme.CFFD7C1C3
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.rs
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.compose.modifier.noEffectClickable
import com.zaldanor.android.picturexx.bean.ActionColorConfig
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.view.compose.nav.LocalOrientationLand
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.view.compose.widget.SingleClickButton
import com.zaldanor.android.picturexx.view.compose.widget.SmoothRoundedCornerShape
import com.zaldanor.android.picturexx.vm.WorkoutPlayUiEvent
import com.zaldanor.android.picturexx.vm.WorkoutPlayingUiState
import com.zaldanor.android.picturexx.vm.WorkoutVideoViewModel

@Composable
fun InsertDownloadErrorView(vm: WorkoutVideoViewModel) {
    val state = vm.workoutPlayingUiState.observeAsState()
    // Keyed on Unit, the effect runs once when the overlay enters composition and not on later
    // recompositions, so the exposure event is reported once per appearance.
    LaunchedEffect(Unit) {
        "videoplayretain_exposure".send(vm.commonBundle)
    }
    // The empty ActionColorConfig gives the first frame a colour before the LiveData emits, so the
    // background painter never receives a null config.
    val actionColorConfig by vm.actionColorConfig.observeAsState(initial = ActionColorConfig.empty)
    // Read by delegation, so a change in the provided orientation value recomposes this view and
    // switches between the two layouts.
    val isLand by LocalOrientationLand.current
    // Remembered against vm, so recompositions pass the same lambda instance to both buttons; a
    // different view model yields fresh lambdas bound to it.
    val onTryAgainClick = remember(vm) {
        {
            "videodownloaderror_retry_click".send(vm.commonBundle)
            // The event name is sent before the UI event is posted, so the retry tap is reported
            // even if the view model's handling removes this overlay at once.
            vm.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.DownloadErrorTryAgain)
        }
    }
    val onFinishClick = remember(vm) {
        {
            "videodownloaderror_close_click".send(vm.commonBundle)
            // Follows the same order as retry: report the close tap, then ask the view model to
            // finish the workout.
            vm.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.DownloadErrorFinishWorkout)
        }
    }
    // The empty click handler makes the full-screen box take every tap, so touches do not reach
    // whatever is drawn beneath the overlay.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .noEffectClickable {  }
    ) {
        // A ColorPainter filling the whole box acts as a solid backdrop in the configured retain
        // colour; the empty content description leaves it without a spoken label.
        Image(
            painter = ColorPainter(actionColorConfig.getFinishRetainBgColor()), contentDescription = "",
            modifier = Modifier
                .fillMaxSize()
        )
        // Landscape puts the text and the buttons side by side; portrait stacks them all at the
        // bottom of the screen.
        if (isLand) {
            // Centred in the box with 80.w on each side, and the navigation-bar inset is added
            // after alignment so the row stays clear of that bar.
            Row(modifier = Modifier
                .padding(horizontal = 80.w)
                .align(Alignment.Center)
                .navigationBarsPadding(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Equal weight with the button column, so text and buttons each take half the
                // row's width after the side padding.
                Column(modifier = Modifier
                    .weight(1f)
                    .padding(
                        bottom = 42.w
                    ),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The weighted spacer takes any leftover height in the column, pushing the
                    // title and body toward its bottom edge, above the 42.w bottom padding.
                    Spacer(modifier = Modifier.weight(1f))
                    PoppinsText(
                        text = R.string.lft_ios_whoops.sr,
                        color = Color(0xFFFFFFFF),
                        modifier = Modifier
                            .padding(top = 12.w)
                            .fillMaxWidth(),
                        fontSize = 30.fs,
                        fontWeight = FontWeight.W600,
                        textAlign = TextAlign.Center,
                        lineHeight = 40.fs,
                        maxLines = 3
                    )
                    PoppinsText(
                        text = R.string.lft_ios_whoops_content.sr,
                        color = Color(0xFFD0C4C4),
                        modifier = Modifier
                            .padding(top = 12.w)
                            .fillMaxWidth(),
                        fontSize = 16.fs,
                        fontStyle = FontStyle.Normal,
                        fontWeight = FontWeight.W500,
                        letterSpacing = 0.2.fs,
                        textAlign = TextAlign.Center
                    )
                }
                // Uses the same bottom padding and leading spacer as the text column, so the
                // bottoms of both columns line up.
                Column(modifier = Modifier
                    .weight(1f)
                    .padding(
                        bottom = 42.w
                    ),
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(
                        modifier = Modifier.weight(1f)
                    )
                    // The retry action uses a plain Button with the accent colour; only the finish
                    // button below is given a throttle.
                    Button(
                        onClick = onTryAgainClick,
                        shape = SmoothRoundedCornerShape(20.w),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color.CFFF91D5F
                        ),
                        modifier = Modifier
                            .padding(top = 50.w)
                            .fillMaxWidth()
                            .height(56.w)
                    ) {
                        RetryButtonLabel()
                    }
                    // SingleClickButton receives a 1000 ms throttle window and a transparent
                    // container, so the finish action reads as text on the backdrop.
                    SingleClickButton(
                        onClick = onFinishClick,
                        shape = SmoothRoundedCornerShape(20.w),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color.Transparent
                        ),
                        throttleMillis = 1000L,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(56.w)
                    ) {
                        CloseButtonLabel()
                    }
                }
            }
        } else {
            // Padding applies outer to inner: 20.w on the sides, then the system-bar insets on the
            // left, right and bottom, then a further 24.w, so the gap under the last button is the
            // bottom inset plus 24.w.
            Column(modifier = Modifier
                .padding(horizontal = 20.w)
                .windowInsetsPadding(WindowInsets.systemBars.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom))
                .padding(bottom = 24.w)
                .align(Alignment.BottomCenter),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Capped at three lines like the landscape title; at 30.fs with a 40.fs line
                // height, that caps the title at about 120.fs tall.
                PoppinsText(
                    text = R.string.lft_ios_whoops.rs,
                    color = Color(0xFFFFFFFF),
                    modifier = Modifier
                        .padding(top = 12.w)
                        .fillMaxWidth(),
                    fontSize = 30.fs,
                    fontWeight = FontWeight.W600,
                    textAlign = TextAlign.Center,
                    lineHeight = 40.fs,
                    maxLines = 3
                )
                PoppinsText(
                    text = R.string.lft_ios_whoops_content.sr,
                    color = Color(0xFFD0C4C4),
                    modifier = Modifier
                        .padding(top = 12.w)
                        .fillMaxWidth(),
                    fontSize = 16.fs,
                    fontStyle = FontStyle.Normal,
                    fontWeight = FontWeight.W500,
                    letterSpacing = 0.2.fs,
                    textAlign = TextAlign.Center
                )
                // Portrait keeps the 50.w gap above retry, separating the buttons from the body
                // text, since here there is no spacer.
                Button(
                    onClick = onTryAgainClick,
                    shape = SmoothRoundedCornerShape(20.w),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.CFFF91D5F
                    ),
                    modifier = Modifier
                        .padding(top = 50.w)
                        .fillMaxWidth()
                        .height(56.w)
                ) {
                    RetryButtonLabel()
                }
                // Same throttled finish button as in landscape, bound to the same remembered
                // lambda.
                SingleClickButton(
                    onClick = onFinishClick,
                    shape = SmoothRoundedCornerShape(20.w),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent
                    ),
                    throttleMillis = 1000L,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.w)
                ) {
                    CloseButtonLabel()
                }
            }
        }
    }
}

@Preview
@Composable
private fun InsertFinishRetainViewPreview() {
    // Renders with a freshly built view model whose playing state has not been set, so only the
    // LiveData initial values feed the view.
    InsertDownloadErrorView(vm = WorkoutVideoViewModel())
}

@Preview
@Composable
private fun InsertFinishRetainViewPreviewV() {
    val vm = WorkoutVideoViewModel()
    // Sets the LiveData value directly before composing, so the view's observeAsState starts from
    // this state rather than from null.
    vm.workoutPlayingUiState.value = WorkoutPlayingUiState(
        "videoName", 1L, 100L, true, 1, 10, true, true
    )
    InsertDownloadErrorView(vm)
}

/** The retry button's text; the weight gives it the row's free width and one line keeps the height. */
@Composable
private fun RowScope.RetryButtonLabel() {
    // Arguments are positional up to the font size, then named for the weight, alignment and
    // single-line limit.
    PoppinsText(
        R.string.lft_try_again.rs,
        Modifier.weight(1.0f),
        Color.White,
        20.fs,
        fontWeight = FontWeight.W600,
        textAlign = TextAlign.Center,
        maxLines = 1
    )
}

/** The finish-workout button's text, in the dimmer colour that sets it apart from retry. */
@Composable
private fun RowScope.CloseButtonLabel() {
    // Differs from the retry label only in its string and colour; the weight and one-line limit
    // match so both buttons keep the same 56.w height.
    PoppinsText(
        R.string.lft_finish_workout.rs,
        Modifier.weight(1.0f),
        Color.CFFD7C1C3,
        20.fs,
        fontWeight = FontWeight.W600,
        textAlign = TextAlign.Center,
        maxLines = 1
    )
}
