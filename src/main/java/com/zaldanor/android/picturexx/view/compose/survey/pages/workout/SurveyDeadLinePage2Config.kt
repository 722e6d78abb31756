/*
 * Defines the second prediction page, "predict_2", built the same way as the first but from two
 * week counts, predict1Weeks and predict2Weeks. Each count becomes a date of today plus 7w − 1
 * days. The title and highlights use the second date, while originTargetDate keeps the first and
 * targetDate the second. In the animation, {date} shows the first date and {date2} and {date3}
 * show the second. isSkip hides the page when the two weights are equal.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.airbnb.lottie.LottieProperty
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.bean.Weight
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.MMMDD
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.ext.processArabicText
import com.zaldanor.android.picturexx.util.LazyFitUtil
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType
import java.time.LocalDate

class SurveyDeadLinePage2Config : SurveyPageConfig(
    name = "predict_2",
    type = SurveyPageType.NORMAL,
    level = SurveyPageLevel.NORMAL,
    pageView = { _, surveyPageContentConfig, onNextClicked ->
        SurveyDeadLinePage(surveyPageContentConfig as SurveyDeadLinePageContentConfig, onNextClicked)
    },
    getSelectionConfig = {


        val currentWeight = it.getCurrentWeight() ?: Weight.default
        val targetWeight = it.getTargetWeight() ?: Weight.default
        val week1 = it.predict1Weeks(currentWeight, targetWeight)
        val week2 = it.predict2Weeks(currentWeight, targetWeight)
        val predict1Day = LocalDate.now().plusDays(week1*7L - 1L)

        val predict2Day = LocalDate.now().plusDays(week2*7L - 1L)

        val lottieName = when {
            // Equal weights reuse the first page's same animation, while the down and up branches
            // use the weightchange2 files.
            currentWeight.rawValue == targetWeight.rawValue -> {
                "anim/survey/weight_change/survey_weightchange1_same.json"
            }
            currentWeight.rawValue > targetWeight.rawValue -> {
                "anim/survey/weight_change/survey_weightchange2_down.json"
            }
            else -> {
                "anim/survey/weight_change/survey_weightchange2_up.json"
            }
        }

        val dynamic = if (LazyFitUtil.defaultLocale().language == "fi") {
        // When the default locale's language is "fi", three extra entries set TEXT_SIZE to 10f for
        // {date}, {date3} and Today. {date2} gets no size override.
        listOf(
            Triple("{date}", predict1Day.MMMDD().processArabicText(), LottieProperty.TEXT),
            Triple("{date2}", predict2Day.MMMDD().processArabicText(), LottieProperty.TEXT),
            Triple("{date3}", predict2Day.MMMDD().processArabicText(), LottieProperty.TEXT),
            Triple("Today", AppContext.getString(R.string.lft_today).processArabicText(), LottieProperty.TEXT),
            Triple("{date}", 10f, LottieProperty.TEXT_SIZE),
            Triple("{date3}", 10f, LottieProperty.TEXT_SIZE),
            Triple("Today", 10f, LottieProperty.TEXT_SIZE),
        )

    } else {
            // Every other language gets only the four text replacements, with no size changes.
            listOf(
                Triple("{date}", predict1Day.MMMDD().processArabicText(), LottieProperty.TEXT),
                Triple("{date2}", predict2Day.MMMDD().processArabicText(), LottieProperty.TEXT),
                Triple("{date3}", predict2Day.MMMDD().processArabicText(), LottieProperty.TEXT),
                Triple("Today", AppContext.getString(R.string.lft_today).processArabicText(), LottieProperty.TEXT)
            )
        }


        SurveyDeadLinePageContentConfig(
            title = AppContext.getString(
                R.string.fits_h5_predict_1_title,
                targetWeight.intFormatContent,
                predict2Day.MMMDD()
            ),
            titleHighlights = listOf(targetWeight.intFormatContent, predict2Day.MMMDD()),
            curWeight = currentWeight,
            targetWeight = targetWeight,
            originTargetDate = predict1Day,
            targetDate = predict2Day,
            bottomTitle = AppContext.getString(R.string.fits_h5_predict_2_text),
            bottomDesc = AppContext.getString(R.string.fits_h5_predict_2_sub_text),
            lottiePath = lottieName,
            lottieTextDynamicProperty = dynamic
        )
    }
) {
    // Uses the same Weight.default fallbacks as getSelectionConfig. If both weights are missing,
    // both sides become Weight.default and the page is skipped. If only one is missing, the other
    // is compared against the default.
    override fun isSkip(surveyResult: SurveyResult): Boolean {
        val currentWeight = surveyResult.getCurrentWeight() ?: Weight.default
        val targetWeight = surveyResult.getTargetWeight() ?: Weight.default
        return currentWeight.rawValue == targetWeight.rawValue
    }
}
