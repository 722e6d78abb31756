package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.runtime.Composable
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption

/**
 * 年龄之后的页面
 */
internal val afterAgeLambda: @Composable (List<SurveySelectedOption>, SurveyPageContentConfig, (List<SurveySelectedOption>) -> Unit) -> Unit =
    { _, surveyPageContentConfig, onNextClicked ->
        SurveyAfterAgePage((surveyPageContentConfig as SurveyAfterAgePageContentConfig), { onNextClicked(it ?: emptyList()) })
    }
