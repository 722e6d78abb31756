/*
 * Compose preview of the meal-count page. It builds the config, resolves its content against an
 * empty SurveyResult, and renders it with nothing selected and an empty callback.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.meal

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult

/**
 * 问卷页：每天几餐
 */
@Composable
@Preview
private fun MealSurveyMealCountPagePreview() {
    // This must come first, because getSelectionConfig reads its strings through AppContext.
    AppContext.pushContext(LocalContext.current)
    
    val config = MealSurveyMealCountPageConfig(isFromMealEdit = false)
    
    val view = config.pageView
    val res = config.getSelectionConfig(SurveyResult())
    view(emptyList(), res) {

    }
}
