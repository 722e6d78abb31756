/*
 * Compose previews for the two often-eaten-food grid pages. Each builds the page config, resolves
 * its content against an empty SurveyResult, and calls the config's pageView with no keys selected
 * and an empty selection callback.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.meal

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult

@Composable
@Preview
private fun MealSurveyFoodEatOftenPagePreview() {
    // This must run before getSelectionConfig, because getSelectionConfig reads its title through
    // AppContext.getString.
    AppContext.pushContext(LocalContext.current)
    
    val config = MealSurveyFoodEatOftenPageConfig(isFromMealEdit = false)
    
    val view = config.pageView
    val res = config.getSelectionConfig(SurveyResult())
    view(emptyList(), res) {

    }
}

@Composable
@Preview
private fun MealSurveyFoodEatOftenPagePreview1() {
    AppContext.pushContext(LocalContext.current)

    val config = MealSurveyFoodEatOftenPage2Config(isFromMealEdit = false)

    val view = config.pageView
    val res = config.getSelectionConfig(SurveyResult())
    view(emptyList(), res) {

    }
}
