/*
 * Preview-only composable that draws the additional-goal page with content built from a default
 * SurveyResult and a no-op validation callback.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult

@Preview(showBackground = true)
@Composable
private fun SurveyAdditionalGoalPagePreview(){
    // Needed before the config resolves its labels through AppContext.
    AppContext.pushContext(LocalContext.current)
    SurveyAdditionalGoalPageConfig().let { page ->
        page.pageView(emptyList(), page.getSelectionConfig(SurveyResult())){ }
    }
}
