/*
 * Previews the fitness-level survey page with no keys selected, a selection config built from an
 * empty SurveyResult and a callback that does nothing.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult

@Preview
@Composable
private fun SurveyFitnessLevelPagePreview() {
    // Pushed before the config is built, because its selection config reads every string through
    // AppContext.
    AppContext.pushContext(LocalContext.current)
    val  config = SurveyFitnessLevelPageConfig()
    config.pageView(emptyList(), config.getSelectionConfig(
        SurveyResult()
    ), {})
}
