/*
 * Design-time preview of the have-you-tried-before page, rendered with no earlier selections and a
 * no-op next handler. Its title depends on whatever plan type AdWorkoutTypeMapping holds when the
 * preview runs.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.ext.getString

@Preview
@Composable
private fun SurveyHaveYouTriedBeforePagePreview() {
    // The preview context is pushed so that AppContext.getString(...) in the config can resolve
    // strings.
    AppContext.pushContext(LocalContext.current)
    val surveyPageConfig = SurveyHaveYouTriedBeforePageConfig()
    surveyPageConfig.pageView(
        emptyList(),
        surveyPageConfig.getSelectionConfig(SurveyResult()),
        {})
}
