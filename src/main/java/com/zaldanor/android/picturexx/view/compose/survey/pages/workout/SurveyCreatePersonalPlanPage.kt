/*
 * Plays a timed "creating your plan" screen with three labelled progress bars that fill one after
 * another, then hands control back through goToNextCallback. Each bar has three parts: a
 * remembered target, an animated progress value and an animated height. The finishedListener of
 * one bar's progress raises the next bar's target to 1f and drops its own height target to 24. The
 * first bar is started by a LaunchedEffect. Inside each bar, a small remembered counter sets how
 * often the percentage label changes, and a tick image replaces the label once the bar is full.
 * StrokeText draws that label as gray text with a white outline.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.compose.ui.ResizableText
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.adjustableFillMaxWidth
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyContentTitle
import com.zaldanor.android.picturexx.view.compose.survey.widget.surveyContentTitlePadding
import com.zaldanor.android.picturexx.view.compose.survey.widget.surveyProgressBarPadding
import com.zaldanor.android.picturexx.view.compose.theme.CFF6B5A5C
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.view.compose.widget.SmoothRoundedCornerShape
import com.zaldanor.android.picturexx.view.compose.widget.poppinsFontFamily

/**
 * Reads only title, item1, item2 and item3 from pageConfig. goToNextCallback is called with null,
 * so this page never reports selected options, and it fires from the third bar's finishedListener
 * rather than from any user input.
 */
