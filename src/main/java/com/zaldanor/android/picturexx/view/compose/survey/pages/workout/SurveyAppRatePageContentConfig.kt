/*
 * Carries no data and only fills the content config slot for the app rate page.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig

class SurveyAppRatePageContentConfig : SurveyPageContentConfig
