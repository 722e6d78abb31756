/*
 * Builds the survey result page that shows the projected date for reaching the target weight.
 * getSelectionConfig reads the survey answers, works out the finish date, picks a Lottie animation
 * and its text replacements by whether weight goes down, up or stays the same, and packs
 * everything into a SurveyGetMyPlanPageContentConfig. pageView casts its config to that type, so
 * the two must stay in step.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.runtime.Composable
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.bean.Weight
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.displayName
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.ext.MMMDD
import com.zaldanor.android.picturexx.ext.MMMMDD
import com.zaldanor.android.picturexx.ext.processArabicText
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyFocusAreaKeys
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType
import com.fenroro.generatedAPI.kotlinAPI.enums.Unit
import com.fenroro.generatedAPI.kotlinAPI.enums.WorkoutPlace

import java.time.LocalDate

/**
 * A missing current or target weight falls back to Weight.default, so when neither is answered the
 * weights are equal and the "same" animation is chosen. completedDays is resultWeeks times 7 minus
 * 1: for 4 weeks that is 27, and the goal date is today plus 27 days. A null selection from the
 * page is passed on as an empty list, and a missing workout type becomes NO_PREFFERENCE.
 */
class SurveyGetMyPlanPageConfig : SurveyPageConfig(
    name = "result_v3",
    type = SurveyPageType.ADVERTISEMENT,
    level = SurveyPageLevel.TOP,
    pageView = @Composable { _, config, onNextClicked ->
        SurveyGetMyPlanPage(config as SurveyGetMyPlanPageContentConfig) { onNextClicked(it ?: emptyList()) }
    },
    getSelectionConfig = { surveyResult ->
        val currentWeightOrDefault = surveyResult.getCurrentWeight() ?: Weight.default
        val targetWeightOrDefault = surveyResult.getTargetWeight() ?: Weight.default
        val completedDays =
            (surveyResult.resultWeeks(
                weight = currentWeightOrDefault,
                targetWeight = targetWeightOrDefault
            ) * 7) - 1
        val resultWeight =
            surveyResult.resultWeekWeight(
                weight = currentWeightOrDefault,
                targetWeight = targetWeightOrDefault
            )
        val completedDate = LocalDate.now().plusDays(completedDays.toLong())
        val completedDateString: String =
            completedDate.MMMMDD()
        val (path: String, dp: Map<String, String>) =
            if (currentWeightOrDefault.rawValue > targetWeightOrDefault.rawValue) {
                // When losing weight with a weekly weight available, the result animation fills
                // slot1 with the current weight, slot2 with that intermediate weight, slot3 with
                // the target, slot6 with the short goal date, and slot4 and slot5 with localized
                // labels. Without that weight, the down animation is used with the short date in
                // all three date keys. All animation texts go through processArabicText, and the
                // dates use MMMDD while the title uses MMMMDD.
                if (resultWeight != null) {
                    "anim/survey/result/launch_survey_result.json" to mapOf(
                        "{{slot3}}" to targetWeightOrDefault.intFormatContent.processArabicText(),
                        "{{slot2}}" to resultWeight.intFormatContent.processArabicText(),
                        "{{slot1}}" to currentWeightOrDefault.intFormatContent.processArabicText(),
                        "{{slot6}}" to completedDate.MMMDD()
                            .processArabicText(),
                        "{{slot4}}" to AppContext.getString(R.string.lft_today)
                            .processArabicText(),
                        "{{slot5}}" to AppContext.getString(R.string.fits_h5_week1)
                            .processArabicText()
                    )
                } else {
                    "anim/survey/weight_change/survey_weightchange1_down.json" to mapOf(
                        "{date}" to completedDate.MMMDD()
                            .processArabicText(),
                        "{date2}" to completedDate.MMMDD()
                            .processArabicText(),
                        "{date3}" to completedDate.MMMDD()
                            .processArabicText(),
                        "Today" to AppContext.getString(R.string.lft_today)
                            .processArabicText()
                    )
                }
            } else if (currentWeightOrDefault.rawValue < targetWeightOrDefault.rawValue) {
                "anim/survey/weight_change/survey_weightchange1_up.json" to mapOf(
                    "{date}" to completedDate.MMMDD()
                        .processArabicText(),
                    "{date2}" to completedDate.MMMDD()
                        .processArabicText(),
                    "{date3}" to completedDate.MMMDD()
                        .processArabicText(),
                    "Today" to AppContext.getString(R.string.lft_today)
                        .processArabicText()
                )
            } else {
                "anim/survey/weight_change/survey_weightchange1_same.json" to mapOf(
                    "{date}" to completedDate.MMMDD()
                        .processArabicText(),
                    "{date2}" to completedDate.MMMDD()
                        .processArabicText(),
                    "{date3}" to completedDate.MMMDD()
                        .processArabicText(),
                    "Today" to AppContext.getString(R.string.lft_today)
                        .processArabicText()
                )
            }
        val massMuscle = currentWeightOrDefault.unit == Unit.LBS
        // 占位符 单位
        val dietUnit: String = if (massMuscle) "22lbs" else "10kg"
        val base = AppContext.getString(R.string.fits_h5_result_2_based_on_your_answer)
        val title = AppContext.getString(
            R.string.fits_h5_result_2_goal_date,
            targetWeightOrDefault.content, completedDateString
        )
        val titleHighlight: List<String> = completedDateString.let {
            // The highlight is exactly the date string inserted into title, so the page can mark
            // it inside that text.
            listOf(it)
        }
        val tips = if (currentWeightOrDefault.rawValue > targetWeightOrDefault.rawValue) {
            // Tips exist only when losing weight; dietUnit follows the current weight's unit,
            // giving 22lbs for LBS and 10kg for any other unit.
            AppContext.getString(
                R.string.fits_h5_result_2_percentage,
                "83%", dietUnit
            )
        } else null
        val tipHighLights = if (currentWeightOrDefault.rawValue > targetWeightOrDefault.rawValue) {
            // Holds the same two strings passed into tips and is null under the same condition, so
            // the highlights and the text stay matched.
            listOf("83%", dietUnit)
        } else null
        val focusArea = surveyResult.getFocusedAreas().let {
            // Choosing FULL_BODY overrides any other selected areas and shows a single localized
            // option label.
            if (!it.contains(SurveyFocusAreaKeys.FULL_BODY)) {
                // Names are joined with a bare comma, and an empty selection yields an empty
                // string.
                it.joinToString(",") { focusArea ->
                    focusArea.area.displayName()
                }
            } else {
                AppContext.getString(R.string.lft_myprofile_focusarea_option_5)
            }
        }
        SurveyGetMyPlanPageContentConfig(
            base = base,
            title = title,
            titleHighlight = titleHighlight,
            targetWeight = targetWeightOrDefault,
            lottiePath = path,
            lottieDynamicProperties = dp,
            tips = tips,
            tipsHighlight = tipHighLights,
            completedDays = completedDays,
            focusArea = focusArea,
            workoutPlace = surveyResult.getWorkoutType()?.type ?: WorkoutPlace.NO_PREFFERENCE
        )
    }
)
