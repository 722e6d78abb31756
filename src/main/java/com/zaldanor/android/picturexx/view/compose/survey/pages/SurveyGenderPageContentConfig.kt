/*
 * Content config for the gender page, adding no members of its own to the SurveyPageContentConfig
 * interface.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig

class SurveyGenderPageContentConfig() : SurveyPageContentConfig {

}
