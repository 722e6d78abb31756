/*
 * Renders the duration page at full size over the survey background. It pushes the composition's
 * context into AppContext, then builds the page config and draws its content.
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
private fun SurveyDurationPagePreview() {
    // This must come before the config is built, because the config's strings are read through
    // AppContext.
    AppContext.pushContext(LocalContext.current)
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(SurveyBgColor),
        contentAlignment = Alignment.TopStart
    ) {
        val config = SurveyDurationPageConfig()
        // Empty results and an empty callback mean that choices made here are not kept.
        config.pageView(
            emptyList(),
            config.getSelectionConfig(SurveyResult()),
            {}
        )
    }
}
