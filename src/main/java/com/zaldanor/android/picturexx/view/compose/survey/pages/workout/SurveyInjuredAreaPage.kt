package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.ext.getString

// Preview of the injured area page with an empty survey result.
@Composable
private fun SurveyInjuredAreaPagePreview() {
    // The config calls AppContext.getString(...), so the preview's context is pushed before the
    // config is built.
    AppContext.pushContext(LocalContext.current)
    // The preview renders with no pages and an empty SurveyResult.
    val config = SurveyInjuredAreaPageConfig()
    config.pageView.invoke(
        listOf(),
        config.getSelectionConfig.invoke(SurveyResult()),
        {}
    )
}
