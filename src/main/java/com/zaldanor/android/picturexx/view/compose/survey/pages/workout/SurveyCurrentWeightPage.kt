/*
 * Shows a survey page where the user picks a current weight in pounds or kilograms on a scale
 * ruler. It shows the value with its unit symbol and, in some cases, a BMI card computed from the
 * page config's height. Weight and unit live in remembered state, and the ruler bounds and BMI are
 * remembered with keys on the unit and weight, so they are rebuilt when those change. Switching
 * unit converts the shown number, and the next button passes one selected option, holding the
 * weight text and unit code, to onClickNext. The BMI colour and text come from two Float
 * extensions that use the same thresholds.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.zaldanor.android.compose.extensions.getFs
import com.zaldanor.android.compose.extensions.getSr
import com.zaldanor.android.compose.extensions.getW
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.bean.Weight
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.adjustableFillMaxWidth
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.ext.roundToFixedScale
import com.zaldanor.android.picturexx.ext.unitSymbol
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyCurrentWeightKeys
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOptionExtraKeys
import com.zaldanor.android.picturexx.view.compose.survey.widget.surveyContentTitlePadding
import com.zaldanor.android.picturexx.view.compose.survey.widget.surveyProgressBarPadding
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyContentTitle
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyNextButton
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyUnitSelector
import com.zaldanor.android.picturexx.view.compose.theme.CFF190E0F
import com.zaldanor.android.picturexx.view.compose.theme.CFF2282E8
import com.zaldanor.android.picturexx.view.compose.theme.CFF3BBE5A
import com.zaldanor.android.picturexx.view.compose.theme.CFF6B5A5C
import com.zaldanor.android.picturexx.view.compose.theme.CFF847374
import com.zaldanor.android.picturexx.view.compose.theme.CFFED6720
import com.zaldanor.android.picturexx.view.compose.theme.CFFF93F1D
import com.zaldanor.android.picturexx.view.compose.widget.GlLazyScaleRuler
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.view.compose.widget.ScaleUiConfig
import com.fenroro.generatedAPI.kotlinAPI.enums.Unit
import com.zaldanor.android.picturexx.view.compose.survey.util.DefaultContinueButtonText
import com.zaldanor.android.picturexx.view.compose.nav.LocalOrientationLand
import com.zaldanor.android.picturexx.view.compose.survey.LocalSurveyResult

/**
 * Starts from the previous selection when one is given, else from the config defaults. The states
 * are remembered without keys, so these first values persist across recompositions even if the
 * arguments change.
 */
