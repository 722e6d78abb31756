/*
 * Registers the app rate page as a TOP-level ADVERTISEMENT page. It ignores the content config it
 * receives and forwards the page's result to onNext, turning a null result into an empty list so
 * the callback always gets a list.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType

class SurveyAppRatePageConfig : SurveyPageConfig(
    name = "app_rate_v1",
    type = SurveyPageType.ADVERTISEMENT,
    level = SurveyPageLevel.TOP,
    pageView = { _, _, onNext ->
        SurveyAppRatePage(onNext = { onNext(it ?: emptyList()) })
    },
    getSelectionConfig = {
        SurveyAppRatePageContentConfig()
    }
)
