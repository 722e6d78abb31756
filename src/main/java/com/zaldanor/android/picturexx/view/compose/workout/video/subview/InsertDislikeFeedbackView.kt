/*
 * Shows a full-screen follow-up after the user dislikes a workout video, offering preset reasons,
 * a link to a separate feedback screen, and a close button. The layout depends on the orientation
 * value from LocalOrientationLand: landscape splits the content into two equal columns, while
 * portrait stacks it in one column pinned to the bottom. Every tap becomes a WorkoutPlayUiEvent
 * sent to the WorkoutVideoViewModel. The feedback screen is opened through an activity-result
 * launcher, and its result always reports completion back to the view model. A LaunchedEffect
 * holds back a pending feedback launch until the screen is in portrait.
 */
package com.zaldanor.android.picturexx.view.compose.workout.video.subview

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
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
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview

import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.rs
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.compose.modifier.noEffectClickable
import com.zaldanor.android.compose.ui.ResizableText
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.bean.ActionColorConfig
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.util.LazyFitUtil
import com.zaldanor.android.picturexx.view.compose.nav.LocalOrientationLand
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.theme.CFF847374
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF8F7
import com.zaldanor.android.picturexx.view.compose.widget.CommonMaskButton
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.view.compose.widget.SmoothRoundedCornerShape
import com.zaldanor.android.picturexx.view.compose.widget.poppinsFontFamily
import com.zaldanor.android.picturexx.vm.WorkoutPlayUiEvent
import com.zaldanor.android.picturexx.vm.WorkoutPlayingUiState
import com.zaldanor.android.picturexx.vm.WorkoutVideoViewModel

/**
 * Builds its state once, then branches on orientation. The landscape and portrait branches repeat
 * the same background, robot image, description and close button. Changes to those shared parts
 * must be made in both branches.
 */
