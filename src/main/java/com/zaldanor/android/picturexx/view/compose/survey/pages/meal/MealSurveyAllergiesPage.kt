/*
 * Renders the allergies page for preview with no initial selections, a config built from an empty
 * SurveyResult, and a next callback that does nothing.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.meal

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult

@Composable
private fun MealSurveyAllergiesPagePreview() {
    // This must run before getSelectionConfig is called on the next lines, because that call
    // resolves its labels through AppContext.
    AppContext.pushContext(LocalContext.current)
    val mealSurveyAllergiesPage = MealSurveyAllergiesPageConfig()
    mealSurveyAllergiesPage.pageView(
        emptyList(),
        mealSurveyAllergiesPage.getSelectionConfig(SurveyResult()),
        {})
}
