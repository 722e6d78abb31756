/*
 * Sets up the page shown after the weight questions. It compares the survey's current weight with
 * WeightHistoryManager.initWeight to choose a Lottie animation and a title, and the loss title
 * carries the amount lost. It also supplies text replacements for placeholders inside the
 * animation. {date}, {date2} and {date3} get the current date, and the "Today" text gets the date
 * from userCreateTime, each formatted with MMMDD and processArabicText. pageView casts the content
 * config to SurveyWeightLoseResultPageContentConfig, so this config works only when
 * getSelectionConfig returns that type, which it always does here.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.bean.Weight
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.MMMDD
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.ext.processArabicText
import com.zaldanor.android.picturexx.ext.toLocalDate
import com.zaldanor.android.picturexx.history.WeightHistoryManager
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType
import com.zaldanor.base.viewmodel.AppViewModel
import com.fenroro.generatedAPI.kotlinAPI.enums.Unit

import java.time.LocalDate
import java.util.Date

//{
//  "img": "anim/survey/weight_change/survey_weightchange1_same.json",
//  "title": "fits_h5_journey_impressive"
//}
//
//{
//  "img": "anim/survey/weight_change/survey_weightchange1_down.json",
//  "title": "fits_h5_weight_loss_proud_of_you"
//}
//
//{
//  "img": "anim/survey/weight_change/survey_weightchange1_up.json",
//  "title": "fits_h5_journey_impressive"
//}
class SurveyWeightLoseResultPageConfig: SurveyPageConfig(
    name = "weight_lose_result",
    type = SurveyPageType.NORMAL,
    level = SurveyPageLevel.NORMAL,
    pageView = { _, contentConfig, onSelectionChanged ->
        SurveyWeightLoseResultPage(contentConfig as SurveyWeightLoseResultPageContentConfig) {
            // The page can report a null selection. It is passed on as an empty list, so
            // onSelectionChanged never receives null.
            onSelectionChanged(it ?: emptyList())
        }
    },
    getSelectionConfig = { surveyResult ->
        val currentWeight = surveyResult.getCurrentWeight() ?: Weight.default
        val initWeight = WeightHistoryManager.initWeight
        val (lottieJson, title) = when {
            // Branch order matters: equal first, then gain, so the loss branch runs only when the
            // current kg is below the initial kg. A missing current weight falls back to
            // Weight.default. Same and gain share one title and differ only in animation.
            currentWeight.kg == initWeight.kg -> {
                "anim/survey/weight_change/survey_weightchange1_same.json" to AppContext.getString(R.string.fits_h5_journey_impressive)
            }

            // Example: an initial weight of 70.0 kg with a current weight of 71.2 kg takes this up
            // branch. A current weight of 68.5 kg falls to the else branch, which formats 70.0 −
            // 68.5 as "1.5" followed by the kg label, or uses the lbs difference when the initial
            // unit is LBS.
            currentWeight.kg > initWeight.kg -> {
                "anim/survey/weight_change/survey_weightchange1_up.json" to AppContext.getString(R.string.fits_h5_journey_impressive)
            }
            else -> {
                // The lost amount is shown in the unit of the initial weight
                "anim/survey/weight_change/survey_weightchange1_down.json" to AppContext.getString(
                    R.string.fits_h5_weight_loss_proud_of_you,
                    if(initWeight.unit == Unit.LBS){
                        "${"%.1f".format((initWeight.lbs - currentWeight.lbs).toFloat())} ${
                            AppContext.getString(R.string.fits_h5_weight_unit_lbs)
                        }"
                    }else{
                        "${"%.1f".format((initWeight.kg - currentWeight.kg).toFloat())} ${
                            AppContext.getString(R.string.fits_h5_weight_unit_kg)
                        }"
                    }
                )
            }
        }
        val exerciseDate = Date(AppViewModel.instance.userCreateTime()).toLocalDate()
        val nowDate = LocalDate.now()
        SurveyWeightLoseResultPageContentConfig(
            title = title,
            lottiePath = lottieJson,
            lottieTextDynamicProperty = listOf(
                Pair("{date}", nowDate.MMMDD().processArabicText()),
                Pair("{date2}", nowDate.MMMDD().processArabicText()),
                Pair("{date3}", nowDate.MMMDD().processArabicText()),
                Pair("Today", exerciseDate.MMMDD().processArabicText())
            )
        )
    }
)
