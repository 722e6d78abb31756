/*
 * Provides the full-screen frame that survey pages draw into. A page's pageView calls SurveyLayout
 * with its initial selections, content config and next callback, and SurveyLayout hands the same
 * three values unchanged to the content lambda. The wrapper adds only a Box that fills the screen
 * and carries a click modifier.
 */
package com.zaldanor.android.picturexx.view.compose.survey.layout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.zaldanor.android.compose.modifier.noEffectClickable
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption

@Composable
fun SurveyLayout(
    initialSelections: List<SurveySelectedOption>,
    surveyPageContentConfig: SurveyPageContentConfig,
    onNextClicked: (List<SurveySelectedOption>) -> Unit,
    content: @Composable (
        initialSelections: List<SurveySelectedOption>,
        surveyPageContentConfig: SurveyPageContentConfig,
        onNextClicked: (List<SurveySelectedOption>) -> Unit
    ) -> Unit
) {
    // The click handler is empty, so taps on the Box trigger no action of their own.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .noEffectClickable {
            }
    ) {
        // The arguments are passed through as received, so the content sees exactly what pageView
        // was given.
        content(
            initialSelections,
            surveyPageContentConfig,
            onNextClicked
        )
    }
}
