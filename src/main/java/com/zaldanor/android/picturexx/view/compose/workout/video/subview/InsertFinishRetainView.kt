/*
 * Draws a full-screen overlay over the workout video that offers two choices: keep exercising or
 * finish the workout. It reads the playing UI state and the colour config from
 * WorkoutVideoViewModel as LiveData. getLeftActionsContent turns the remaining count into a
 * sentence plus the bounds of a span to highlight. The layout is a two-column row in landscape and
 * a bottom-anchored column in portrait, with the same content in each. Both buttons report back
 * through vm.sendWorkoutPlayUiEvent. The finish button first calls send with
 * "videoplayretain_finish_click", and "videoplayretain_exposure" is sent once when the overlay
 * enters composition.
 */
package com.zaldanor.android.picturexx.view.compose.workout.video.subview

import android.content.Context
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.runtime.LaunchedEffect
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.rs
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.compose.modifier.noEffectClickable
import com.zaldanor.android.picturexx.bean.ActionColorConfig
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.view.compose.nav.LocalOrientationLand
import com.zaldanor.android.picturexx.view.compose.theme.CFFD7C1C3
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.view.compose.widget.SingleClickButton
import com.zaldanor.android.picturexx.view.compose.widget.SmoothRoundedCornerShape
import com.zaldanor.android.picturexx.vm.WorkoutPlayUiEvent
import com.zaldanor.android.picturexx.vm.WorkoutVideoViewModel
import kotlin.Triple