@Composable
fun InsertDislikeFeedbackView(vm: WorkoutVideoViewModel) {
    // This is read as a State through .value, so both the layout branch and the LaunchedEffect key
    // follow orientation changes.
    val orientationLand = LocalOrientationLand.current
    // The labels are resolved from AppContext once, on first composition, and kept across
    // recompositions. Their order is the button order, and each label string itself is the payload
    // of VideoPlayingDislikeReasonClicked.
    val reasons = remember {
        mutableListOf(
            AppContext.getString(R.string.lft_video_feedback_toohard),
            AppContext.getString(R.string.lft_video_feedback_dontknow),
            AppContext.getString(R.string.lft_video_feedback_injured)
        )
    }
    // onResult ignores the ActivityResult. Whether the feedback screen finishes with OK or is
    // cancelled, the view model receives VideoPlayingDislikeFeedbackDone.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        onResult = {
            vm.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.VideoPlayingDislikeFeedbackDone)
        }
    )
    // The intent is built once and reused by every launch path, whether a button or the effect.
    // The single "from_video" entry is passed to LazyFitUtil unchanged.
    val intent = remember {
        LazyFitUtil.getFeedbackOrChatBotIntent(arrayListOf("from_video"))
    }
    // This flag marks a feedback launch that is waiting for portrait. It is remembered, so it
    // survives recomposition but not removal of this composable.
    var needShowFeedbackActivity by remember {
        mutableStateOf(false)
    }
    // Until the LiveData emits, ActionColorConfig.empty supplies the background colour.
    val actionColor by vm.actionColorConfig.observeAsState(ActionColorConfig.empty)

    // Open a pending feedback page only once the screen is back in portrait
    LaunchedEffect(key1 = orientationLand.value) {
        // The effect restarts on every orientation change. It launches only when a launch is
        // pending and the new value is portrait, so switching back to landscape does nothing.
        if (needShowFeedbackActivity && orientationLand.value.not()) {
            // Unlike the buttons, which call launch(intent) with no options, this path passes
            // transition options built from the context currently on top of AppContext.
            launcher.launch(
                intent,
                LazyFitUtil.transferAnimation(AppContext.peekContext())
            )
            // Clearing the flag after launching stops a later rotation back to portrait from
            // opening the feedback screen a second time.
            needShowFeedbackActivity = false
        }
    }
    if (orientationLand.value) {
        // The Box fills the screen, so the background image and the click modifier cover
        // everything behind the overlay.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .noEffectClickable {
                },
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = ColorPainter(actionColor.getFinishRetainBgColor()),
                contentDescription = "",
                modifier = Modifier.fillMaxSize()
            )
            // Two children weighted 1f each split the row width, after 80.w of horizontal padding
            // on each side, into equal halves: text on the left, actions on the right.
            Row(
                modifier = Modifier
                    .padding(horizontal = 80.w)
                    .align(Alignment.Center),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        modifier = Modifier.size(120.w),
                        painter = R.drawable.icon_workout_video_finish_robot.pr,
                        contentDescription = ""
                    )
                    // maxLines = 3 caps the description. With lineHeight 40.fs, it occupies at
                    // most 120.fs of height.
                    PoppinsText(
                        text = R.string.lft_video_feedback_bad_desc.rs,
                        modifier = Modifier.padding(top = 12.w).fillMaxWidth(),
                        color = Color.White,
                        fontSize = 30.fs,
                        fontWeight = FontWeight.W600,
                        textAlign = TextAlign.Center,
                        lineHeight = 40.fs,
                        maxLines = 3
                    )
                }
                // spacedBy(12.w) puts the gap only between items. Three reasons plus the feedback
                // button give three gaps of 12.w.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(12.w),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // One button is created for each entry in reasons, so adding a string to that
                    // list is enough to add a choice here and in portrait.
                    reasons.forEach { reason ->
                        Button(
                            onClick = {
                                vm.sendWorkoutPlayUiEvent(
                                    WorkoutPlayUiEvent.VideoPlayingDislikeReasonClicked(
                                        reason
                                    )
                                )
                            },
                            modifier = Modifier
                                .padding(horizontal = 24.w)
                                .fillMaxWidth()
                                .height(60.w),
                            shape = SmoothRoundedCornerShape(20.w),
                            colors = ButtonDefaults.buttonColors(Color.CFFFFF8F7)
                        ) {
                            PoppinsText(
                                text = reason,
                                modifier = Modifier,
                                color = Color.CFF201A1A,
                                fontSize = 16.fs,
                                fontWeight = FontWeight.W600,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                    // Opens the feedback screen immediately, without checking orientation and
                    // without transition options.
                    Button(
                        onClick = {
                            launcher.launch(intent)
                        },
                        modifier = Modifier
                            .padding(horizontal = 24.w)
                            .fillMaxWidth()
                            .height(60.w),
                        shape = SmoothRoundedCornerShape(20.w),
                        colors = ButtonDefaults.buttonColors(Color.Transparent),
                        border = BorderStroke(2.w, Color.CFF847374)
                    ) {
                        FeedbackTextLink(iconColor = Color.CFF201A1A)
                    }
                }
            }

            // Declared last in the Box, so it draws above the content. It sits at the top-start
            // corner.
            CommonMaskButton(
                onClick = {
                    "planplay_feedbackclose_click".send(vm.commonBundle)
                    vm.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.VideoPlayingDislikeCloseClicked)
                },
                iconRes = R.drawable.icon_workout_video_back,
                modifier = Modifier.padding(start = 20.w, top = 12.w).statusBarsPadding()
            )
        }
    } else {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .noEffectClickable {
                },
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = ColorPainter(actionColor.getFinishRetainBgColor()),
                contentDescription = "",
                modifier = Modifier.fillMaxSize()
            )
            // Modifier order matters here. The outer 20.w horizontal padding is applied first,
            // then the horizontal and bottom system-bar insets, then 24.w bottom padding inside
            // them, and finally the column is anchored to the bottom centre.
            Column(
                modifier = Modifier
                    .padding(horizontal = 20.w)
                    .windowInsetsPadding(WindowInsets.systemBars.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom))
                    .padding(bottom = 24.w)
                    .align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    modifier = Modifier.size(120.w),
                    painter = R.drawable.icon_workout_video_finish_robot.pr,
                    contentDescription = ""
                )
                PoppinsText(
                    text = R.string.lft_video_feedback_bad_desc.rs,
                    modifier = Modifier.padding(top = 12.w).fillMaxWidth(),
                    color = Color.White,
                    fontSize = 30.fs,
                    fontWeight = FontWeight.W600,
                    textAlign = TextAlign.Center,
                    lineHeight = 40.fs,
                    maxLines = 3
                )
                // Every reason button also has top padding of 12.w, so the first one sits 36.w +
                // 12.w = 48.w below the description.
                Spacer(modifier = Modifier.height(36.w))
                reasons.forEach { reason ->
                    TextButton(
                        onClick = {
                            vm.sendWorkoutPlayUiEvent(
                                WorkoutPlayUiEvent.VideoPlayingDislikeReasonClicked(
                                    reason
                                )
                            )
                        },
                        modifier = Modifier
                            .padding(top = 12.w)
                            .padding(horizontal = 24.w)
                            .fillMaxWidth()
                            .height(60.w),
                        shape = SmoothRoundedCornerShape(20.w),
                        colors = ButtonDefaults.buttonColors(Color.CFFFFF8F7)
                    ) {
                        // Each label is held to one line with no soft wrap and clipped overflow at
                        // 18.fs. This differs from landscape, where a plain PoppinsText at 16.fs
                        // is used.
                        ResizableText(
                            text = reason,
                            modifier = Modifier,
                            color = Color.CFF201A1A,
                            fontSize = 18.fs,
                            fontWeight = FontWeight.W600,
                            fontFamily = poppinsFontFamily,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Clip,
                            softWrap = false,
                            maxLines = 1
                        )
                    }
                }
                // With its 34.w bottom padding plus the column's 24.w, this button ends 58.w above
                // the system-bar inset.
                Button(
                    onClick = {
                        launcher.launch(intent)
                    },
                    modifier = Modifier
                        .padding(top = 12.w, bottom = 34.w)
                        .padding(horizontal = 24.w)
                        .fillMaxWidth()
                        .height(60.w),
                    shape = SmoothRoundedCornerShape(20.w),
                    colors = ButtonDefaults.buttonColors(Color.Transparent),
                    border = BorderStroke(2.w, Color.CFF847374)
                ) {
                    FeedbackTextLink(iconColor = Color.CFF201A1A)
                }
            }
            CommonMaskButton(
                onClick = {
                    "planplay_feedbackclose_click".send(vm.commonBundle)
                    vm.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.VideoPlayingDislikeCloseClicked)
                },
                iconRes = R.drawable.icon_workout_video_back,
                modifier = Modifier.padding(start = 20.w, top = 12.w).statusBarsPadding()
            )
        }
    }
}

