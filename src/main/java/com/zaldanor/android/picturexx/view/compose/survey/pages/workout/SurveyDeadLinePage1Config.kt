/*
 * Defines the first weight-prediction page, "predict_1". getSelectionConfig reads the current and
 * target weights from the survey result and substitutes Weight.default for either one if it is
 * missing. It then asks the result for a week count via predict1Weeks and turns that count into a
 * date. That date fills the title, its highlights and all three date placeholders of the chosen
 * Lottie animation, and it is passed as both originTargetDate and targetDate.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.airbnb.lottie.LottieProperty
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.bean.Weight
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.ext.MMMDD
import com.zaldanor.android.picturexx.ext.processArabicText
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType
import java.time.LocalDate

/**
 * A week count w gives a date of today plus 7w − 1 days, so w = 4 yields today + 27 days. The
 * "Today" placeholder gets the localized today string, and every replacement text goes through
 * processArabicText.
 */
class SurveyDeadLinePage1Config : SurveyPageConfig(
    name = "predict_1",
    type = SurveyPageType.NORMAL,
    level = SurveyPageLevel.NORMAL,
    pageView = { _, surveyPageContentConfig, onNextClicked ->
        SurveyDeadLinePage(surveyPageContentConfig as SurveyDeadLinePageContentConfig, onNextClicked)
    },
    getSelectionConfig = {


        val currentWeight = it.getCurrentWeight() ?: Weight.default
        val targetWeight = it.getTargetWeight() ?: Weight.default
        val week = it.predict1Weeks(currentWeight, targetWeight)
        val predict1Day = LocalDate.now().plusDays(week*7L - 1L)

        val lottieName = when {
            // Compares rawValue. Equal values pick the same animation, a current weight of 80
            // against a target of 70 picks down, and 70 against 80 falls through to up.
            currentWeight.rawValue == targetWeight.rawValue -> {
                "anim/survey/weight_change/survey_weightchange1_same.json"
            }
            currentWeight.rawValue > targetWeight.rawValue -> {
                "anim/survey/weight_change/survey_weightchange1_down.json"
            }
            else -> {
                "anim/survey/weight_change/survey_weightchange1_up.json"
            }
        }

        val dynamic = listOf(
            Triple("{date}", predict1Day.MMMDD().processArabicText(), LottieProperty.TEXT),
            Triple("{date2}", predict1Day.MMMDD().processArabicText(), LottieProperty.TEXT),
            Triple("{date3}", predict1Day.MMMDD().processArabicText(), LottieProperty.TEXT),
            Triple("Today", AppContext.getString(R.string.lft_today).processArabicText(), LottieProperty.TEXT)
        )


        SurveyDeadLinePageContentConfig(
            title = AppContext.getString(
                R.string.fits_h5_predict_1_title,
                targetWeight.intFormatContent,
                predict1Day.MMMDD()
            ),
            titleHighlights = listOf(targetWeight.intFormatContent, predict1Day.MMMDD()),
            curWeight = currentWeight,
            targetWeight = targetWeight,
            originTargetDate = predict1Day,
            targetDate = predict1Day,
            bottomTitle = AppContext.getString(R.string.fits_h5_predict_1_text),
            bottomDesc = AppContext.getString(R.string.fits_h5_predict_1_sub_text),
            lottiePath = lottieName,
            lottieTextDynamicProperty = dynamic
        )
    }
)