@Composable
internal fun SurveyCurrentWeightPage(
    prevSelectedOption: SurveySelectedOption?,
    pageConfig: SurveyCurrentWeightPageContentConfig,
    onClickNext: (options: List<SurveySelectedOption>) -> kotlin.Unit
) {
    // The unit is stored next to the number because the number's meaning depends on it, and every
    // conversion, bound and step below reads this state.
    var currentWeightUnit =
        remember { mutableStateOf(prevSelectedOption?.weightUnit ?: pageConfig.defaultWeightUnit) }
    var currentWeight = remember {
        mutableFloatStateOf(prevSelectedOption?.weight ?: pageConfig.defaultWeightValue)
    }
    // The bounds depend only on the unit: 50 to 500 for pounds and 23 to 225 for kilograms. Keying
    // remember on the unit rebuilds them after a switch.
    val weightMin = remember(currentWeightUnit.value) {
        mutableFloatStateOf(
            if (currentWeightUnit.value == Unit.LBS) {
                50f
            } else {
                23f
            }
        )
    }
    val weightMax = remember(currentWeightUnit.value) {
        mutableFloatStateOf(
            if (currentWeightUnit.value == Unit.LBS) {
                500f
            } else {
                225f
            }
        )
    }

    // Converts the stored value to kilograms through Weight with the current unit, then divides by
    // the height in metres squared. For example, 70 kg and 1.75 m give 70 / 3.0625 ≈ 22.86 before
    // roundToFixedScale(0.1f). A height of zero or less yields 0 instead of dividing. The key is
    // only the weight, but a unit switch still refreshes it because the toggle also rewrites the
    // weight.
    val bmi = remember(currentWeight.floatValue) {
        val kg = Weight(currentWeight.floatValue.toDouble(), currentWeightUnit.value).kg.toFloat()
        val h = pageConfig.height.meters.toFloat()
        mutableFloatStateOf(
            ((if (h > 0) {
                kg / (h * h)
            } else {
                0f
            }).roundToFixedScale(0.1f))
        )
    }
    val surveyResult = LocalSurveyResult.current

    val density = LocalDensity.current
    val windowInfo = LocalWindowInfo.current
    val orientationLand = LocalOrientationLand.current
    // Recomputed when the container size or orientation changes. A window shorter than 850 dp
    // counts as small, and the BMI card is hidden.
    val isSmall = remember(windowInfo.containerSize, orientationLand) {
        mutableStateOf(with(density) { windowInfo.containerSize.height.toDp().value < 850f })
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
            title = pageConfig.title,
            highlights = pageConfig.highlight
        )

        SurveyUnitSelector(
            modifier = Modifier.padding(top = getW(24)),
            firstUnit = Unit.LBS,
            secondUnit = Unit.KG,
            selectedUnit = currentWeightUnit.value
        ) {
            // Choosing the unit already selected does nothing. Otherwise the unit is set first and
            // then the number is converted from the old unit: KG to LBS, or LBS to KG. The
            // remembered bounds and BMI then read both new values on the next recomposition.
            val newUnit = it
            if (currentWeightUnit.value != newUnit) {
                currentWeightUnit.value = newUnit
                currentWeight.floatValue =
                    if (newUnit == Unit.LBS) Weight(
                        currentWeight.floatValue.toDouble(),
                        Unit.KG
                    ).lbs.toFloat() else Weight(
                        currentWeight.floatValue.toDouble(),
                        Unit.LBS
                    ).kg.toFloat()
            }
        }

        // Takes the remaining height through weight(1f), so the next button stays below it at the
        // bottom of the page.
        Column(
            modifier = Modifier
                .adjustableFillMaxWidth()
                .weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom
            ) {
                // Shows a rounded value while the state keeps the unrounded one, so later unit
                // switches convert from the full number.
                PoppinsText(
                    text = "${currentWeight.floatValue.roundToFixedScale(0.1f)}",
                    fontSize = getFs(56),
                    color = Color.CFF190E0F,
                    fontWeight = FontWeight.Bold,
                    lineHeight = getFs(64),
                    letterSpacing = getFs(0.3),
                    textAlign = TextAlign.Center
                )

                PoppinsText(
                    text = currentWeightUnit.value.unitSymbol(),
                    modifier = Modifier.padding(bottom = getW(14)),
                    color = Color.CFF847374,
                    fontSize = getFs(16),
                    fontWeight = FontWeight.Medium,
                    lineHeight = getFs(24),
                )
            }

            // The step is 1 for pounds and 0.1 for kilograms, the same steps the change lambda
            // uses to turn its argument back into a weight.
            GlLazyScaleRuler(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = getW(24)),
                keyInterval = 10,
                scaleStep = if (currentWeightUnit.value == Unit.LBS) 1f else 0.1f,
                minValue = weightMin.floatValue,
                maxValue = weightMax.floatValue,
                currentValue = currentWeight.floatValue,
                scaleUiConfig = ScaleUiConfig.default()
            ) {
                // Treats the callback argument as a count of steps from the minimum. In kilograms,
                // 400 steps give 23 + 40 = 63.0; in pounds, 100 steps give 50 + 100 = 150.
                currentWeight.floatValue = weightMin.floatValue +
                    it * (if (currentWeightUnit.value == Unit.LBS)
                        1f
                    else
                        0.1f)
            }
            // The card appears only on tall windows and outside the change-profile flow.
            if (!isSmall.value && !pageConfig.fromChangeProfile) {
                SurveyBmiCard(
                    modifier = Modifier
                        .padding(top = getW(36))
                        .padding(horizontal = getW(20)),
                    bmi = bmi.floatValue
                )
            }
        }
        // The label is the confirm string in the change-profile flow, else the default continue
        // text.
        SurveyNextButton(
            text = (if (pageConfig.fromChangeProfile)
                R.string.lft_confirm
            else
                DefaultContinueButtonText).getSr()
        ) {
            // This runs only outside the change-profile flow, and it happens before onClickNext
            // sees the new option.
            if (!pageConfig.fromChangeProfile) {
                // Clear any stored weight2 entry
                surveyResult.value.remove("weight2")
            }

            // Sends exactly one option: the raw unrounded float as text under
            // SurveyCurrentWeightKeys, with the unit's value code in the extras under WEIGHT_UNIT.
            // Readers must parse both together to know what the number means.
            onClickNext(
                listOf(
                    SurveySelectedOption(
                        key = SurveyCurrentWeightKeys,
                        value = currentWeight.floatValue.toString(),
                        extra = mapOf(SurveySelectedOptionExtraKeys.WEIGHT_UNIT to currentWeightUnit.value.value.toString())
                    )
                )
            )
        }
    }
}

