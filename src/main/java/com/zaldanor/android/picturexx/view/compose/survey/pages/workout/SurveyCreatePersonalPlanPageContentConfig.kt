/*
 * Holds the four strings shown on the create-personal-plan page, already resolved: a title and
 * three items.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig

data class SurveyCreatePersonalPlanPageContentConfig(
    val title: String,
    val item1: String,
    val item2: String,
    val item3: String
) : SurveyPageContentConfig
