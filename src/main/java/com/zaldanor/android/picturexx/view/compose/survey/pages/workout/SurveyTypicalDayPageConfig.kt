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

//你常规的一天怎样？
//key:  type: String
//value:
//A. lft_ios_onboarding_typical_day_mostly_seated，at_work
//B. lft_ios_onboarding_typical_day_mostly_sedentary，at_home
//C. lft_ios_onboarding_typical_day_walking， walking_daily
//D. lft_ios_onboarding_typical_day_work_on_feet，working
class SurveyTypicalDayPageConfig : SurveyPageConfig(
    pageTitle = "typical_day",
    pageType = SurveyPageType.NORMAL,
    pageLevel = SurveyPageLevel.NORMAL,
    pageView = { selectedKeys, contentConfig, onSelectionChanged ->
        SurveyNormalPage(
            selectedKeys = selectedKeys,
            contentConfig = contentConfig,
            onSelectionChanged = onSelectionChanged
        )
    },
    getSelectionConfig = { surveyResult ->
        SurveyPageNormalContentConfig.createNormal(
            title = AppContext.getString(R.string.lft_ios_onboarding_typical_day),
            desc = listOf(
                AppContext.getString(R.string.lft_ios_onboarding_typical_day_blad)
            ),
            null,
            null,
            selectionItemList = listOf(
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    key = SurveyTypicalDayKeys.AT_WORK,
                    text = AppContext.getString(R.string.lft_ios_onboarding_typical_day_mostly_seated),
                    leftIcon = R.drawable.icon_survey_typical_day_at_work
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    key = SurveyTypicalDayKeys.AT_HOME,
                    text = AppContext.getString(R.string.lft_ios_onboarding_typical_day_mostly_sedentary),
                    leftIcon = R.drawable.icon_survey_typical_day_at_home
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    key = SurveyTypicalDayKeys.WALKING_DAILY,
                    text = AppContext.getString(R.string.lft_ios_onboarding_typical_day_walking),
                    leftIcon = R.drawable.icon_survey_typical_day_walking_daily
                ),
                SurveyPageSelectionItemStyle.SurveyPageSelectionItemLeftIconStyle(
                    key = SurveyTypicalDayKeys.WORKING,
                    text = AppContext.getString(R.string.lft_ios_onboarding_typical_day_work_on_feet),
                    leftIcon = R.drawable.icon_survey_typical_day_working
                )
            )
        )
    }
)
