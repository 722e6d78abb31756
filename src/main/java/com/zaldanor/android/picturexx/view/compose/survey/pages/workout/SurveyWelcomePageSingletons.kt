/*
 * Wraps SurveyWelcomePage in the common survey-page lambda shape, ignoring the initial selections
 * and the page config.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.runtime.Composable
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption

internal object SurveyWelcomePageSingletons {
    /**
     * A null completion value from the page is passed on as an empty list.
     */
    internal val surveyWelcomePageLambda:
            @Composable()
            (List<SurveySelectedOption>, SurveyPageContentConfig, (List<SurveySelectedOption>) -> Unit) -> Unit =
        { _, _, surveyPageComplete ->
            SurveyWelcomePage({ surveyPageComplete(it ?: emptyList()) })
        }
}
