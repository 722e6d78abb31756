/*
 * Shows one survey page where the user picks a body-type level on a stepped slider, and the
 * picture above it changes to match the rounded level. The level starts from the config and is
 * kept in local Compose state. Each slider callback writes back to that state, and the Next button
 * rounds it and passes one SurveySelectedOption to onSelected. In target mode the slider's track
 * is custom-drawn: it highlights the span between the config's current level and the chosen
 * target. The thumb's Label stays persistent until the Next button is pressed, or until the shared
 * previous-click value names this page.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Label
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.adjustableFillMaxWidth
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.util.LazyFitUtil
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyBodyTypeKeys
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption
import com.zaldanor.android.picturexx.view.compose.survey.widget.surveyContentTitlePadding
import com.zaldanor.android.picturexx.view.compose.survey.widget.surveyProgressBarPadding
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyContentTitle
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyNextButton
import com.zaldanor.android.picturexx.view.compose.theme.CFF6B5A5C
import com.zaldanor.android.picturexx.view.compose.theme.CFFD7C1C3
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.theme.CFFFEF1F1
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText

import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import com.zaldanor.android.picturexx.view.compose.survey.LocalSurveyPreviousClicked

/**
 * Material3 Slider steps count only the inner stops, so 4 steps split the value range into 5
 * intervals, giving 6 selectable values; drawSliderPath relies on the same count through steps +
 * 1.
 */
private val bodyTypeSliderStep = 4

@Composable
fun SurveyBodyTypePage(config: SurveyBodyTypePageContentConfig, onSelected: (List<SurveySelectedOption>) -> Unit) {
    // In target mode the start comes from targetBodyType, which must be non-null or the !! throws.
    // The remember has no key, so a later config change does not reset a level the user has
    // already moved.
    var currentLevel by remember { mutableFloatStateOf((if (config.isTarget) config.targetBodyType!!.level else config.currentBodyType.level).toFloat()) }

    // The key is the raw float, so the image id is recomputed on every slider move, and the level
    // is rounded first; for example, 3.4 becomes 3 and 3.6 becomes 4.
    var currentImageName by remember(currentLevel) { mutableIntStateOf(SurveyBodyTypeKeys.fromLevel(currentLevel.roundToInt()).imageName) }

    // While true, the thumb Labels are passed isPersistent = true; it only ever changes to false,
    // from the effect below or from the Next button.
    var startAnimation by remember { mutableStateOf(true) }

    val previousClicked = LocalSurveyPreviousClicked.current
    // The effect reruns whenever the shared value changes. It turns persistence off only when the
    // value equals this page's own name: "body_type2" for the target page and "body_type" for the
    // current page, the same names the previews use.
    LaunchedEffect(previousClicked.value) {
        if (previousClicked.value == "body_type2" && config.isTarget) {
            startAnimation = false
        } else if (previousClicked.value == "body_type" && !config.isTarget) {
            startAnimation = false
        }
    }

    Column(
        modifier = Modifier
            .statusBarsPadding()
            .surveyProgressBarPadding()
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SurveyContentTitle(
            modifier = Modifier.surveyContentTitlePadding(),
            title = config.title,
            highlights = config.highlight
        )
        // weight(1f) gives this column all the height left between the title and the Next button;
        // inside it, the image's weight takes whatever the slider leaves over.
        Column(
            modifier = Modifier
                .padding(top = 24.w)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                modifier = Modifier.weight(1f),
                painter = currentImageName.pr,
                contentDescription = null
            )
            // The target slider also gets the fixed current level as its anchor, so the track can
            // show how far the target moves from it.
            if (config.isTarget)
                TargetBodyTypeSlider(
                    modifier = Modifier
                        .padding(top = 16.w)
                        .padding(horizontal = 20.w)
                        .adjustableFillMaxWidth(),
                    value = currentLevel,
                    currentLevel = config.currentBodyType.level.toFloat(),
                    showPlainTooltips = startAnimation
                ) { level -> currentLevel = level }
            else
                BodyTypeSlider(
                    modifier = Modifier
                        .padding(top = 16.w)
                        .padding(horizontal = 20.w)
                        .adjustableFillMaxWidth(),
                    value = currentLevel,
                    showPlainTooltips = startAnimation
                ) { level -> currentLevel = level }
        }
        // The key and the value come from the same rounded level, so they always agree; for
        // example, 2.6 gives key fromLevel(3) and value "3".
        SurveyNextButton(
            modifier = Modifier.padding(top = 28.w),
            onClicked = {
                startAnimation = false
                onSelected.invoke(
                    listOf(
                        SurveySelectedOption(
                            key = SurveyBodyTypeKeys.fromLevel(currentLevel.roundToInt()),
                            value = currentLevel.roundToInt().toString()
                        )
                    )
                )
            }
        )
    }
}

