/*
 * Renders one survey page where the user picks one of a config's selection items on a stepped
 * slider, showing the picked item's image, title and description above it. SurveyDefaultSliderPage
 * owns the slider position as a float state holding an item index. DefaultSlider only draws that
 * value and reports changes through its callback, and the shown item is found again from the
 * rounded index on every change. The continue button reads the same state and hands a one-element
 * list of SurveySelectedOption, built from the item's key and title, to onNextClicked.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.template

import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Label
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.compose.ui.GlImage
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.adjustableFillMaxWidth
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageSliderContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption
import com.zaldanor.android.picturexx.view.compose.survey.pages.workout.SurveyActivityLevelPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyBottomContentTitle
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyContentTitle
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyNextButton
import com.zaldanor.android.picturexx.view.compose.survey.widget.surveyContentBottomTitlePadding
import com.zaldanor.android.picturexx.view.compose.survey.widget.surveyContentTitlePadding
import com.zaldanor.android.picturexx.view.compose.survey.widget.surveyProgressBarPadding
import com.zaldanor.android.picturexx.view.compose.theme.CFF6B5A5C
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText

import kotlin.math.roundToInt

/**
 * Only the first entry of list affects the page, and only to set where the slider starts; later
 * entries are ignored.
 */
@Composable
fun SurveyDefaultSliderPage(
    list: List<SurveySelectedOption> = emptyList(),
    surveyPageContentConfig: SurveyPageSliderContentConfig,
    onNextClicked: (List<SurveySelectedOption>) -> Unit,
) {
    // Start at the previously selected item (-1 if its key is unknown), or at the first item
    val selectIndexState = remember {
        // An empty list makes firstOrNull null, so the elvis gives 0. An unmatched key gives
        // indexOfFirst's -1, which is not null and so is kept. Example: a saved key matching the
        // third item starts the state at 2f.
        mutableFloatStateOf((list.firstOrNull()?.let {
            val index = surveyPageContentConfig.selectionsItems.indexOfFirst { i -> i.surveyKey == it.key }
            index
        } ?: 0).toFloat())
    }

    // Keyed on the float value, so every slider move looks the item up again. roundToInt turns 1.6
    // into index 2, and getOrNull gives null for -1 or any index past the end.
    val curSelectItem = remember(selectIndexState.floatValue) {
        mutableStateOf(surveyPageContentConfig.selectionsItems.getOrNull(selectIndexState.floatValue.roundToInt()))
    }
    // Resolved once and kept for as long as this page stays composed, so it is not read again on
    // recomposition.
    val buttonText = remember { AppContext.getString(surveyPageContentConfig.continueButtonText) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .surveyProgressBarPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SurveyContentTitle(
            surveyPageContentConfig.title,
            Modifier.surveyContentTitlePadding(),
            surveyPageContentConfig.titleHighs
        )
        // weight(1f) gives the image box whatever height the title, bottom title, slider and
        // button leave, so those keep their natural size.
        Box(
            modifier = Modifier
                .adjustableFillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            // When no item matches the index, no image is drawn but the box still takes its share
            // of the height.
            curSelectItem.value?.let { item ->
                GlImage(
                    item.image,
                    Modifier
                        .fillMaxSize()
                        .align(Alignment.Center),
                    contentScale = ContentScale.Fit,
                    contentDescription = "",
                )
            }
        }

        // The bottom title and description disappear together with the image whenever
        // curSelectItem is null.
        curSelectItem.value?.let {
            SurveyBottomContentTitle(
                it.title,
                Modifier.surveyContentBottomTitlePadding(),
                desc = it.desc
            )
        }

        val modifier = Modifier
            .adjustableFillMaxWidth()
            .padding(horizontal = 20.w)
            .padding(top = 20.w)
        // The new value is written straight back into selectIndexState. That recomposes the page,
        // picks a new curSelectItem and passes the value back to the slider.
        DefaultSlider(
            modifier,
            selectIndexState.floatValue,
            surveyPageContentConfig.selectionsItems.size,
            surveyPageContentConfig.sliderStartDesc,
            surveyPageContentConfig.sliderEndDesc,
            surveyPageContentConfig.tooltip,
        ) { index ->
            selectIndexState.floatValue = index
        }

        SurveyNextButton(
            Modifier.padding(top = 28.w),
            text = buttonText
        ) {
            // Rounds the slider value to an index. If it falls outside the list, e.g. -1 before
            // the user has moved the slider, the tap does nothing and onNextClicked is not called.
            val surveyKey = surveyPageContentConfig.selectionsItems.getOrNull(selectIndexState.floatValue.roundToInt())
            surveyKey?.let {
                onNextClicked(
                    listOf(
                        SurveySelectedOption(
                            it.surveyKey,
                            it.title
                        )
                    )
                )
            }
        }
    }
}

