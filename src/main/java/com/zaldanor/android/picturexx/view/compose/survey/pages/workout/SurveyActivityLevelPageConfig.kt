/*
 * Defines the activity-level survey page, a slider page with four ordered options from not active
 * to highly active. getSelectionConfig builds the content anew from the current SurveyResult on
 * each call. pageView casts that content back to SurveyPageSliderContentConfig and hands it, with
 * the validation callback, to SurveyDefaultSliderPage. Option images come from
 * AdsPlanTypeImageManager, keyed by page name, option index and gender, and fall back to bundled
 * drawables.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.picturexx.view.compose.survey.pages.template.SurveyDefaultSliderPage
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.manager.AdsPlanTypeImageManager
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyActivityLevelKeys
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageSliderContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageSliderItemInfo
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType
import com.fenroro.generatedAPI.kotlinAPI.enums.UserGender

/**
 * The index passed to getImageName, the key order and the fallback drawable must stay in step.
 * Index n maps to icon_survey_activity_level_(n+1); for example, index 2 is MODERATELY_ACTIVE with
 * icon_survey_activity_level_3. isFemale is true for every gender value other than MALE. The Elvis
 * fallback applies whenever getImageName returns null. The slider's start label has its own
 * inactive string, while its end label reuses the fourth option's title. The cast in pageView
 * throws if the content is anything other than a SurveyPageSliderContentConfig.
 */
class SurveyActivityLevelPageConfig: SurveyPageConfig(
    name = "active_level",
    type = SurveyPageType.NORMAL,
    level = SurveyPageLevel.NORMAL,
    pageView = { page, content, validationError -> SurveyDefaultSliderPage(page, content as SurveyPageSliderContentConfig, validationError) },
    getSelectionConfig = { result ->
        val isFemale = result.getGender() != UserGender.MALE
        SurveyPageSliderContentConfig(
            title = AppContext.getString(R.string.fits_h5_active_level_question),
            titleHighs = listOf(AppContext.getString(R.string.fits_h5_active_level_question_bd)),
            selectionsItems = listOf(
                SurveyPageSliderItemInfo(
                    SurveyActivityLevelKeys.NOT_ACTIVE,
                    image = AdsPlanTypeImageManager.getImageName("active_level",0,isFemale,false) ?: R.drawable.icon_survey_activity_level_1,
                    title = AppContext.getString(R.string.lft_myprofile_activitylevel_option_1),
                    desc = AppContext.getString(R.string.fits_h5_active_level_option_text_1),
                ),
                SurveyPageSliderItemInfo(
                    SurveyActivityLevelKeys.LIGHTLY_ACTIVE,
                    image = AdsPlanTypeImageManager.getImageName("active_level",1,isFemale,false) ?: R.drawable.icon_survey_activity_level_2,
                    title = AppContext.getString(R.string.lft_myprofile_activitylevel_option_2),
                    desc = AppContext.getString(R.string.fits_h5_active_level_option_text_2),
                ),
                SurveyPageSliderItemInfo(
                    SurveyActivityLevelKeys.MODERATELY_ACTIVE,
                    image = AdsPlanTypeImageManager.getImageName("active_level",2,isFemale,false) ?: R.drawable.icon_survey_activity_level_3,
                    title = AppContext.getString(R.string.lft_myprofile_activitylevel_option_3),
                    desc = AppContext.getString(R.string.fits_h5_active_level_option_text_3),
                ),
                SurveyPageSliderItemInfo(
                    SurveyActivityLevelKeys.HIGHLY_ACTIVE,
                    image = AdsPlanTypeImageManager.getImageName("active_level",3,isFemale,false) ?: R.drawable.icon_survey_activity_level_4,
                    title = AppContext.getString(R.string.lft_myprofile_activitylevel_option_4),
                    desc = AppContext.getString(R.string.fits_h5_active_level_option_text_4),
                )
            ),
            sliderStartDesc = AppContext.getString(R.string.fits_h5_active_level_inactive),
            sliderEndDesc = AppContext.getString(R.string.lft_myprofile_activitylevel_option_4)
        )
    }
) {
    // The page is skipped exactly when getGender() returns MALE; every other value, such as
    // FEMALE, keeps it in the flow.
    override fun isSkip(surveyResult: SurveyResult): Boolean = (surveyResult.getGender() == UserGender.MALE)
}
