/*
 * Previews the main goal survey page twice, with default settings and as opened from profile
 * editing. Each preview pushes the preview context into AppContext, then passes pageView an empty
 * list, a config built from an empty SurveyResult and a no-op callback.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult

@Composable
@Preview(showBackground = true)
private fun SurveyMainGoalPagePreview() {
    AppContext.pushContext(LocalContext.current)

    SurveyMainGoalPageConfig().apply {
        pageView(
            emptyList(),
            getSelectionConfig(
                SurveyResult()
            ),
            {}
        )
    }
}


@Composable
@Preview(showBackground = true)
private fun SurveyMainGoalPagePreview1() {
    AppContext.pushContext(LocalContext.current)

    // Here topBarTitle returns the profile main goal string instead of null.
    SurveyMainGoalPageConfig(fromChangeProfile = true).apply {
        pageView(
            emptyList(),
            getSelectionConfig(
                SurveyResult()
            ),
            {}
        )
    }
}
