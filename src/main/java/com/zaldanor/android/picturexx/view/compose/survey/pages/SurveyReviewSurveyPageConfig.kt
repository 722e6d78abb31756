/*
 * Defines the "comment_swiper" survey page, with normal type and level and a pageView lambda that
 * draws nothing. When content is requested, SurveyReviewContentHelper first prepares from the
 * survey result. The page then uses the helper's comments, or three built-in reviews if it has
 * none, and wraps them in a SurveyReviewSurveyPageContentConfig.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType
import com.zaldanor.android.picturexx.view.compose.survey.util.SurveyReviewContentHelper

/**
 * helpedPeople is both the title's format argument and the only titleHighs entry. The built-in
 * list pairs backgrounds 1, 2 and 3 with comment texts 1, 3 and 2.
 */
class SurveyReviewSurveyPageConfig : SurveyPageConfig(
    "comment_swiper",
    SurveyPageType.NORMAL,
    SurveyPageLevel.NORMAL,
    pageView = { _, _, _ ->

    },
    getSelectionConfig = { surveyResult ->
        SurveyReviewContentHelper.prepare(surveyResult)
        // Fall back to the built-in reviews when the helper has none
        val comments = SurveyReviewContentHelper.comments.takeIf {
            // prepare runs just before this read. An empty list counts as none, so the built-in
            // reviews are used then too.
            it.isNotEmpty()
        } ?: listOf(
            SurveyReviewItemInfo(
                R.drawable.icon_survey_review_bg_1,
                AppContext.getString(R.string.fits_h5_comment_1_content),
                AppContext.getString(R.string.fits_h5_comment_1_author)
            ),
            SurveyReviewItemInfo(
                R.drawable.icon_survey_review_bg_2,
                AppContext.getString(R.string.fits_h5_comment_3_content),
                AppContext.getString(R.string.fits_h5_comment_3_author)
            ),
            SurveyReviewItemInfo(
                R.drawable.icon_survey_review_bg_3,
                AppContext.getString(R.string.fits_h5_comment_2_content),
                AppContext.getString(R.string.fits_h5_comment_2_author)
            ),
        )
        SurveyReviewSurveyPageContentConfig(
            AppContext.getString(R.string.lft_ios_onboarding_peopele_helped, helpedPeople),
            listOf(helpedPeople),
            comments
        )
    }
)