@Composable
fun SurveyCreatePersonalPlanPage(
    pageConfig: SurveyCreatePersonalPlanPageContentConfig,
    goToNextCallback: (List<SurveySelectedOption>?) -> Unit
) {
    // The bars fill one after another; when the last one finishes the survey moves on.
    val targetHeight3 = remember{ mutableIntStateOf(66) }
    // Each bar's height starts at 66 and animates linearly over 300 ms to 24 when its fill
    // completes, shrinking the Box that holds the bar.
    val animationHeight3 by animateIntAsState(
        targetValue = targetHeight3.intValue ,
        animationSpec = tween(300, easing = LinearEasing),
        label = "height3"
    )
    // The bars are declared in reverse order, third bar first. A later bar's target must already
    // be in scope when the earlier bar's finishedListener refers to it. Putting the first bar's
    // state first would not compile.
    val targetProgress3 = remember{ mutableFloatStateOf(0f) }
    // finishedListener runs when the animation reaches its target. The target stays 0f until the
    // second bar's listener sets it to 1f, so this bar rests at 0 at first. Its completion starts
    // the height shrink and, at the same moment, leaves the page through goToNextCallback(null).
    val progress3 by animateFloatAsState(
        targetValue = targetProgress3.floatValue,
        animationSpec = tween(2000, easing = FastOutSlowInEasing),
        finishedListener = {
            targetHeight3.intValue = 24
            goToNextCallback(null)
        },
        label = ""
    )


    // Second bar's height target, lowered to 24 by progress2's finishedListener.
    val targetHeight2 = remember{ mutableIntStateOf(66) }
    val animationHeight2 by animateIntAsState(
        targetValue = targetHeight2.intValue,
        animationSpec = tween(300, easing = LinearEasing),
        label = "height2"
    )
    val targetProgress2 = remember{ mutableFloatStateOf(0f) }
    // When the second fill completes, its own bar shrinks while the third bar's 2000 ms fill
    // starts at the same time.
    val progress2 by animateFloatAsState(
        targetValue = targetProgress2.floatValue,
        animationSpec = tween(2000, easing = FastOutSlowInEasing),
        finishedListener = {
            targetHeight2.intValue = 24
            targetProgress3.floatValue = 1f
        },
        label = ""
    )

    // First bar's height target. It is declared last because no other bar's listener needs it.
    val targetHeight = remember{ mutableIntStateOf(66) }
    val animationHeight by animateIntAsState(
        targetValue = targetHeight.intValue,
        animationSpec = tween(300, easing = LinearEasing),
        label = "height"
    )
    val targetProgress = remember{ mutableFloatStateOf(0f) }
    // The first fill completing starts the chain. The three fills run back to back, about 6000 ms
    // in total, before the callback fires.
    val progress by animateFloatAsState(
        targetValue = targetProgress.floatValue,
        animationSpec = tween(2000, easing = FastOutSlowInEasing),
        finishedListener = {
            targetHeight.intValue = 24
            targetProgress2.floatValue = 1f
        },
        label = ""
    )
    // Keyed on Unit, so this runs only when the page first enters composition. Raising the target
    // from 0f to 1f starts the first 2000 ms FastOutSlowInEasing fill. Without this step no bar
    // ever moves and the page never advances.
    LaunchedEffect(Unit) {
        targetProgress.floatValue = 1f
    }
    Column(
        modifier = Modifier.fillMaxSize()
            .statusBarsPadding()
            .surveyProgressBarPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SurveyContentTitle(
            title = pageConfig.title,
            modifier = Modifier.surveyContentTitlePadding(),
            titleColor = Color.CFFF91D5F
        )
        // Each item has a fixed height of 100.w. When the bar below the title animates from 66 to
        // 24, the layout of the following items does not move.
        Column(
            modifier = Modifier.padding(horizontal = 20.w).adjustableFillMaxWidth().height(100.w),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val title1 = pageConfig.item1
            ResizableText(
                title1,
                color = Color.CFF6B5A5C,
                fontSize = 14.fs,
                fontWeight = FontWeight.W500,
                fontFamily = poppinsFontFamily,
                lineHeight = 22.fs,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Clip,
                maxLines = 1,
            )
            // The Box height follows animationHeight, and the indicator fills the Box, so the bar
            // itself visibly thins when its fill completes.
            Box(
                modifier = Modifier.padding(top = 8.w).fillMaxWidth().height(animationHeight.w),
                contentAlignment = Alignment.TopStart
            ) {
                // These are remembered inside this Box, so each bar keeps its own last-shown
                // percentage. Both start at 0, so the label reads "0%" until the bar passes 15%.
                val progressUpdatedLastSync = remember { mutableIntStateOf(0) }
                val strokeText = remember{ mutableIntStateOf(0) }
                // Painted as a solid bar: white track, no gap, an empty stop indicator and
                // rounded-corner clipping. The progress lambda reads the animated value at draw
                // time.
                LinearProgressIndicator(
                    progress = { progress },
                    modifier = Modifier.fillMaxSize().clip(SmoothRoundedCornerShape(16.w)),
                    color = Color.CFFF91D5F,
                    trackColor = Color.White,
                    strokeCap = StrokeCap.Butt,
                    gapSize = 0.w,
                    drawStopIndicator = {}
                )
                // Only refresh the shown percentage in steps of 15, or when complete.
                LaunchedEffect(progress) {
                    // The value is truncated, so 0.999 gives 99. For example, with the last shown
                    // value at 16, progress 0.30 gives 30. The gap is 14, so the label stays 16%.
                    // At 0.31 the gap is 15, and both states become 31.
                    val percentage = (progress * 100).toInt()
                    if (percentage - progressUpdatedLastSync.intValue >= 15 || percentage == 100) {
                        strokeText.intValue = percentage
                        progressUpdatedLastSync.intValue = percentage
                    }
                }
                // Only an exact 1f switches to the tick. Any earlier frame still shows the last
                // stepped percentage, which may lag the fill by up to 14 points.
                if (progress < 1f) {
                    StrokeText(
                        "${strokeText.intValue}%",
                        Modifier.padding(end = 44.w).align(Alignment.CenterEnd)
                    )
                } else {
                    // Tick shown at the right edge once this bar is full. It stays for the rest of
                    // the page because the target never drops back below 1f.
                    Image(
                        painter = R.drawable.icon_survey_create_personal_plan_tick.pr,
                        contentDescription = "",
                        modifier = Modifier.size(24.w).align(Alignment.CenterEnd),
                    )
                }
            }
        }
        Column(
            modifier = Modifier
                .padding(top = 8.w)
                .padding(horizontal = 20.w)
                .adjustableFillMaxWidth().height(100.w),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val title2 = pageConfig.item2
            ResizableText(
                title2,
                color = Color.CFF6B5A5C,
                fontSize = 14.fs,
                fontWeight = FontWeight.W500,
                fontFamily = poppinsFontFamily,
                lineHeight = 22.fs,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Clip,
                maxLines = 1,
            )
            // Second bar: the same layout and percentage stepping as the first, driven by
            // progress2 and animationHeight2.
            Box(
                modifier = Modifier.padding(top = 8.w).fillMaxWidth().height(animationHeight2.w),
                contentAlignment = Alignment.TopStart
            ) {
                val progressUpdatedLastSync = remember { mutableIntStateOf(0) }
                val strokeText = remember{ mutableIntStateOf(0) }
                LinearProgressIndicator(
                    progress = { progress2 },
                    modifier = Modifier.fillMaxSize().clip(SmoothRoundedCornerShape(16.w)),
                    color = Color.CFFF91D5F,
                    trackColor = Color.White,
                    strokeCap = StrokeCap.Butt,
                    gapSize = 0.w,
                    drawStopIndicator = {}
                )
                // Restarts on every change of progress2 and applies the same rule: update only
                // after a rise of at least 15 points, or at 100.
                LaunchedEffect(progress2) {
                    val percentage = (progress2 * 100).toInt()
                    if (percentage - progressUpdatedLastSync.intValue >= 15 || percentage == 100) {
                        strokeText.intValue = percentage
                        progressUpdatedLastSync.intValue = percentage
                    }
                }
                if (progress2 < 1f) {
                    StrokeText(
                        "${strokeText.intValue}%",
                        Modifier.padding(end = 44.w).align(Alignment.CenterEnd)
                    )
                } else {
                    Image(
                        painter = R.drawable.icon_survey_create_personal_plan_tick.pr,
                        contentDescription = "",
                        modifier = Modifier.size(24.w).align(Alignment.CenterEnd),
                    )
                }
            }
        }
        Column(
            modifier = Modifier
                .padding(top = 8.w)
                .padding(horizontal = 20.w)
                .adjustableFillMaxWidth().height(100.w),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val title = pageConfig.item3
            ResizableText(
                title,
                color = Color.CFF6B5A5C,
                fontSize = 14.fs,
                fontWeight = FontWeight.W500,
                fontFamily = poppinsFontFamily,
                lineHeight = 22.fs,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Clip,
                maxLines = 1,
            )

            // Third bar: driven by progress3 and animationHeight3. Its completion is what ends the
            // page.
            Box(
                modifier = Modifier.padding(top = 8.w).fillMaxWidth().height(animationHeight3.w),
                contentAlignment = Alignment.TopStart
            ) {
                val progressUpdatedLastSync = remember { mutableIntStateOf(0) }
                val strokeText = remember{ mutableIntStateOf(0) }
                LinearProgressIndicator(
                    progress = { progress3 },
                    modifier = Modifier.fillMaxSize().clip(SmoothRoundedCornerShape(16.w)),
                    color = Color.CFFF91D5F,
                    trackColor = Color.White,
                    strokeCap = StrokeCap.Butt,
                    gapSize = 0.w,
                    drawStopIndicator = {}
                )
                // As with the other bars, the label only moves in jumps of 15 or more, and its
                // last state is replaced by the tick at 1f.
                LaunchedEffect(progress3) {
                    val percentage = (progress3 * 100).toInt()
                    if (percentage - progressUpdatedLastSync.intValue >= 15 || percentage == 100) {
                        strokeText.intValue = percentage
                        progressUpdatedLastSync.intValue = percentage
                    }
                }
                if (progress3 < 1f) {
                    StrokeText(
                        "${strokeText.intValue}%",
                        Modifier.padding(end = 44.w).align(Alignment.CenterEnd)
                    )
                } else {
                    Image(
                        painter = R.drawable.icon_survey_create_personal_plan_tick.pr,
                        contentDescription = "",
                        modifier = Modifier.size(24.w).align(Alignment.CenterEnd),
                    )
                }
            }
        }
    }
}

