package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType

/**
 * A top-level NORMAL page drawn by SurveyWelcomePage, whose content config is always the empty one.
 */
class WelcomePageConfig(): SurveyPageConfig(
    name = "welcome",
    type = SurveyPageType.NORMAL,
    level = SurveyPageLevel.TOP,
    pageView = SurveyWelcomePageSingletons.surveyWelcomePageLambda,
    getSelectionConfig = { SurveyPageNormalContentConfig.empty }
)
