/*
 * Renders the survey step where the user picks a target weight on a scrolling ruler and then
 * submits it. The page takes its unit and starting weight from an earlier answer or from the page
 * config. It derives the ruler's bounds from the unit and recomputes the percent change against
 * the current weight each time the weight moves. On tall enough windows, that percent feeds a card
 * whose title, color and hint come from a five-band classifier. The next button hands the chosen
 * weight and unit back through the set callback as a single option.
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
import androidx.compose.runtime.getValue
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
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.adjustableFillMaxWidth
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.ext.roundToFixedScale
import com.zaldanor.android.picturexx.ext.unitSymbol
import com.zaldanor.android.picturexx.util.LazyFitUtil
import com.zaldanor.android.picturexx.view.compose.nav.LocalOrientationLand
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOptionExtraKeys
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyTargetWeightKeys
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyContentTitle
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyNextButton
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyUnitSelector
import com.zaldanor.android.picturexx.view.compose.survey.widget.surveyContentTitlePadding
import com.zaldanor.android.picturexx.view.compose.survey.widget.surveyProgressBarPadding
import com.zaldanor.android.picturexx.view.compose.theme.CFF190E0F
import com.zaldanor.android.picturexx.view.compose.theme.CFF4FA463
import com.zaldanor.android.picturexx.view.compose.theme.CFF6B5A5C
import com.zaldanor.android.picturexx.view.compose.theme.CFF847374
import com.zaldanor.android.picturexx.view.compose.theme.CFFED6720
import com.zaldanor.android.picturexx.view.compose.theme.CFFF52121
import com.zaldanor.android.picturexx.view.compose.widget.GlLazyScaleRuler
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.view.compose.widget.ScaleUiConfig
import com.fenroro.generatedAPI.kotlinAPI.enums.Unit
import kotlin.math.roundToInt
import com.zaldanor.android.picturexx.view.compose.survey.util.DefaultContinueButtonText

/**
 * Nothing is reported to the caller while the ruler moves. The set callback is called only from
 * the next button's click handler, always with a one-item list.
 */
