/*
 * Shows a survey page where the user picks a height on a vertical scale ruler, in either feet and
 * inches or centimetres, then submits it as one selected option. Remembered state drives the page:
 * the chosen unit, the height in that unit's base measure (inches or centimetres), and ruler
 * bounds and a start position derived from those two. Switching units converts the stored height,
 * and ruler drags write back into it. The large readout and the submitted value both read that
 * same height. A locale helper picks imperial for US and GB regions.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.bean.Height
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.adjustableFillMaxWidth
import com.zaldanor.android.picturexx.ext.roundToFixedScale
import com.zaldanor.android.picturexx.ext.toFeetAndInchString
import com.zaldanor.android.picturexx.ext.unitSymbol
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyHeightKeys
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOptionExtraKeys
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyContentTitle
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyNextButton
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyUnitSelector
import com.zaldanor.android.picturexx.view.compose.survey.widget.surveyContentTitlePadding
import com.zaldanor.android.picturexx.view.compose.survey.widget.surveyProgressBarPadding
import com.zaldanor.android.picturexx.view.compose.theme.CFF190E0F
import com.zaldanor.android.picturexx.view.compose.theme.CFF847374
import com.zaldanor.android.picturexx.view.compose.widget.GlLazyScaleRuler
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.view.compose.widget.ScaleUiConfig

import java.util.Locale

import com.fenroro.generatedAPI.kotlinAPI.enums.Unit
import com.zaldanor.android.picturexx.view.compose.survey.util.DefaultContinueButtonText

/**
 * Keeps all page state locally and reports only when the next button is pressed. The callback's
 * return type is spelled kotlin.Unit because the imported Unit enum shadows the Kotlin type.
 */
