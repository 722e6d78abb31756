/*
 * Renders the workout-duration page in the Compose preview with nothing selected.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult

@Composable
@Preview(showBackground = true)
private fun SurveyWorkoutDurationPreferencePagePreview() {
    // This must run before getSelectionConfig, because its string lookups go through AppContext.
    AppContext.pushContext(LocalContext.current)
    val pageConfig = SurveyWorkoutDurationPreferencePageConfig()
    // The empty selected keys and the no-op change callback keep the preview static.
    pageConfig.pageView.invoke(
        emptyList(),
        pageConfig.getSelectionConfig(SurveyResult()),
    ){

    }
}
