/*
 * Previews the exercise frequency page using an empty SurveyResult, with no preselected options.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult

@Preview
@Composable
private fun SurveyExerciseFrequencyPagePreview() {
    // The context must be pushed first because the config's getSelectionConfig resolves its
    // strings through AppContext.getString.
    AppContext.pushContext(LocalContext.current)
    val config = SurveyExerciseFrequencyPageConfig()
    val pageView = config.pageView
    val pageContentConfig = config.getSelectionConfig(SurveyResult())
    pageView(emptyList(), pageContentConfig, {})
}