@Composable
fun SurveyTargetWeightPage(
    option: SurveySelectedOption?,
    config: SurveyTargetWeightPageContentConfig,
    set: (List<SurveySelectedOption>) -> kotlin.Unit,
) {
    // weight range: 50 - 500lb / 23 - 225kg
    var unit = remember {
        // The unit comes from the earlier answer when there is one, else from the config's target
        // weight. The selector below is disabled with an empty handler, so this value stays fixed
        // for the life of the page.
        mutableStateOf(
            option?.weightUnit ?: config.targetWeight.unit,
        )
    }
    var weight = remember {
        // Written only by the ruler's onValueChange below. Its starting value is not clamped to
        // min and max here.
        mutableFloatStateOf(
            option?.weight ?: config.targetWeight.rawValue.toFloat()//save raw
        )
    }
    // Both bounds are keyed on the unit so they are rebuilt if it changes. Pounds span 50 to 500;
    // any other unit spans 23 to 225.
    val min = remember(unit.value) {
        mutableFloatStateOf(if (unit.value == Unit.LBS) 50f else 23f)
    }
    val max = remember(unit.value) {
        mutableFloatStateOf(if (unit.value == Unit.LBS) 500f else 225f)
    }
    // Re-derived on every weight change as a signed percent of the current weight in the matching
    // unit. For example, a current 80 kg and a target of 72 give (72 - 80) / 80 * 100 = -10. A
    // non-positive current weight yields 0 instead of being divided by.
    var weightChangePercent = remember(weight.floatValue) {
        val current = (if (unit.value == Unit.LBS) config.currentWeight.lbs else config.currentWeight.kg).toFloat()
        mutableFloatStateOf(if (current > 0) ((weight.floatValue - current)) / current * 100 else 0f)
    }

    var density = LocalDensity.current
    var windowInfo = LocalWindowInfo.current
    val orientationLand = LocalOrientationLand.current
    // The window counts as narrow when its height in dp is under 850, and the description card is
    // then left out. The value is keyed on container size and orientation, so a rotation
    // re-evaluates it.
    var isNarrow = remember(windowInfo.containerSize, orientationLand) {
        mutableStateOf(
            with(density) { windowInfo.containerSize.height.toDp() }.value < 850f
        )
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
            config.title,
            modifier = Modifier.surveyContentTitlePadding(),
            highlights = config.highlight
        )
        // Display only: it is disabled with a no-op handler, so it just marks which of pounds and
        // kilograms is active.
        SurveyUnitSelector(
            Modifier.padding(
                top = getW(24)
            ),
            enabled = false,
            Unit.LBS,
            Unit.KG,
            unit.value,
            onUnitSelected = {
            })
        // Centers the readout, ruler and card vertically in the height left over by the title,
        // selector and button.
        Column(
            modifier = Modifier
                .adjustableFillMaxWidth()
                .weight(1f),//占满剩余空间
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                verticalAlignment = Alignment.Bottom,
                horizontalArrangement = Arrangement.Start
            ) {
                // The readout goes through roundToFixedScale(0.1f), while the stored and submitted
                // weight keep the unrounded float.
                val rounded = weight.floatValue.roundToFixedScale(0.1f)
                PoppinsText(
                    text = "$rounded",
                    color = Color.CFF190E0F,
                    fontSize = getFs(56),
                    fontWeight = FontWeight.W700,
                    letterSpacing = getFs(0.3),
                    textAlign = TextAlign.Center,
                    lineHeight = getFs(64)
                )
                PoppinsText(
                    text = unit.value.unitSymbol(),
                    modifier = Modifier
                        .padding(bottom = getW(14)),
                    color = Color.CFF847374,
                    fontSize = getFs(16),
                    fontWeight = FontWeight.W500,
                    lineHeight = getFs(24)
                )
            }
            // Pounds move in whole steps and other units in tenths. The same step is repeated
            // inside onValueChange, so the two must change together.
            val step = if (unit.value == Unit.LBS) 1f else 0.1f
            // The callback value is treated as a tick count from min and mapped back with min +
            // count * step. For example, in kilograms 470 gives 23 + 47 = 70, and in pounds 30
            // gives 50 + 30 = 80. The anchor is placed at the current weight's raw value.
            GlLazyScaleRuler(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = getW(24)),
                keyInterval = 10,
                scaleStep = step,
                minValue = min.floatValue,
                maxValue = max.floatValue,
                currentValue = weight.floatValue,
                scaleUiConfig = ScaleUiConfig.default(),
                anchorValue = config.currentWeight.rawValue.toFloat(),
                onValueChange = {
                    weight.floatValue = min.floatValue + it * (if (unit.value == Unit.LBS) 1f else 0.1f)
                }
            )
            if (!isNarrow.value) {
                WeightChangeDescCard(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = getW(36))
                        .padding(horizontal = getW(20)),
                    weightChangePercent.floatValue
                )
            }
        }
        // The button shows the confirm string when config.fromChangeProfile is set, else the
        // default continue text. The click submits one option under SurveyTargetWeightKeys. Its
        // value is the unrounded weight as a string, and its extras carry the unit's value under
        // WEIGHT_UNIT.
        SurveyNextButton(
            text = getSr(
                if (config.fromChangeProfile)
                    R.string.lft_confirm
                else
                    DefaultContinueButtonText
            )
        ) {
            set(
                listOf(
                    SurveySelectedOption(
                        SurveyTargetWeightKeys,
                        weight.floatValue.toString(),
                        mapOf(
                            SurveySelectedOptionExtraKeys.WEIGHT_UNIT to unit.value.value.toString()
                        )
                    )
                )
            )
        }
    }
}

/**
 * Draws, on a white rounded card, the classifier's title in its color, a gain or lose sentence
 * with the whole-number percent, and the classifier's hint text, ellipsized on overflow.
 */