/**
 * Draws the same text twice in one Box, both centered with identical size, weight and letter
 * spacing, so the glyphs line up exactly and form an outlined label.
 */
@Composable
private fun StrokeText(text: String, modifier: Modifier) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The outline layer. The TextStyle drawStyle Stroke of width 2f with round joins makes
        // this pass draw only white glyph outlines.
        PoppinsText(
            text,
            color = Color.White,
            fontSize = 24.fs,
            fontWeight = FontWeight.W700,
            letterSpacing = 0.2.fs,
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = Color.White,
                drawStyle = Stroke(
                    width = 2f,
                    join = StrokeJoin.Round
                )
            ),
            modifier = Modifier.align(Alignment.Center)
        )
        // The fill layer. It is composed after the outline, so it paints on top, and the white
        // stroke shows only around the gray glyph edges.
        PoppinsText(
            text,
            color = Color(0xFF555555),
            fontSize = 24.fs,
            fontWeight = FontWeight.W700,
            letterSpacing = 0.2.fs,
            textAlign = TextAlign.Center,
            modifier = Modifier.align(Alignment.Center)
        )
    }
}

@Composable
@Preview
private fun SurveyCreatePersonalPlanPagePreview() {
    // Pushes the preview's Context into AppContext before any config is built, so code that relies
    // on it during the preview has a context.
    AppContext.pushContext(LocalContext.current)
    val surveyCreatePersonalPlanPageContentConfig = SurveyCreatePersonalPlanPageConfig()
    // Builds the page through the config's own pageView, with an empty list, the selection config
    // for an empty SurveyResult, and a no-op callback. The preview therefore never navigates when
    // the third bar finishes.
    surveyCreatePersonalPlanPageContentConfig.pageView(
        emptyList(),
        surveyCreatePersonalPlanPageContentConfig.getSelectionConfig(SurveyResult())
    ) {}
}
