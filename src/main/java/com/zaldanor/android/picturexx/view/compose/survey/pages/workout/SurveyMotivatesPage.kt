/*
 * Previews the motivates survey page on the survey background. It pushes the preview context into
 * AppContext before the config's AppContext.getString lookups run.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.survey.util.SurveyBgColor

@Composable
@Preview(showBackground = true)
private fun SurveyMotivatesPagePreview() {
    AppContext.pushContext(LocalContext.current)
    // Fills the preview with SurveyBgColor so the page renders on the survey background instead of
    // the default preview background.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(SurveyBgColor),
        contentAlignment = Alignment.TopStart
    ) {
        // Builds the config from an empty SurveyResult and renders it through pageView, inside the
        // top-start aligned Box. pageView also gets an empty list and a no-op callback.
        SurveyMotivatesPageConfig().apply {
            pageView(
                emptyList(),
                getSelectionConfig(
                    SurveyResult()
                ),
                { }
            )
        }
    }
}
