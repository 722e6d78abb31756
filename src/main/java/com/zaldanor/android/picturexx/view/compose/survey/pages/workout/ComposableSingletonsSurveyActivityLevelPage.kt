package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.runtime.Composable
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageSliderContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption
import com.zaldanor.android.picturexx.view.compose.survey.pages.template.SurveyDefaultSliderPage

/**
 * 问答 - 活动级别页面
 */
internal val activityLevelLambda: @Composable (List<SurveySelectedOption>, SurveyPageContentConfig, (List<SurveySelectedOption>) -> Unit) -> Unit =
    { initialSelections, surveyPageContentConfig, onNextClicked ->
        SurveyDefaultSliderPage(
            initialSelections,
            (surveyPageContentConfig as SurveyPageSliderContentConfig),
            onNextClicked
        )
    }
