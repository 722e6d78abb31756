/*
 * Shows the fitness-level slider page in the Compose preview, with no prior selections and a no-op
 * continue callback.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview

import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult

@Composable
@Preview
private fun SurveyFitnessLevelPagePreview() {
    // The config resolves its strings through AppContext, so the context is pushed before the
    // config is built.
    AppContext.pushContext(LocalContext.current)
    val config = SurveyFitnessLevelPageConfig()
    config.pageView.invoke(
        emptyList(),
        config.getSelectionConfig.invoke(SurveyResult()),
        {})
}