/**
 * At 480 dpi (density 3), the 1344 × 2992 px spec gives a 448 × about 997 dp portrait canvas. The
 * landscape preview below swaps the width and height.
 */
@Preview(device = "spec:id=reference_phone,shape=Normal,width=1344,height=2992,unit=px,dpi=480")
@Composable
private fun InsertDislikeDialogViewPreview() {
    // The context has to be pushed before the view model is created and the view is composed,
    // because the view reads strings and the launch context through AppContext.
    AppContext.pushContext(LocalContext.current)
    val vm = WorkoutVideoViewModel().apply {
        // The state is assigned directly on a fresh view model, so the preview does not depend on
        // any loading. The same arguments are used in both previews.
        workoutPlayingUiState.value = WorkoutPlayingUiState("videoName", 1L, 100L, true, 1, 10, true, true)
    }
    InsertDislikeFeedbackView(vm)
}

/**
 * Identical to the portrait preview apart from the device spec, so any difference between the two
 * renders comes from the orientation handling.
 */
@Preview(device = "spec:id=reference_landscape,shape=Normal,width=2992,height=1344,unit=px,dpi=480")
@Composable
private fun InsertDislikeDialogViewVPreview() {
    AppContext.pushContext(LocalContext.current)
    val vm = WorkoutVideoViewModel().apply {
        workoutPlayingUiState.value = WorkoutPlayingUiState("videoName", 1L, 100L, true, 1, 10, true, true)
    }
    InsertDislikeFeedbackView(vm)
}

/** The feedback button's text, in the given colour. */
@Composable
private fun FeedbackTextLink(iconColor: Color) {
    // Both call sites pass CFF201A1A while the surrounding button is transparent with a CFF847374
    // border, so this text colour alone sets the label's contrast against the retain background.
    PoppinsText(
        text = R.string.lft_video_feedback.sr,
        modifier = Modifier,
        color = iconColor,
        fontSize = 18.fs,
        fontWeight = FontWeight.W600,
        textAlign = TextAlign.Center
    )
}