@Composable
internal fun SurveyHeightPage(
    option: SurveySelectedOption?,
    config: SurveyHeightPageContentConfig,
    onCompose: (option: List<SurveySelectedOption>) -> kotlin.Unit
) {
    // Seeded once from the earlier answer if present, otherwise from the config; after that, only
    // the unit selector changes it.
    val heightUnit = remember {
        mutableStateOf(option?.heightUnit ?: config.defaultHeightUnit)
    }
    // Holds the height in inches when the unit is FIXED_INCH and in centimetres otherwise. It is
    // the single value the ruler, the readout and the submit button all share.
    val defaultHeightValue = remember {
        mutableFloatStateOf(option?.height ?: config.defaultHeightValue)
    }
    // The ruler's lower bound is in feet for imperial (3 ft, i.e. 36 in) and in centimetres
    // otherwise (90 cm). It is keyed on the unit so it is rebuilt whenever the unit changes.
    val rulerMin = remember(heightUnit.value) {
        mutableFloatStateOf(if (heightUnit.value == Unit.FIXED_INCH) 3f else 90f)
    }
    // Ruler start position: feet for imperial, centimetres otherwise
    val defaultRulerValue = remember(defaultHeightValue.floatValue) {
        // Keyed only on the height, but a unit switch also rewrites the height, so this refreshes
        // on unit changes too. For example, 66 in puts the ruler at 5.5.
        mutableFloatStateOf(if (heightUnit.value == Unit.FIXED_INCH) defaultHeightValue.floatValue / 12 else defaultHeightValue.floatValue)
    }
    val rulerMax = remember(heightUnit.value) {
        // The upper bound is 9 ft (108 in) or 225 cm, paired with rulerMin so the range matches
        // the unit.
        mutableFloatStateOf(if (heightUnit.value == Unit.FIXED_INCH) 9f else 225f)
    }
    val modifier = Modifier
        .statusBarsPadding()
        .surveyProgressBarPadding()
        .fillMaxSize()
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        //Title
        SurveyContentTitle(config.title, Modifier.surveyContentTitlePadding(), config.highlight)
        //Units
        SurveyUnitSelector(
            modifier = Modifier.padding(top = 24.w),
            firstUnit = Unit.FIXED_INCH,
            secondUnit = Unit.CM,
            selectedUnit = heightUnit.value,
            onUnitSelected = {
                if (heightUnit.value != it) {
                    heightUnit.value = it

                    // Converts the current height through Height so a switch keeps the same
                    // physical height instead of reinterpreting the number. Without the guard
                    // above, reselecting centimetres would turn 170 into its inch count while the
                    // label still said cm.
                    defaultHeightValue.floatValue =
                        if (it == Unit.FIXED_INCH)
                            Height(defaultHeightValue.floatValue.toDouble(), Unit.CM).inch.toFloat()
                        else {
                            Height(defaultHeightValue.floatValue.toDouble(), Unit.FIXED_INCH).cm.toFloat()
                        }

                }
            }
        )
        //Ruler
        Box(
            modifier = Modifier
                .adjustableFillMaxWidth()
                .weight(1f),
        ) {
            // Imperial uses steps of 1/12 ft (one inch) with a key mark every 12 steps; metric
            // uses 0.1 cm steps with a key mark every 10. Key marks therefore land on whole feet
            // or whole centimetres. onValueChange treats its value as a step offset from rulerMin:
            // a value of 30 gives 36 + 30 = 66 in, and a value of 845 gives 90 + 0.1 × 845 = 174.5
            // cm.
            GlLazyScaleRuler(
                modifier = Modifier
                    .fillMaxHeight()
                    .align(Alignment.CenterStart),
                keyInterval = if (heightUnit.value == Unit.FIXED_INCH) 12 else 10,
                scaleStep = if (heightUnit.value == Unit.FIXED_INCH) 0.083333336f else 0.1f,
                minValue = rulerMin.floatValue,
                maxValue = rulerMax.floatValue,
                currentValue = defaultRulerValue.floatValue,
                scaleUiConfig = ScaleUiConfig.default(),
                horizontal = false,
                onValueChange = { value ->
                    val intValue = if (heightUnit.value == Unit.FIXED_INCH)
                        rulerMin.floatValue * 12 + value
                    else
                        rulerMin.floatValue + 0.1f * value
                    defaultHeightValue.floatValue = intValue

                })
            //TextAndUnit
            Row(
                modifier = Modifier.align(Alignment.Center),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom
            ) {
                // Imperial heights are formatted as feet and inches from the inch count. Metric
                // heights are rounded to one decimal for display only; the submitted value stays
                // unrounded.
                PoppinsText(
                    text = if (heightUnit.value == Unit.FIXED_INCH) {
                        defaultHeightValue.floatValue.toFeetAndInchString()
                    } else
                        (defaultHeightValue.floatValue.roundToFixedScale(0.1f)).toString(),
                    modifier = Modifier.padding(
                        start = if (heightUnit.value == Unit.FIXED_INCH) 57.w else 24.w,
                    ),
                    color = Color.CFF190E0F,
                    fontSize = 56.fs,
                    fontWeight = FontWeight.W700,
                    letterSpacing = 0.3.fs,
                    textAlign = TextAlign.Center,
                    lineHeight = 64.fs
                )
                // A separate unit symbol is drawn only in centimetre mode.
                if (heightUnit.value != Unit.FIXED_INCH) {
                    PoppinsText(
                        text = Unit.CM.unitSymbol(),
                        modifier = Modifier.padding(
                            bottom = 14.w,
                        ),
                        color = Color.CFF847374,
                        fontSize = 16.fs,
                        fontWeight = FontWeight.W500,
                        lineHeight = 24.fs,
                    )
                }
            }
        }
        // The label is the confirm string when config.fromChangeProfile is set, otherwise the
        // shared continue text.
        SurveyNextButton(
            text = (if (config.fromChangeProfile) R.string.lft_confirm else DefaultContinueButtonText).sr
        ) {
            // Sends exactly one option whose value is the raw float in the current unit (inches or
            // centimetres). Its extra records the unit's value, because the number cannot be read
            // correctly without it.
            onCompose(listOf(
                SurveySelectedOption(
                    key = SurveyHeightKeys,
                    value = "${defaultHeightValue.floatValue}",
                    extra = mapOf(SurveySelectedOptionExtraKeys.HEIGHT_UNIT to "${heightUnit.value.value}")
                )
            ))
        }
    }


}

/**
 * Any locale whose country code is US or GB, in any letter case, gets FIXED_INCH. Every other
 * country, including an empty code, gets CM.
 */
internal fun defaultHeightUnit(): Unit {
    return when (Locale.getDefault().country.lowercase()) {
        "us", "gb" -> Unit.FIXED_INCH
        else -> Unit.CM
    }
}

/**
 * Previews the page with a default config, an empty option list, a selection config built from an
 * empty SurveyResult and a no-op callback. The preview context is pushed into AppContext before
 * the config is built.
 */
@Preview
@Composable
private fun SurveyHeightPagePreview() {
    AppContext.pushContext(LocalContext.current)
    val config = SurveyHeightPageConfig()
    config.pageView(
        emptyList(),
        config.getSelectionConfig(SurveyResult()),
        {})
}

/**
 * Same as the preview above, except the config is constructed with true.
 */
@Preview
@Composable
private fun SurveyHeightPagePreview1() {
    AppContext.pushContext(LocalContext.current)
    val config = SurveyHeightPageConfig(true)
    config.pageView(
        emptyList(),
        config.getSelectionConfig(SurveyResult()),
        {})
}
