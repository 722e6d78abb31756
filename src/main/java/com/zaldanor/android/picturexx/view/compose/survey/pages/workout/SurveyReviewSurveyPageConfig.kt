package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.manager.AbtestManager
import com.zaldanor.android.picturexx.manager.AdsPlanTypeImageManager
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType
import com.zaldanor.android.picturexx.view.compose.survey.util.SurveyReviewContentHelper
import com.fenroro.generatedAPI.kotlinAPI.enums.UserGender

/**
 * SurveyReviewContentHelper.prepare(it) runs first, and SurveyReviewContentHelper.comments is read
 * only after it; when comments is empty, the three default items are used instead. showFemale is
 * true for every gender value except MALE. Winner images apply only to MALE users with
 * AbtestManager.isOnboardingIosWinnerEnable(), and winnerPicResId index 0..2 matches the item
 * position. When getImageName returns null for a slot, image takes the same drawable as
 * fallbackImage. For example, slot 1 for a non-winner uses icon_survey_review_bg_2 for both.
 * helpedPeople fills the title format argument and is also the single titleHighs entry.
 */
class SurveyReviewSurveyPageConfig: SurveyPageConfig(
    name = "comment_swiper",
    type = SurveyPageType.NORMAL,
    level = SurveyPageLevel.NORMAL,
    pageView = { _, config, onSelectedChange ->
        SurveyReviewSurveyPage(config as SurveyReviewSurveyPageContentConfig) { onSelectedChange(it ?: emptyList()) }
    },
    getSelectionConfig = {
        SurveyReviewContentHelper.prepare(it)
        val showFemale = it.getGender() != UserGender.MALE
        val enableOnboardingWinner = if (it.getGender() == UserGender.MALE) AbtestManager.isOnboardingIosWinnerEnable() else false
        val winnerPicResId = listOf(
            R.drawable.icon_survey_review_bg_male_1,
            R.drawable.icon_survey_review_bg_male_2,
            R.drawable.icon_survey_review_bg_male_3
        )
        val defaultReviewItems = listOf(
            SurveyReviewItemInfo(
                AdsPlanTypeImageManager.getImageName("comment_swiper", 0, showFemale, landscape = false)
                    ?: if (enableOnboardingWinner) winnerPicResId[0] else R.drawable.icon_survey_review_bg_1,
                fallbackImage = if (enableOnboardingWinner) winnerPicResId[0] else R.drawable.icon_survey_review_bg_1,
                content = AppContext.getString(R.string.fits_h5_comment_1_content),
                author = AppContext.getString(R.string.fits_h5_comment_1_author)
            ),
            SurveyReviewItemInfo(
                AdsPlanTypeImageManager.getImageName("comment_swiper", 1, showFemale, landscape = false)
                    ?: if (enableOnboardingWinner) winnerPicResId[1] else R.drawable.icon_survey_review_bg_2,
                fallbackImage = if (enableOnboardingWinner) winnerPicResId[1] else R.drawable.icon_survey_review_bg_2,
                content = AppContext.getString(R.string.fits_h5_comment_3_content),
                author = AppContext.getString(R.string.fits_h5_comment_3_author)
            ),
            SurveyReviewItemInfo(
                AdsPlanTypeImageManager.getImageName("comment_swiper", 2, showFemale, landscape = false)
                    ?: if (enableOnboardingWinner) winnerPicResId[2] else R.drawable.icon_survey_review_bg_3,
                fallbackImage = if (enableOnboardingWinner) winnerPicResId[2] else  R.drawable.icon_survey_review_bg_3,
                content = AppContext.getString(R.string.fits_h5_comment_2_content),
                author = AppContext.getString(R.string.fits_h5_comment_2_author)
            )
        )
        val comments = SurveyReviewContentHelper.comments
        val contentItems = comments.ifEmpty { defaultReviewItems }
        SurveyReviewSurveyPageContentConfig(
            title = AppContext.getString(R.string.lft_ios_onboarding_peopele_helped, helpedPeople),
            titleHighs = listOf(helpedPeople),
            reviewItems = contentItems
        )
    }
)
