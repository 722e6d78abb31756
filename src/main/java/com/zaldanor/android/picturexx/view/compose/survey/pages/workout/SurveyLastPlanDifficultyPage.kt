/*
 * Renders a full-screen preview of the last-plan-difficulty survey page. It registers the current
 * Compose context with AppContext, fills a Box with the survey background, builds the selection
 * content from an empty SurveyResult, and draws the page with no keys selected and a callback that
 * does nothing.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.survey.util.SurveyBgColor

@Composable
private fun SurveyLastPlanDifficultyPagePreview() {
    // The context is pushed before the page config is built, so anything that config reads through
    // AppContext can resolve it.
    AppContext.pushContext(LocalContext.current)

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(SurveyBgColor),
        contentAlignment = Alignment.TopStart
    ) {
        val config = SurveyLastPlanDifficultyPageConfig()
        val selection = config.getSelectionConfig(SurveyResult())
        config.pageView(emptyList(), selection, {})
    }
}
