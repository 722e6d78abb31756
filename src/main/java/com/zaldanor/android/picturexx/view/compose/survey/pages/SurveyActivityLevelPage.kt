/*
 * Shows the activity-level page in the IDE preview with no initial selections, a default survey
 * result and an empty next callback.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption

@Preview
@Composable
private fun SurveyActivityLevelPagePreview() {
    // This runs before getSelectionConfig, whose strings are all read through AppContext.
    AppContext.pushContext(LocalContext.current)
    SurveyActivityLevelPageConfig().run {
        pageView(listOf<SurveySelectedOption>(), getSelectionConfig(SurveyResult()), {}, )
    }
}
