/*
 * Builds two full-screen Compose overlays shown around workout video: a countdown that plays a
 * Lottie animation over a solid colour, and a skippable "get ready" screen whose layout follows
 * the device orientation. Both read the orientation flag from LocalOrientationLand and report it
 * to WorkoutVideoViewModel as an Android Configuration constant, so the view model learns the
 * orientation while either overlay is on screen. The skippable view sends PrepareAnimationSkip to
 * the view model from its button, and the view model decides what skipping does. Two previews
 * render each overlay with a directly constructed view model and a raw animation resource.
 */
package com.zaldanor.android.picturexx.view.compose.workout.video.subview

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.rs
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.compose.modifier.noEffectClickable
import com.zaldanor.android.compose.ui.ResizableText
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.view.compose.nav.LocalOrientationLand
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.theme.CFFFF4F74
import com.zaldanor.android.picturexx.view.compose.widget.poppinsFontFamily
import com.zaldanor.android.picturexx.vm.WorkoutPlayUiEvent
import com.zaldanor.android.picturexx.vm.WorkoutVideoViewModel

/**
 * 倒计时间奏界面
 */
@Composable
fun InsertPrepareCountDownView(vm: WorkoutVideoViewModel, rawResId: Int) {
    // The composition is loaded from the raw resource given by the caller; until it is ready,
    // compositionResult.value is null and the animation area draws nothing.
    val compositionResult = rememberLottieComposition(spec = LottieCompositionSpec.RawRes(rawResId))
    val isLand = LocalOrientationLand.current
    // The effect is keyed on the orientation flag, so it runs once on first composition and again
    // each time the flag changes. Each run sends ORIENTATION_LANDSCAPE or ORIENTATION_PORTRAIT to
    // the view model.
    LaunchedEffect(isLand.value) {
        vm.updateOrientation(if (isLand.value) Configuration.ORIENTATION_LANDSCAPE else Configuration.ORIENTATION_PORTRAIT)
    }
    // The full-size box takes an empty click handler, so a tap on the overlay triggers no action
    // of its own.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .noEffectClickable { }) {
        // The ColorPainter image is drawn first so it fills the box as a solid backdrop behind the
        // animation.
        Image(
            painter = ColorPainter(Color.CFFF91D5F),
            contentDescription = "",
            modifier = Modifier.fillMaxSize()
        )
        // No iterations argument is passed, so the countdown uses LottieAnimation's default of a
        // single play rather than looping.
        LottieAnimation(
            compositionResult.value,
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.Center)
        )
    }
}

/**
 * 间奏界面
 */
@Composable
fun InsertPrepareSkippableView(vm: WorkoutVideoViewModel, rawResId: Int) {
    val compositionResult = rememberLottieComposition(spec = LottieCompositionSpec.RawRes(rawResId))
    val isLand = LocalOrientationLand.current
    LaunchedEffect(isLand.value) {
        vm.updateOrientation(if (isLand.value) Configuration.ORIENTATION_LANDSCAPE else Configuration.ORIENTATION_PORTRAIT)
    }
    // Landscape splits the screen into two equal-weight halves. Portrait stacks the animation,
    // text and button in a single Box.
    if (isLand.value) {
        Row(modifier = Modifier
            .fillMaxSize()
            .background(Color.CFFF91D5F)
            .noEffectClickable { }
        ,verticalAlignment = Alignment.CenterVertically) {
            // The left half centres the looping animation across its full height.
            Box(modifier = Modifier
                .weight(1f)
                .fillMaxHeight(), contentAlignment = Alignment.Center) {
                LottieAnimation(
                    compositionResult.value,
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    iterations = LottieConstants.IterateForever
                )
            }
            // The right half has three Spacers of weight 1f, which split the free height into
            // three equal gaps: one above the text, one between text and button, and one below the
            // button.
            Column(modifier = Modifier
                .weight(1f)
                .fillMaxHeight(), horizontalAlignment = Alignment.CenterHorizontally) {
                Spacer(modifier = Modifier.weight(1f))
                ResizableText(
                    text = R.string.lft_get_ready.rs,
                    modifier = Modifier
                        .padding(top = 124.w)
                        .padding(horizontal = 36.w, vertical = 15.w),
                    color = Color.White,
                    fontSize = 48.fs,
                    fontWeight = FontWeight.W600,
                    fontFamily = poppinsFontFamily,
                    overflow = TextOverflow.Clip,
                    maxLines = 1,
                    minFontSize = 8
                )
                Spacer(modifier = Modifier.weight(1f))
                // The landscape and portrait buttons send the same PrepareAnimationSkip event, so
                // skipping behaves the same in either orientation.
                Button(
                    onClick = {
                        vm.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.PrepareAnimationSkip)
                    },
                    modifier = Modifier
                        .padding(bottom = 124.w)
                        ,
                    colors = ButtonDefaults.buttonColors(containerColor = Color.CFFFF4F74),
                    contentPadding = PaddingValues(horizontal = 36.w, vertical = 15.w)
                ) {

                }
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    } else {
        // In portrait, the animation is centred, the text is pinned to the top and the button to
        // the bottom. The 124 top and bottom paddings are the same ones used in landscape.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.CFFF91D5F)
                .noEffectClickable { }) {
            // IterateForever keeps this animation looping for as long as the view stays composed,
            // unlike the single-play countdown.
            LottieAnimation(
                compositionResult.value,
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .align(Alignment.Center),
                iterations = LottieConstants.IterateForever
            )
            // The text is limited to one line with a minimum font size of 8, starting from 48, and
            // clipped on overflow.
            ResizableText(
                text = R.string.lft_get_ready.rs,
                modifier = Modifier
                    .padding(top = 124.w)
                    .padding(horizontal = 36.w, vertical = 15.w)
                    .align(Alignment.TopCenter),
                color = Color.White,
                fontSize = 48.fs,
                fontWeight = FontWeight.W600,
                fontFamily = poppinsFontFamily,
                overflow = TextOverflow.Clip,
                maxLines = 1,
                minFontSize = 8
            )
            Button(
                onClick = {
                    vm.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.PrepareAnimationSkip)
                },
                modifier = Modifier
                    .padding(bottom = 124.w)
                    .align(Alignment.BottomCenter)
                ,
                colors = ButtonDefaults.buttonColors(containerColor = Color.CFFFF4F74),
                contentPadding = PaddingValues(horizontal = 36.w, vertical = 15.w)
            ) {

            }
        }
    }
}


/**
 * The preview builds WorkoutVideoViewModel with its no-argument constructor and passes the
 * countdown raw animation.
 */
@Preview
@Composable
private fun InsertPrepareCountDownViewPreview() {
    InsertPrepareCountDownView(WorkoutVideoViewModel(), R.raw.prepare_count_down)
}

/**
 * This preview renders the skippable view with the get-ready raw animation, so it shows whichever
 * orientation branch the preview's LocalOrientationLand value selects.
 */
@Preview
@Composable
private fun InsertPrepareSkippableViewPreview() {
    InsertPrepareSkippableView(WorkoutVideoViewModel(), R.raw.get_ready_start)
}
