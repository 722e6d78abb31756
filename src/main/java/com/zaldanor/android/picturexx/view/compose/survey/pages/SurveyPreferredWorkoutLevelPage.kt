/*
 * Previews the preferred-workout-level survey page on a full-screen box filled with the survey
 * background colour and aligned to the top start. It first hands the preview's context to
 * AppContext, then builds the page config and calls its pageView with an empty list, the content
 * built from a blank SurveyResult, and a no-op callback.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.survey.util.surveyBgColor

@Composable
@Preview
private fun SurveyPreferredWorkoutLevelPagePreview() {
    // Runs before the config is created, so AppContext already holds this context when the config
    // is built and its lambdas are called.
    AppContext.pushContext(LocalContext.current)
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(surveyBgColor),
        contentAlignment = Alignment.TopStart
    ) {
        val surveyPageConfig = SurveyPreferredWorkoutLevelPageConfig()
        surveyPageConfig.pageView.invoke(
            listOf(),
            surveyPageConfig.getSelectionConfig.invoke(SurveyResult()),
            {}
        )
    }
}