/**
 * Stateless slider whose stops are whole item indices. The range is 0 to count-1, and steps is
 * count-2 intermediate stops. Example: count 5 gives range 0..4 with 3 steps, so stops at 0, 1, 2,
 * 3 and 4. Under it, a row puts the start and end descriptions at the two ends.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun DefaultSlider(
    modifier: Modifier = Modifier,
    value: Float,
    count: Int,
    startDesc: String? = null,
    endDesc: String? = null,
    tooltip: String? = null,
    onValueChange: (Float) -> Unit
) {
    // Shared by the Slider and the Label so both see the same drag and press interactions.
    val interactionSource = remember { MutableInteractionSource() }
    // The negative spacing pulls the description row up so it sits closer under the slider.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy((-8).w),
        horizontalAlignment = Alignment.Start
    ) {
        Slider(
            value, { onValueChange(it) },
            modifier = Modifier,
            interactionSource = interactionSource,
            thumb = {
                if (tooltip == null) {
                    // With no tooltip, the thumb is only the drawable at a fixed size.
                    Image(
                        painter = R.drawable.icon_survey_slider_thumb.pr,
                        contentDescription = "",
                        modifier = Modifier.size(24.w)
                    )
                } else {
                    // Thumb with the tooltip text shown permanently above it
                    Label(
                        label = {
                            PlainTooltip(
                                Modifier.wrapContentWidth(),
                                contentColor = Color.Transparent,
                                containerColor = Color.Transparent,
                                tonalElevation = 0.dp,
                                shadowElevation = 0.dp
                            ) {
                                // The tooltip's container and content colors are transparent and
                                // it has no elevation, so only this text shows. Its color is set
                                // here, which keeps the text visible despite the transparent
                                // content color.
                                PoppinsText(
                                    text = tooltip,
                                    color = Color.CFFF91D5F,
                                    fontSize = 16.fs,
                                    fontWeight = FontWeight.W600,
                                    lineHeight = 24.fs
                                )
                            }
                        },
                        interactionSource = interactionSource,
                        isPersistent = true,
                    ) {
                        // Same thumb image as the tooltip-free branch, so the thumb looks the same
                        // either way and only the label above it differs.
                        Image(
                            painter = R.drawable.icon_survey_slider_thumb.pr,
                            contentDescription = "",
                            modifier = Modifier.size(24.w)
                        )
                    }
                }
            },
            track = { sliderState ->
                SliderDefaults.Track(sliderState = sliderState)
            },
            steps = count - 2,
            valueRange = 0f..(count - 1).toFloat()
        )
        // SpaceBetween places the start description at the left edge and the end description at
        // the right. A null description becomes empty text, so the other one stays at its own
        // edge.
        Row(
            modifier = Modifier
                .padding(horizontal = 12.w)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            PoppinsText(
                text = startDesc ?: "",
                color = Color.CFF6B5A5C,
                fontSize = 14.sp,
                fontWeight = FontWeight.W500,
                lineHeight = 22.sp
            )
            PoppinsText(
                text = endDesc ?: "",
                color = Color.CFF6B5A5C,
                fontSize = 14.sp,
                fontWeight = FontWeight.W500,
                lineHeight = 22.sp
            )
        }

    }
}

@Preview
@Composable
private fun SurveyDefaultSliderPagePreview() {
    // Gives AppContext the preview's context before the page composes, since the page resolves its
    // button text through AppContext.getString.
    AppContext.pushContext(LocalContext.current)
    val config = SurveyActivityLevelPageConfig()
    // An empty selection list means the slider starts at the first item of the config returned for
    // an empty SurveyResult.
    config.pageView(
        emptyList(),
        config.getSelectionConfig(SurveyResult()),
        {}
    )
}