/**
 * A stepped slider with the default track. The thumb is a white 24dp circle wrapped in a Label
 * that shares the slider's interaction source, with isPersistent driven by showPlainTooltips.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun BodyTypeSlider(
    modifier: Modifier = Modifier,
    value: Float,
    showPlainTooltips: Boolean,
    onValueChange: (Float) -> Unit
) {
    // One remembered source is passed to both Slider and Label, so the Label sees the slider's
    // press and drag interactions; separate instances would not be linked.
    val interactionSource = remember { MutableInteractionSource() }
    // The negative spacing pulls the end-label row 8 up, so it sits closer under the slider.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy((-8).w),
        horizontalAlignment = Alignment.Start
    ) {
        Slider(
            value = value,
            onValueChange = { value ->
                onValueChange.invoke(value)
            },
            modifier = Modifier,
            valueRange = SurveyBodyTypeKeys.range,
            steps = bodyTypeSliderStep,
            interactionSource = interactionSource,
            thumb = {
                Label(
                    label = {},
                    interactionSource = interactionSource,
                    isPersistent = showPlainTooltips
                ) {
                    Box(
                        modifier = Modifier
                            .size(24.dp)
                            .background(color = Color.White, shape = CircleShape)
                    )
                }
            },
            track = { sliderState ->
                SliderDefaults.Track(sliderState = sliderState)
            }
        )
        // SpaceBetween pins the first text to the start edge and the second to the end edge,
        // labelling the two ends of the range.
        Row(
            modifier = Modifier
                .padding(horizontal = 12.w)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            PoppinsText(
                text = R.string.fits_h5_body_type_state_cut.sr,
                color = Color.CFF6B5A5C,
                fontSize = 14.sp,
                fontWeight = FontWeight.W500,
                lineHeight = 22.sp
            )
            PoppinsText(
                text = R.string.fits_h5_body_type_state_extra.sr,
                color = Color.CFF6B5A5C,
                fontSize = 14.sp,
                fontWeight = FontWeight.W500,
                lineHeight = 22.sp
            )
        }
    }
}

/**
 * Same layout and thumb as BodyTypeSlider, but the default track is replaced by an empty Box that
 * paints the track itself through drawSliderPath.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TargetBodyTypeSlider(
    modifier: Modifier = Modifier,
    value: Float,
    currentLevel: Float,
    showPlainTooltips: Boolean,
    onValueChange: (Float) -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy((-8).w),
        horizontalAlignment = Alignment.Start
    ) {
        Slider(
            value = value,
            onValueChange = { value ->
                onValueChange.invoke(value)
            },
            modifier = Modifier,
            valueRange = SurveyBodyTypeKeys.range,
            steps = bodyTypeSliderStep,
            interactionSource = interactionSource,
            thumb = {
                Label(
                    label = {},
                    interactionSource = interactionSource,
                    isPersistent = showPlainTooltips
                ) {
                    Box(
                        modifier = Modifier
                            .size(24.dp)
                            .background(color = Color.White, shape = CircleShape)
                    )
                }
            },
            track = { sliderState ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .drawWithCache {
                            // Drawing happens behind the empty Box, so the Box adds no content of
                            // its own and serves only as a full-width canvas.
                            onDrawBehind {
                                // Slider values are used directly as stop indices. When
                                // LazyFitUtil.isArabic() is true, both indices are mirrored as
                                // steps + 1 - level; with steps 4, level 1 maps to 4 and level 4
                                // maps to 1.
                                drawSliderPath(
                                    curStepIndex = if (LazyFitUtil.isArabic()) sliderState.steps + 1 - value.roundToInt() else value.roundToInt(),
                                    anchorIndex = if (LazyFitUtil.isArabic()) sliderState.steps + 1 - currentLevel.roundToInt() else currentLevel.roundToInt(),
                                    offsetColor = Color.CFFF91D5F,
                                    trackColor = Color.CFFFEF1F1,
                                    steps = sliderState.steps
                                )
                            }
                        },
                    contentAlignment = Alignment.TopStart
                ) {

                }
            }
        )
        Row(
            modifier = Modifier
                .padding(horizontal = 12.w)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            PoppinsText(
                text = R.string.fits_h5_body_type_state_cut.sr,
                color = Color.CFF6B5A5C,
                fontSize = 14.sp,
                fontWeight = FontWeight.W500,
                lineHeight = 22.sp
            )
            PoppinsText(
                text = R.string.fits_h5_body_type_state_extra.sr,
                color = Color.CFF6B5A5C,
                fontSize = 14.sp,
                fontWeight = FontWeight.W500,
                lineHeight = 22.sp
            )
        }
    }
}

/**
 * Paints the target track in layers, each over the last: a full-width bar with rounded ends, then
 * a dot at every stop, then, when the two indices differ, a highlighted bar between them.
 */
