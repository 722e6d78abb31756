package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageSelectionItemStyle
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySeeYourselfKeys
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType

/**
 * Options come out the same for every user, because the survey result argument is ignored. Strings
 * are looked up through AppContext each time getSelectionConfig runs, so a context must already be
 * pushed. Each of the five options pairs one SurveySeeYourselfKeys value with the option string
 * and icon of the same number. Keep the three in step when adding or removing options. The "_bd"
 * string is passed as the highlighted part of the title.
 */
class SurveySeeYourselfPageConfig : SurveyPageConfig(
    key = "see_yourself",
    pageType = SurveyPageType.NORMAL,
    pageLevel = SurveyPageLevel.NORMAL,
    pageView = { selectedKeys, contentConfig, onSelectedKeysChange ->
        SurveyNormalPage(selectedKeys, contentConfig, onSelectedKeysChange)
    },
    getSelectionConfig = { _ ->
        SurveyPageNormalContentConfig.createNormal(
            title = AppContext.getString(R.string.fits_h5_see_yourself_question),
            highlightLabels = listOf(AppContext.getString(R.string.fits_h5_see_yourself_question_bd)),
            surveyPageSelectionItemStyle = listOf(
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    surveyKeys = SurveySeeYourselfKeys.BEING_PROUD_OF_MY_SELF,
                    labelText = AppContext.getString(R.string.fits_h5_see_yourself_option_1),
                    iconResId = R.drawable.icon_survey_see_yourself_1
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    surveyKeys = SurveySeeYourselfKeys.FEELING_GREAT,
                    labelText = AppContext.getString(R.string.fits_h5_see_yourself_option_2),
                    iconResId = R.drawable.icon_survey_see_yourself_2
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    surveyKeys = SurveySeeYourselfKeys.BELIEVE_IN_MYSELF,
                    labelText = AppContext.getString(R.string.fits_h5_see_yourself_option_3),
                    iconResId = R.drawable.icon_survey_see_yourself_3
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    surveyKeys = SurveySeeYourselfKeys.FEEL_EMPOWERED_TO_MAKE_HEALTHY_CHOICES,
                    labelText = AppContext.getString(R.string.fits_h5_see_yourself_option_4),
                    iconResId = R.drawable.icon_survey_see_yourself_4
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    surveyKeys = SurveySeeYourselfKeys.WORRY_LESS_ABOUT_MY_BODY_OVERALL,
                    labelText = AppContext.getString(R.string.fits_h5_see_yourself_option_5),
                    iconResId = R.drawable.icon_survey_see_yourself_5
                )
            )
        )
    }
)
