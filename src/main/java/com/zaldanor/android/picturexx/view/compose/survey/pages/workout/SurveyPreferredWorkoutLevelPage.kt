/*
 * Shows a design-time preview of the preferred workout level page on the survey background,
 * filling the screen with content aligned to the top start.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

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
import com.zaldanor.android.picturexx.view.compose.survey.util.SurveyBgColor

@Preview
@Composable
private fun SurveyPreferredWorkoutLevelPagePreview() {
    // Gives AppContext the preview's Context before the page config is created.
    AppContext.pushContext(LocalContext.current)
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(SurveyBgColor),
        contentAlignment = Alignment.TopStart
    ) {
        val config = SurveyPreferredWorkoutLevelPageConfig()
        // Nothing is selected, the content comes from a blank SurveyResult, and the change
        // callback ignores every selection.
        config.pageView.invoke(listOf(), config.getSelectionConfig.invoke(SurveyResult()), {

        })
    }
}