private fun DrawScope.drawSliderPath(
    curStepIndex: Int,
    anchorIndex: Int,
    offsetColor: Color,
    trackColor: Color,
    steps: Int
) {
    //绘制slider轨道
    val path = Path()
    // Everything is centred on the vertical middle of the track area.
    val y = size.height / 2
    // Half of the 16dp track thickness, used both as the bar's half-height and as the radius of
    // the end caps.
    val sideRadius = 16.dp.toPx() / 2
    // The rectangle runs from x 0 to the full width, and the caps drawn next are centred on those
    // edges, so half of each cap lies outside the Box.
    path.moveTo(0f, y - sideRadius)
    path.lineTo(size.width, y - sideRadius)
    path.lineTo(size.width, y + sideRadius)
    path.lineTo(0f, y + sideRadius)
    path.close()
    drawPath(
        path = path,
        color = trackColor,
    )

    //绘制轨道两端的圆弧
    drawCircle(
        color = trackColor,
        radius = sideRadius,
        center = Offset(0f, y)
    )
    // Right end cap, matching the left one at x 0.
    drawCircle(
        color = trackColor,
        radius = sideRadius,
        center = Offset(size.width, y)
    )

    //绘制轨道上的innerStop
    val stepCount = steps + 1
    val innerStopRadius = 4.dp.toPx() / 2
    // The range is inclusive, so there is one dot per selectable value; with steps 4, stepCount is
    // 5 and 6 dots sit at 0, 0.2, 0.4, 0.6, 0.8 and 1.0 of the width.
    for (i in 0..stepCount) {
        val x1 = i.toFloat() / stepCount * size.width
        drawCircle(
            color = Color.CFFD7C1C3,
            radius = innerStopRadius,
            center = Offset(x1, y)
        )
    }

    //绘制轨道的偏移值
    if (curStepIndex != anchorIndex) {
        // Ordering the two indices lets the highlight run either way, whether the target is below
        // or above the current level; when they are equal, nothing is overlaid.
        val minAnchor = min(curStepIndex, anchorIndex)
        val maxAnchor = max(curStepIndex, anchorIndex)

        // The same index-to-x mapping as the dots; for example, with indices 1 and 4 and stepCount
        // 5, the highlight spans 0.2 to 0.8 of the width.
        val anchorStartX = minAnchor / stepCount.toFloat() * size.width
        val anchorEndX = maxAnchor / stepCount.toFloat() * size.width
        val path = Path()
        path.moveTo(anchorStartX, y - sideRadius)
        path.lineTo(anchorEndX, y - sideRadius)
        path.lineTo(anchorEndX, y + sideRadius)
        path.lineTo(anchorStartX, y + sideRadius)
        path.close()
        drawPath(
            path = path,
            color = offsetColor,
        )
        //绘制偏移值轨道两端的圆弧
        drawCircle(
            color = offsetColor,
            radius = sideRadius,
            center = Offset(anchorStartX, y)
        )
        // Rounded caps on both ends of the highlight, drawn the same way as the caps on the full
        // track.
        drawCircle(
            color = offsetColor,
            radius = sideRadius,
            center = Offset(anchorEndX, y)
        )
    }
}

/**
 * Preview of the current-body-type page. It builds a config named "body_type" with current level
 * LEVEL_4 and renders it with an empty list, a selection config from an empty SurveyResult and a
 * no-op callback.
 */
@Preview
@Composable
private fun SurveyBodyTypePagePreview() {
    // The context is pushed first so that the AppContext.getString calls in the content lambda can
    // resolve resources.
    AppContext.pushContext(LocalContext.current)
    val config = SurveyBodyTypePageConfig(
        name = "body_type"
    ) {
        SurveyBodyTypePageContentConfig(
            title = AppContext.getString(R.string.fits_h5_body_type_question),
            highlight = listOf(
                AppContext.getString(R.string.fits_h5_body_type_question_bd),
            ),
            currentBodyType = SurveyBodyTypeKeys.LEVEL_4
        )
    }
    config.pageView(emptyList(), config.getSelectionConfig(SurveyResult()), {})
}

/**
 * Preview of the target page, named "body_type2". It also sets targetBodyType, which the target
 * branch of SurveyBodyTypePage dereferences with !!.
 */
@Preview
@Composable
private fun SurveyTargetBodyTypePagePreview() {
    AppContext.pushContext(LocalContext.current)
    val config = SurveyBodyTypePageConfig(
        name = "body_type2"
    ) {
        SurveyBodyTypePageContentConfig(
            title = AppContext.getString(R.string.fits_h5_body_type2_question),
            highlight = listOf(
                AppContext.getString(R.string.fits_h5_body_type2_question_bd),
            ),
            currentBodyType = SurveyBodyTypeKeys.LEVEL_4,
            targetBodyType = SurveyBodyTypeKeys.LEVEL_3
        )
    }
    config.pageView(emptyList(), config.getSelectionConfig(SurveyResult()), {})
}