/**
 * Colour and description are remembered per bmi value, so their lookups rerun only when the number
 * changes.
 */
@Composable
private fun SurveyBmiCard(
    modifier: Modifier = Modifier,
    bmi: Float
) {
    val bmiColor = remember(bmi) { mutableStateOf(bmi.getBmiColor()) }
    val bmiDesc = remember(bmi) { mutableStateOf(bmi.getBmiDesc()) }
    Column(
        modifier = modifier
            .background(
                color = Color.White,
                shape = RoundedCornerShape(getW(16)),
            )
            .padding(
                horizontal = getW(16),
                vertical = getW(12),
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        PoppinsText(
            text = "${R.string.fits_h5_weight_bmi.getSr()}:",
            fontSize = getFs(16),
            color = Color.CFF6B5A5C,
            fontWeight = FontWeight.SemiBold,
            lineHeight = getFs(24),
            textAlign = TextAlign.Center
        )

        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Prints the bmi float exactly as passed, which the caller has already rounded.
            PoppinsText(
                text = "${bmi}",
                fontSize = getFs(36),
                color = bmiColor.value,
                fontWeight = FontWeight.Bold,
                lineHeight = getFs(48),
                letterSpacing = getFs(0.37)
            )

            PoppinsText(
                text = bmiDesc.value,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = getW(12)),
                fontSize = getFs(12),
                color = Color.CFF6B5A5C,
                fontWeight = FontWeight(510),
                lineHeight = getFs(18),
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

/**
 * 根据BMI值获取对应颜色
 */
private fun Float.getBmiColor(): Color {
    // Upper bounds are inclusive and checked in ascending order. So 18.0 is blue, 18.1 is green,
    // 24.0 is still green, and anything above 30 falls through to red.
    return when {
        this <= 18f -> Color.CFF2282E8 // 偏轻 - 蓝色
        this <= 24f -> Color.CFF3BBE5A // 标准 - 绿色
        this <= 30f -> Color.CFFED6720 // 偏重 - 橙色
        else -> Color.CFFF93F1D // 肥胖 - 红色
    }
}

/**
 * 根据BMI值获取对应描述
 */
private fun Float.getBmiDesc(): String {
    // Uses the same thresholds as getBmiColor, so the text always matches the colour. Strings
    // resolve through AppContext, which needs a context before this runs.
    return when {
        this <= 18f -> AppContext.getString(R.string.fits_h5_weight_bmi_state_1_text)
        this <= 24f -> AppContext.getString(R.string.fits_h5_weight_bmi_state_2_text)
        this <= 30f -> AppContext.getString(R.string.fits_h5_weight_bmi_state_3_text)
        else -> AppContext.getString(R.string.fits_h5_weight_bmi_state_4_text)
    }
}


@Preview(
    showBackground = true,
)
@Composable
private fun SurveyCurrentWeightPagePreview() {
    // Pushes the preview context into AppContext first, because the BMI descriptions resolve their
    // strings through it.
    AppContext.pushContext(LocalContext.current)
    SurveyCurrentWeightPageConfig().apply {
        // Builds the selection config from an empty SurveyResult and renders the page with no
        // previous options and a callback that does nothing.
        val selectionConfig = this.getSelectionConfig(SurveyResult())
        pageView(
            listOf(),
            selectionConfig,
            {},
        )
    }
}

@Preview(
    showBackground = true,
)
@Composable
private fun SurveyCurrentWeightPagePreview1() {
    AppContext.pushContext(LocalContext.current)
    // Works like the first preview but passes true to the config constructor, so the page renders
    // under that other config.
    SurveyCurrentWeightPageConfig(
        true
    ).apply {
        val selectionConfig = this.getSelectionConfig(SurveyResult())
        pageView(
            listOf(),
            selectionConfig,
            {},
        )
    }
}
