/*
 * Previews the reward-yourself survey page. It hands the preview's context to AppContext, then
 * calls the config's pageView with an empty list, the content built from a blank SurveyResult, and
 * a no-op callback.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult

@Preview
@Composable
private fun SurveyRewardYourselfPagePreview() {
    AppContext.pushContext(LocalContext.current)
    with(SurveyRewardYourselfPageConfig()) {
        pageView.invoke(
            listOf(),
            getSelectionConfig.invoke(SurveyResult()),
            {}
        )
    }
}
