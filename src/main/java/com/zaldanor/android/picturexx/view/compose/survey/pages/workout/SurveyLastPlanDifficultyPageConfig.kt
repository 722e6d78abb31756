package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyLastPlanDifficultyKeys
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageSelectionItemStyle
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType
import com.zaldanor.android.picturexx.view.compose.survey.pages.template.SurveyDefaultSectionPage

/**
 * 上一次Plan的难度
 */
class SurveyLastPlanDifficultyPageConfig : SurveyPageConfig(
    name = "last_plan_difficulty",
    type = SurveyPageType.NORMAL,
    level = SurveyPageLevel.NORMAL,
    pageView = { selectedOptions, contentConfig, onResult ->
        SurveyDefaultSectionPage(selectedOptions, (contentConfig as SurveyPageNormalContentConfig), onResult)
    },
    getSelectionConfig = {
        // Strings are read through AppContext each time this lambda runs, so a context must
        // already be pushed by then. Each option pairs a SurveyLastPlanDifficultyKeys key with
        // localized text and an icon. The options are listed from easiest to hardest, which is the
        // order they appear in.
        SurveyPageNormalContentConfig.createNormal(
            title = AppContext.getString(R.string.fits_h5_last_plan_difficulty_title),
            emptyList(),
            subTitle = null,
            normalItems = listOf(
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyLastPlanDifficultyKeys.TOO_EASY,
                    AppContext.getString(R.string.fits_h5_last_plan_difficulty_option_1),
                    R.drawable.icon_survey_last_plan_too_easy
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyLastPlanDifficultyKeys.JUST_RIGHT,
                    AppContext.getString(R.string.fits_h5_last_plan_difficulty_option_2),
                    R.drawable.icon_survey_last_plan_just_right
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyLastPlanDifficultyKeys.TOO_DIFFICULT,
                    AppContext.getString(R.string.fits_h5_last_plan_difficulty_option_3),
                    R.drawable.icon_survey_last_plan_too_difficult
                )
            )
        )
    }
)
