/*
 * Shows a survey page where the user picks an age from a wheel, with a hint under the title that
 * changes with the chosen age and a button that sends the choice on. The picker's selection writes
 * the age into startIndex. From there it drives the hint text and the payload given to onNext.
 * onSizeChanged shrinks the picker's rows and font when the measured height is too small for every
 * visible row.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldanor.android.compose.extensions.getW
import com.zaldanor.android.compose.extensions.getSr
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyAgeKeys
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption
import com.zaldanor.android.picturexx.view.compose.survey.util.getDefaultContinueButtonText
import com.zaldanor.android.picturexx.view.compose.survey.widget.surveyContentTitlePadding
import com.zaldanor.android.picturexx.view.compose.survey.widget.surveyProgressBarPadding
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyContentTitleWithTips
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyNextButton
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF8F7
import com.zaldanor.android.picturexx.view.compose.widget.CommonWheelPicker

/**
 * Number of rows the wheel shows at once, and the divisor used to fit those rows into the measured
 * picker height.
 */
private const val itemCount = 5

@Composable
internal fun SurveyAgePage(
    config: SurveyAgePageContentConfig,
    onNext: (List<SurveySelectedOption>) -> Unit
) {
    // Holds the selected age itself, not a list position: it starts at config.initAge and
    // onSelected replaces it with the parsed wheel value.
    val startIndex = remember { mutableIntStateOf(config.initAge) }
    // Keyed on the age, so the hint is rebuilt each time the selection changes: ages up to 16 get
    // one hint string and anything above gets the other.
    val selectedAge by remember(startIndex.intValue) {
        mutableStateOf(
            if (startIndex.intValue <= 16) AppContext.getString(R.string.fits_ios_survey_age_verification_advice)
            else AppContext.getString(R.string.fits_h5_age_description)
        )
    }
    // Start size of each row and of the picker text; both may be reduced once by the onSizeChanged
    // check below.
    val itemWidth = remember { mutableStateOf(60.dp) }
    val pickerFontSize = remember { mutableStateOf(50.sp) }
    val density = LocalDensity.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .surveyProgressBarPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SurveyContentTitleWithTips(
            config.title,
            Modifier.surveyContentTitlePadding(),
            config.titleHighs,
            tips = selectedAge
        )
        // The wheel lists ages 16 to 100, so initValue turns an age into a list position (for
        // example, initAge 25 gives position 9).
        CommonWheelPicker(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.getW())
                .weight(1f)
                .onSizeChanged {
                    // Shrink items and text so that all visible items fit into the available height
                    val dpHeight = with(density) { it.height.toDp() }
                    // Shrinks only when five rows at the current size do not fit. For example, a
                    // 200dp height gives rows of 40dp, and the font becomes 50sp times 40/60,
                    // about 33.3sp.
                    if (dpHeight < itemWidth.value * itemCount) {
                        itemWidth.value = dpHeight / itemCount
                        pickerFontSize.value *= (itemWidth.value / 60.dp)
                    }
                },
            data = (16..100).map { it.toString() },
            initValue = config.initAge - 16,
            itemCount = itemCount,
            itemTextStyle = TextStyle(
                fontSize = pickerFontSize.value,
                fontWeight = FontWeight.W600,
            ),
            itemWidth = itemWidth.value,
            isInfinite = false,
            onSelected = remember {
                { newValue: String, _: Boolean ->
                    newValue.toIntOrNull()?.let { startIndex.intValue = it }
                }
            }
        )
        // Shows the confirm label when the page is opened from a profile change, and the default
        // continue label otherwise.
        SurveyNextButton(
            buttonText = (if (config.fromChangeProfile) R.string.lft_confirm
            else getDefaultContinueButtonText()
                    ).getSr(),
            onNextClick = remember(onNext) {
                {
                    // Reads startIndex when the button is tapped, so the latest wheel selection is
                    // sent as the single option under SurveyAgeKeys.
                    onNext(
                        listOf(
                            SurveySelectedOption(SurveyAgeKeys,startIndex.intValue.toString()))
                    )
                }
            }
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun SurveyAgePagePreview() {
    // Pushes the preview's context so that the AppContext.getString calls used for the hint can
    // resolve resources.
    AppContext.pushContext(LocalContext.current)
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.CFFFFF8F7),
        contentAlignment = Alignment.TopStart
    ) {
        val agePageConfig = SurveyAgePageConfig()
        // Renders the page through the config's pageView, with no prior selections, a content
        // config built from an empty SurveyResult, and a callback that does nothing.
        agePageConfig.pageView(
            emptyList(),
            agePageConfig.getSelectionConfig(SurveyResult()),
            remember { { _: List<SurveySelectedOption> -> } }
        )
    }
}
