package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageSelectionItemStyle
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyTypicalDayKeys
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType
import com.zaldanor.android.picturexx.view.compose.survey.pages.template.SurveyDefaultSectionPage

//你常规的一天怎样？
//key:  type: String
//value:
//A. lft_ios_onboarding_typical_day_mostly_seated，at_work
//B. lft_ios_onboarding_typical_day_mostly_sedentary，at_home
//C. lft_ios_onboarding_typical_day_walking， walking_daily
//D. lft_ios_onboarding_typical_day_work_on_feet，working
class SurveyTypicalDayPageConfig : SurveyPageConfig(
    name = "typical_day",
    type = SurveyPageType.NORMAL,
    level = SurveyPageLevel.NORMAL,
    pageView = { selectedKeys, contentConfig, onSelectionChanged ->
        SurveyDefaultSectionPage(
            selectedKeys,
            (contentConfig as SurveyPageNormalContentConfig),
            onSelectionChanged
        )
    },
    getSelectionConfig = { surveyResult ->
        SurveyPageNormalContentConfig.createNormal(
            title = AppContext.getString(R.string.lft_ios_onboarding_typical_day),
            titleHighs = listOf(
                AppContext.getString(R.string.lft_ios_onboarding_typical_day_blad)
            ),
            null,
            null,
            normalItems = listOf(
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyTypicalDayKeys.AT_WORK,
                    AppContext.getString(R.string.lft_ios_onboarding_typical_day_mostly_seated),
                    R.drawable.icon_survey_typical_day_at_work
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyTypicalDayKeys.AT_HOME,
                    AppContext.getString(R.string.lft_ios_onboarding_typical_day_mostly_sedentary),
                    R.drawable.icon_survey_typical_day_at_home
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyTypicalDayKeys.WALKING_DAILY,
                    AppContext.getString(R.string.lft_ios_onboarding_typical_day_walking),
                    R.drawable.icon_survey_typical_day_walking_daily
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    SurveyTypicalDayKeys.WORKING,
                    AppContext.getString(R.string.lft_ios_onboarding_typical_day_work_on_feet),
                    R.drawable.icon_survey_typical_day_working
                )
            )
        )
    }
)
