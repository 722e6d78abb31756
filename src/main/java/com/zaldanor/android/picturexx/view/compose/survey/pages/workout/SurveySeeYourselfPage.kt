/*
 * Design-time preview that pushes the preview's Context into AppContext, then renders the
 * SurveySeeYourselfPageConfig page with no selected keys, content built from an empty
 * SurveyResult, and a no-op selection callback.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult

@Preview
@Composable
private fun SurveyRewardYourselfPagePreview() {
    AppContext.pushContext(LocalContext.current)
    val pageConfig = SurveySeeYourselfPageConfig()
    pageConfig.pageView.invoke(
        emptyList(),
        pageConfig.getSelectionConfig.invoke(SurveyResult())
    ) {}
}
