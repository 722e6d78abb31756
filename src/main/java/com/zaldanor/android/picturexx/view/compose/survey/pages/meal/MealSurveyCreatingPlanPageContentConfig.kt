/*
 * Holds the three preformatted strings the creating-plan page shows: BMR, allergies and favorite
 * foods.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.meal

import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig

internal class MealSurveyCreatingPlanPageContentConfig(
    val bmr: String,
    val allergies: String,
    val favoriteFood: String,
) : SurveyPageContentConfig
