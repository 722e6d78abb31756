/*
 * Previews the page config's view with no items, a selection config built from an empty
 * SurveyResult and a no-op callback.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.meal

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult

@Preview
@Composable
private fun MealSurveyMealPreparationPagePreview() {
    // Registers the preview's Context with AppContext before the config is built.
    AppContext.pushContext(LocalContext.current)
    with(MealSurveyMealPreparationPageConfig()) {
        pageView(listOf(), getSelectionConfig(SurveyResult()), {})
    }
}