@Composable
fun InsertFinishRetainView(vm: WorkoutVideoViewModel) {
    // observeAsState without an initial value yields null until the LiveData emits, which is why
    // leftCount falls back to 0 below.
    val uiState by vm.workoutPlayingUiState.observeAsState()

    val context = LocalContext.current

    // Runs again on every recomposition. A null or zero leftCount comes back as an empty string,
    // which hides the remaining-actions line in both layouts.
    val (leftString, startIndex, endIndex) = getLeftActionsContent(
        context,
        uiState?.leftCount ?: 0
    )

    // LocalActivity gives a nullable Activity. It is captured here and passed as is into
    // VideoFinishExitClicked when the finish button is tapped.
    val activity = LocalActivity.current

    // The Unit key runs this block once each time the composable enters composition.
    // Recompositions, such as a new uiState or a switch in the orientation branch, do not run it
    // again.
    LaunchedEffect(Unit) {
        "videoplayretain_exposure".send(vm.commonBundle)
    }
    val orientationLand = LocalOrientationLand.current
    // ActionColorConfig.empty is used until the LiveData emits, so the first frame already has a
    // background colour from getFinishRetainBgColor.
    val actionColorConfig by vm.actionColorConfig.observeAsState(ActionColorConfig.empty)

    // Both branches show the same image, title, count line and buttons; only the arrangement
    // differs.
    if (orientationLand.value) {

        // The Box fills the screen and attaches noEffectClickable with an empty handler, so a tap
        // on the overlay's own area runs no action.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .fillMaxSize()
                .noEffectClickable { }
        ) {

            // A ColorPainter stretched over the whole Box is the solid backdrop. It is the first
            // child, so everything after it draws on top.
            Image(
                painter = ColorPainter(actionColorConfig.getFinishRetainBgColor()),
                contentDescription = "",
                modifier = Modifier.fillMaxSize()
            )


            // The horizontal 80.w padding comes before fillMaxSize, so the row fills what is left
            // after that inset. navigationBarsPadding then keeps both columns clear of the
            // navigation bar.
            Row(
                modifier = Modifier
                    .padding(horizontal = 80.w)
                    .fillMaxSize()
                    .align(Alignment.Center)
                    .navigationBarsPadding(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each column has weight 1f, so the two split the row's width equally: the message
                // on the left, the buttons on the right.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = R.drawable.icon_workout_video_finish_robot.pr,
                        contentDescription = "",
                        modifier = Modifier
                            .size(120.w)
                    )
                    PoppinsText(
                        text = R.string.lft_videoplay_detail_title.rs,
                        color = Color(0xFFFFFFFF),
                        fontSize = 30.fs,
                        fontWeight = FontWeight.W600,
                        textAlign = TextAlign.Center,
                        lineHeight = 40.fs,
                        maxLines = 3,
                        modifier = Modifier
                            .padding(top = 12.w)
                            .fillMaxWidth()
                    )
                    // leftString is empty only when getLeftActionsContent saw a count of zero or
                    // less, so this line appears only while actions remain.
                    if (leftString.isNotEmpty()) {
                        PoppinsText(
                            text = buildAnnotatedString {
                                append(leftString)
                                // startIndex and endIndex come from getLeftActionsContent and mark
                                // where the count phrase sits inside leftString. Only that phrase
                                // gets the pink, heavier style; the rest keeps the grey base
                                // colour.
                                addStyle(
                                    style = SpanStyle(
                                        color = Color(0xFFFF8798),
                                        fontWeight = FontWeight.W600,
                                    ),
                                    start = startIndex,
                                    end = endIndex
                                )
                            },
                            color = Color(0xFFD0C4C4),
                            fontSize = 16.fs,
                            fontStyle = FontStyle.Normal,
                            fontWeight = FontWeight.W500,
                            letterSpacing = 0.2.fs,
                            textAlign = TextAlign.Center,
                            modifier = Modifier
                                .padding(top = 12.w)
                                .fillMaxWidth()
                        )
                    }
                }
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The keep button only sends VideoFinishKeepClicked; unlike the finish button,
                    // it calls no send extension.
                    Button(
                        onClick = {
                            vm.sendWorkoutPlayUiEvent(
                                WorkoutPlayUiEvent.VideoFinishKeepClicked
                            )
                        },
                        shape = SmoothRoundedCornerShape(20.w),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color.CFFF91D5F
                        ),
                        modifier = Modifier
                            .padding(top = 50.w)
                            .fillMaxWidth()
                            .height(56.w)
                    ) {
                        // The content lambda runs in the Button's row scope, so weight(1.0f) lets
                        // the label take the full inner width and centre its single line.
                        PoppinsText(R.string.lft_keep_exercising.rs, Modifier.weight(1.0f), Color.White, 20.fs, fontWeight = FontWeight.W600, textAlign = TextAlign.Center, maxLines = 1)
                    }
                    // This button is a SingleClickButton with throttleMillis set to 1000, rather
                    // than a plain Button. Its transparent container leaves only the grey label
                    // visible.
                    SingleClickButton(
                        shape = SmoothRoundedCornerShape(20.w),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = Color.Transparent
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(56.w),
                        throttleMillis = 1000L,
                        onClick = {
                            "videoplayretain_finish_click".send(vm.commonBundle)
                            vm.sendWorkoutPlayUiEvent(
                                WorkoutPlayUiEvent.VideoFinishExitClicked(
                                    activity
                                )
                            )
                        }
                    ) {
                        PoppinsText(R.string.lft_finish_workout.rs, Modifier.weight(1.0f), Color.CFFD7C1C3, 20.fs, fontWeight = FontWeight.W600, textAlign = TextAlign.Center, maxLines = 1)
                    }
                }
            }
        }
    } else {

        // Portrait layout: the same backdrop and handler as landscape, but the content stacks in
        // one column.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .fillMaxSize()
                .noEffectClickable { }
        ) {

            Image(
                painter = ColorPainter(actionColorConfig.getFinishRetainBgColor()),
                contentDescription = "",
                modifier = Modifier.fillMaxSize()
            )

            // The column wraps its content and is pinned to BottomCenter. Padding is applied in
            // this order: 20.w on the sides, then the system-bar insets for the horizontal and
            // bottom sides only, then 24.w more at the bottom. The top inset is skipped because
            // the content sits at the bottom.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .padding(horizontal = 20.w)
                    .windowInsetsPadding(
                        WindowInsets.systemBars.only(
                            WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom
                        )
                    )
                    .padding(bottom = 24.w)
                    .align(Alignment.BottomCenter)
            ) {

                Image(
                    painter = R.drawable.icon_workout_video_finish_robot.pr,
                    contentDescription = "",
                    modifier = Modifier
                        .size(120.w)
                )

                PoppinsText(
                    text = R.string.lft_videoplay_detail_title.rs,
                    color = Color(0xFFFFFFFF),
                    fontSize = 30.fs,
                    fontWeight = FontWeight.W600,
                    textAlign = TextAlign.Center,
                    lineHeight = 40.fs,
                    maxLines = 3,
                    modifier = Modifier
                        .padding(top = 12.w)
                        .fillMaxWidth()
                )

                // Same rule and same styled span as the landscape branch, so any change to the
                // highlight must be made in both places.
                if (leftString.isNotEmpty()) {
                    PoppinsText(
                        text = buildAnnotatedString {
                            append(leftString)
                            addStyle(
                                style = SpanStyle(
                                    color = Color(0xFFFF8798),
                                    fontWeight = FontWeight.W600,
                                ),
                                start = startIndex,
                                end = endIndex
                            )
                        },
                        color = Color(0xFFD0C4C4),
                        fontSize = 16.fs,
                        fontStyle = FontStyle.Normal,
                        fontWeight = FontWeight.W500,
                        letterSpacing = 0.2.fs,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .padding(top = 12.w)
                            .fillMaxWidth()
                    )
                }

                // The 50.w top padding separates the buttons from the text above; in landscape the
                // same value offsets them within the right column.
                Button(
                    onClick = {
                        vm.sendWorkoutPlayUiEvent(
                            WorkoutPlayUiEvent.VideoFinishKeepClicked
                        )
                    },
                    shape = SmoothRoundedCornerShape(20.w),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.CFFF91D5F
                    ),
                    modifier = Modifier
                        .padding(top = 50.w)
                        .fillMaxWidth()
                        .height(56.w)
                ) {
                    PoppinsText(R.string.lft_keep_exercising.rs, Modifier.weight(1.0f), Color.White, 20.fs, fontWeight = FontWeight.W600, textAlign = TextAlign.Center, maxLines = 1)
                }
                // Mirrors the landscape finish button: the same send call first, then
                // VideoFinishExitClicked with the captured activity.
                SingleClickButton(
                    shape = SmoothRoundedCornerShape(20.w),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.w),
                    throttleMillis = 1000L,
                    onClick = {
                        "videoplayretain_finish_click".send(vm.commonBundle)
                        vm.sendWorkoutPlayUiEvent(
                            WorkoutPlayUiEvent.VideoFinishExitClicked(
                                activity
                            )
                        )
                    }
                ) {
                    PoppinsText(R.string.lft_finish_workout.rs, Modifier.weight(1.0f), Color.CFFD7C1C3, 20.fs, fontWeight = FontWeight.W600, textAlign = TextAlign.Center, maxLines = 1)
                }
            }
        }
    }
}

