/*
 * Empty content config for the gender page; it carries no data.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig

class SurveyGenderPageContentConfig: SurveyPageContentConfig {

}
