/*
 * Wraps any caller-supplied content builder into a survey page of normal type and level that
 * always renders SurveyIllustratedPage.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType

/**
 * pageView ignores pages and casts prePageResult, so the supplied getSelectionConfig must return a
 * SurveyIllustratedPageContentConfig or rendering fails with a ClassCastException.
 */
class SurveyIllustratedPageConfig(
    name: String,
    getSelectionConfig: (SurveyResult) -> SurveyPageContentConfig
) : SurveyPageConfig(
    name = name,
    type = SurveyPageType.NORMAL,
    level = SurveyPageLevel.NORMAL,
    pageView = { _, prePageResult, onNextClickListener ->
        SurveyIllustratedPage(
            prePageResult as SurveyIllustratedPageContentConfig,
            onNextClickListener
        )
    },
    getSelectionConfig = getSelectionConfig
)