/**
 * Builds the remaining-actions sentence and returns it with the start and end offsets of the count
 * phrase inside it. The caller uses the offsets as the bounds for addStyle.
 */
private fun getLeftActionsContent(
    context: Context,
    leftCount: Int
): Triple<String, Int, Int> {
    // With no actions left, an empty string and a 0..0 span tell the caller to skip the line
    // entirely.
    if (leftCount <= 0) {
        return Triple("", 0, 0)
    }
    // The count selects the resource: exactly 1 uses the singular string and anything above 1 uses
    // the plural one. leftCount is then formatted into whichever string is chosen.
    val leftActionsString =
        context.getString(
            if (leftCount > 1) {
                R.string.lft_n_actions
            } else {
                R.string.lft_n_action
            },
            leftCount
        )
    // The count phrase is embedded into the outer sentence resource, so the phrase is a substring
    // of the result and can be located below.
    val leftString = context.getString(R.string.lft_videoplay_detail_left, leftActionsString)
    // indexOf returns the first place the phrase appears in the sentence, so the highlight covers
    // that occurrence.
    val startIndex = leftString.indexOf(leftActionsString)
    // The end offset is exclusive. For example, a 9-character phrase found at index 5 gives the
    // range 5 to 14, which matches addStyle's end-exclusive bounds.
    val endIndex = startIndex + leftActionsString.length
    return Triple(leftString, startIndex, endIndex)
}


/**
 * The preview builds a WorkoutVideoViewModel with its no-argument constructor. Until its LiveData
 * emit, uiState is null and no remaining-actions line is drawn.
 */
@Composable
@Preview
private fun InsertFinishRetainViewPreview() {
    InsertFinishRetainView(WorkoutVideoViewModel())
}
