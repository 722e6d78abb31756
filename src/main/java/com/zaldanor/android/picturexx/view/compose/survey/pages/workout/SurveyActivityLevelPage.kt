/*
 * Preview-only composable that builds the activity-level page config and draws its pageView with
 * content made from a default SurveyResult.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult

// # fileName: SurveyActivityLevelPage
@Preview(showBackground = true)
@Composable
private fun SurveyActivityLevelPagePreview(){
    // Pushed first because getSelectionConfig resolves all its text through AppContext.getString.
    AppContext.pushContext(LocalContext.current)
    SurveyActivityLevelPageConfig().let { page ->
        page.pageView(emptyList(), page.getSelectionConfig(SurveyResult())){ }
    }
}
