/*
 * Shows the weight-change survey page in the Compose preview. It builds the single-choice content
 * from an empty SurveyResult and draws it with nothing selected and a no-op callback.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.annotation.Keep
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult

@Composable
@Preview(
    showBackground = true
)
@Keep
private fun SurveyWeightChangePagePreview() {
    // Runs before getSelectionConfig, whose labels come from AppContext.getString.
    AppContext.pushContext(LocalContext.current)
    val config = SurveyWeightChangePageConfig()
    config.pageView(
        emptyList(),
        config.getSelectionConfig.invoke(SurveyResult()),
        {}
    )
}