@Composable
private fun WeightChangeDescCard(
    modifier: Modifier = Modifier,
    weightChangePercent: Float
) {
    // Keyed on the percent, so the two strings and the color are looked up again only when the
    // percent changes.
    val params by remember(weightChangePercent) {
        mutableStateOf(getWeightChangeParams(weightChangePercent))
    }
    Column(
        modifier = modifier
            .background(Color.White, RoundedCornerShape(getW(16)))
            .padding(horizontal = getW(16), vertical = getW(12)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        PoppinsText(
            params.first, color = params.second,
            fontSize = getFs(18),
            fontWeight = FontWeight.W600,
            lineHeight = getFs(26)
        )
        // Positive percents use the gain string. Zero and negatives use the lose string with the
        // sign removed, so -12.4 becomes 12 and 12.6 becomes 13. For Arabic the percent sign goes
        // before the number, giving %13 instead of 13%.
        var changeText = if (weightChangePercent > 0) {
            AppContext.getString(R.string.fits_h5_gain_weight,
                "${if (LazyFitUtil.isArabic()) "%${weightChangePercent.roundToInt()}" else "${weightChangePercent.roundToInt()}%"}"
            )
        } else {
            AppContext.getString(R.string.fits_h5_lose_weight,
                "${if (LazyFitUtil.isArabic()) "%${(-weightChangePercent).roundToInt()}" else "${(-weightChangePercent).roundToInt()}%"}"
            )
        }
        PoppinsText(
            changeText, color = Color.CFF190E0F,
            fontSize = getFs(14),
            fontWeight = FontWeight.W500,
            lineHeight = getFs(22)
        )
        PoppinsText(
            params.third, modifier = Modifier,
            color = Color.CFF6B5A5C,
            fontSize = getFs(12),
            fontWeight = FontWeight.W500,
            lineHeight = getFs(18),
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * 计算结果<-10%：合理目标；
 * -10%≤计算结果<0：易成功；
 * 0≤计算结果≤10%：易成功；
 * 10%<计算结果≤20%：合理目标；
 * 计算结果>20%：挑战性目标
 */
private fun getWeightChangeParams(weightChangePercent: Float): Triple<String, Color, String> {
    // Bands are checked in order, and their edges fall to the easier side. Exactly -10, 0 and 10
    // are all easy wins, 10.5 and 20 are reasonable, and anything above 20 is challenging. The two
    // easy-win bands share a title and color but differ in hint text, and so do the two reasonable
    // bands.
    return when {
        //减肥
        (weightChangePercent < -10) -> {
            // A loss of more than 10 percent gets the same title and color as a gain between 10
            // and 20 percent.
            Triple(
                AppContext.getString(R.string.fits_h5_fat_gain_title_reasonable_goal),
                Color.CFFED6720,
                AppContext.getString(R.string.fits_h5_fat_gain_state_1_text)
            )
        }
        (-10 <= weightChangePercent) && (weightChangePercent < 0) -> {
            // Covers losses of up to 10 percent, with -10 itself included.
            Triple(
                AppContext.getString(R.string.fits_h5_fat_gain_title_easy_win),
                Color.CFF4FA463,
                AppContext.getString(R.string.fits_h5_fat_gain_state_2_text)
            )
        }

        (0 <= weightChangePercent) && (weightChangePercent <= 10) -> {// Increase weight
            // Covers no change and gains of up to 10 percent, with 0 and 10 included.
            Triple(
                AppContext.getString(R.string.fits_h5_fat_gain_title_easy_win),
                Color.CFF4FA463,
                AppContext.getString(R.string.fits_h5_fat_gain_state_3_text)
            )
        }
        (10 < weightChangePercent) && (weightChangePercent <= 20) -> {

            Triple(
                AppContext.getString(R.string.fits_h5_fat_gain_title_reasonable_goal),
                Color.CFFED6720,
                AppContext.getString(R.string.fits_h5_fat_gain_state_4_text)
            )
        }
        else -> {
            // Reached by any value that fails every earlier comparison, which for ordinary numbers
            // means a gain above 20 percent.
            Triple(
                AppContext.getString(R.string.fits_h5_fat_gain_title_challenging_goal),
                Color.CFFF52121,
                AppContext.getString(R.string.fits_h5_fat_gain_state_5_text)
            )
        }
    }
}

@Preview
@Composable
private fun SurveyTargetWeightPagePreview() {
    // The preview's context is pushed into AppContext first, because the page and the classifier
    // resolve their strings through it.
    AppContext.pushContext(LocalContext.current)
    // Builds the page from a default config and an empty SurveyResult, with no prior answers and a
    // no-op callback.
    val config = SurveyTargetWeightPageConfig()
    config.pageView(
        emptyList(),
        config.getSelectionConfig(SurveyResult()),
        {}
    )
}

@Preview
@Composable
private fun SurveyTargetWeightPagePreview1() {
    AppContext.pushContext(LocalContext.current)
    // Same as the first preview, except that true is passed to the config constructor.
    val config = SurveyTargetWeightPageConfig(true)
    config.pageView(
        emptyList(),
        config.getSelectionConfig(SurveyResult()),
        {}
    )
}
