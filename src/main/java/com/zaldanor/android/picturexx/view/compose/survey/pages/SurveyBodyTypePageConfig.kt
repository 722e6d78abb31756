/*
 * Sets up the body-type survey page. The given name and selection-config builder go to
 * SurveyPageConfig with NORMAL type and level. A render lambda passes the selected options,
 * content config and onNext callback straight to SurveyBodyTypePage.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType

class SurveyBodyTypePageConfig(
    name: String,
    getSelectionConfig: (SurveyResult) -> SurveyPageContentConfig
) : SurveyPageConfig(
    name,
    SurveyPageType.NORMAL,
    SurveyPageLevel.NORMAL,
    { selectedOptions, contentConfig, onNext ->
        SurveyBodyTypePage(selectedOptions, contentConfig, onNext)
    },
    getSelectionConfig
)
