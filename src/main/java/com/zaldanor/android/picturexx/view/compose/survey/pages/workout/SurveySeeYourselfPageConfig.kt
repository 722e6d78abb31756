/*
 * Defines the see-yourself survey page, a NORMAL-type, NORMAL-level page named "see_yourself" that
 * renders through the shared SurveyDefaultSectionPage template. Its content is a localized
 * question title with a separately fetched highlighted phrase and a fixed list of five left-icon
 * options. Each option pairs a SurveySeeYourselfKeys value with a localized label and a drawable,
 * and the option_N string and icon numbers follow the same order as the keys. getSelectionConfig
 * ignores the survey result it receives, so the content never depends on earlier answers. Every
 * string is resolved through AppContext when the content is built, so a context has to be pushed
 * before getSelectionConfig runs.
 */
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
import com.zaldanor.android.picturexx.view.compose.survey.pages.template.SurveyDefaultSectionPage

/**
 * pageView casts contentConfig to SurveyPageNormalContentConfig without checking it, so it relies
 * on receiving the object built by this config's own getSelectionConfig. Any other
 * SurveyPageContentConfig would throw ClassCastException. Selected keys and the change callback
 * are passed to the template unchanged.
 */
class SurveySeeYourselfPageConfig : SurveyPageConfig(
    name = "see_yourself",
    type = SurveyPageType.NORMAL,
    level = SurveyPageLevel.NORMAL,
    pageView = { selectedKeys, contentConfig, onSelectedKeysChange ->
        SurveyDefaultSectionPage(selectedKeys, (contentConfig as SurveyPageNormalContentConfig), onSelectedKeysChange)
    },
    getSelectionConfig = { _ ->
        SurveyPageNormalContentConfig.createNormal(
            title = AppContext.getString(R.string.fits_h5_see_yourself_question),
            titleHighs = listOf(AppContext.getString(R.string.fits_h5_see_yourself_question_bd)),
            normalItems = listOf(
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveySeeYourselfKeys.BEING_PROUD_OF_MY_SELF,
                    AppContext.getString(R.string.fits_h5_see_yourself_option_1),
                    R.drawable.icon_survey_see_yourself_1
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveySeeYourselfKeys.FEELING_GREAT,
                    AppContext.getString(R.string.fits_h5_see_yourself_option_2),
                    R.drawable.icon_survey_see_yourself_2
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveySeeYourselfKeys.BELIEVE_IN_MYSELF,
                    AppContext.getString(R.string.fits_h5_see_yourself_option_3),
                    R.drawable.icon_survey_see_yourself_3
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveySeeYourselfKeys.FEEL_EMPOWERED_TO_MAKE_HEALTHY_CHOICES,
                    AppContext.getString(R.string.fits_h5_see_yourself_option_4),
                    R.drawable.icon_survey_see_yourself_4
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveySeeYourselfKeys.WORRY_LESS_ABOUT_MY_BODY_OVERALL,
                    AppContext.getString(R.string.fits_h5_see_yourself_option_5),
                    R.drawable.icon_survey_see_yourself_5
                )
            )
        )
    }
)
