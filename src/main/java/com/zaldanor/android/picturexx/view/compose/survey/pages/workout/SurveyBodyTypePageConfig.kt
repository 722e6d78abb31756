/*
 * Creates a NORMAL body type page whose name and content builder come from the caller, so one
 * class can back several body type steps. The page view casts the built content config to
 * SurveyBodyTypePageContentConfig, so the supplied builder must return that type or the cast
 * throws.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType

class SurveyBodyTypePageConfig(
    name: String,
    getSelectionConfig: (SurveyResult) -> SurveyPageContentConfig
) : SurveyPageConfig(
    name = name,
    type = SurveyPageType.NORMAL,
    level = SurveyPageLevel.NORMAL,
    pageView = { _, config, onNext ->
        SurveyBodyTypePage(config as SurveyBodyTypePageContentConfig, onNext)
    },
    getSelectionConfig = getSelectionConfig,
)
