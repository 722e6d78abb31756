/*
 * Defines the survey page that asks how active the user is, shown as a slider over four levels.
 * The base config gets an id, a page type, a page level, a renderer lambda and a lambda that
 * builds the content. The renderer casts the selection config to the slider config and passes it
 * to the default slider page, along with the initial selections and the next callback. The content
 * lambda ignores the survey result, so the page looks the same whatever was answered before.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyActivityLevelKeys
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageSliderContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageSliderItemInfo
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType
import com.zaldanor.android.picturexx.view.compose.survey.pages.template.SurveyDefaultSliderPage

/**
 * Items run from NOT_ACTIVE to HIGHLY_ACTIVE, the same two ends that startText and endText label,
 * and endText reuses the fourth option's string. Every string is read each time the content lambda
 * runs, so AppContext must hold a context by then. The renderer's cast assumes the selection
 * config came from this class's own content lambda. A config of any other type would throw
 * ClassCastException.
 */
class SurveyActivityLevelPageConfig : SurveyPageConfig(
    "active_level",
    SurveyPageType.NORMAL,
    SurveyPageLevel.NORMAL,
    { initialSelections, surveyPageSelectionConfig, onNextClicked ->
        SurveyDefaultSliderPage(
            initialSelections,
            surveyPageSelectionConfig as SurveyPageSliderContentConfig,
            onNextClicked
        )
    },
    { _ ->
        SurveyPageSliderContentConfig(
            title = AppContext.getString(R.string.fits_h5_active_level_question),
            desc = listOf(
                AppContext.getString(R.string.fits_h5_active_level_question_bd)
            ),
            itemInfos = listOf(
                SurveyPageSliderItemInfo(
                    SurveyActivityLevelKeys.NOT_ACTIVE,
                    R.drawable.icon_survey_activity_level_1,
                    AppContext.getString(R.string.lft_myprofile_activitylevel_option_1),
                    AppContext.getString(R.string.fits_h5_active_level_option_text_1)
                ),
                SurveyPageSliderItemInfo(
                    SurveyActivityLevelKeys.LIGHTLY_ACTIVE,
                    R.drawable.icon_survey_activity_level_2,
                    AppContext.getString(R.string.lft_myprofile_activitylevel_option_2),
                    AppContext.getString(R.string.fits_h5_active_level_option_text_2)
                ),
                SurveyPageSliderItemInfo(
                    SurveyActivityLevelKeys.MODERATELY_ACTIVE,
                    R.drawable.icon_survey_activity_level_3,
                    AppContext.getString(R.string.lft_myprofile_activitylevel_option_3),
                    AppContext.getString(R.string.fits_h5_active_level_option_text_3)
                ),
                SurveyPageSliderItemInfo(
                    SurveyActivityLevelKeys.HIGHLY_ACTIVE,
                    R.drawable.icon_survey_activity_level_4,
                    AppContext.getString(R.string.lft_myprofile_activitylevel_option_4),
                    AppContext.getString(R.string.fits_h5_active_level_option_text_4)
                )
            ),
            startText = AppContext.getString(R.string.fits_h5_active_level_inactive),
            endText = AppContext.getString(R.string.lft_myprofile_activitylevel_option_4),
        )
    }
)
