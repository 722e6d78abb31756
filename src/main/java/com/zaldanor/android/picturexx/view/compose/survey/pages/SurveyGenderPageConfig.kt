/*
 * Defines the gender survey page as a normal-type, normal-level page with id "gender". Its content
 * composes SurveyGenderPage, and its generator creates a fresh SurveyGenderPageContentConfig on
 * each call. A top-bar title is shown only when the page is opened from profile change.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageConfig
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType

class SurveyGenderPageConfig(val fromChangeProfile: Boolean = false) :
    SurveyPageConfig(
        id = "gender",
        surveyPageType = SurveyPageType.NORMAL,
        surveyPageLevel = SurveyPageLevel.NORMAL,
        content = { SurveyGenderPage() },
        contentConfigGenerator = { SurveyGenderPageContentConfig() }
    ) {

    override fun getTopBarTitle():String? {
        // Returns null in the normal survey flow, so no title is supplied there.
        return if (fromChangeProfile) AppContext.getString(R.string.lft_myprofile_gender) else null
    }

}
