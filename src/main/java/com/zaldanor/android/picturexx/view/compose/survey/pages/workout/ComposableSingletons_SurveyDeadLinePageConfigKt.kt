/*
 * Holds two lambdas with the shared survey page signature that both render the deadline page;
 * neither passes the stored selections to the page.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.runtime.Composable
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption

internal object `ComposableSingletons$SurveyDeadLinePageConfigKt` {
    /**
     * Ignores the selection list and sends the page's result straight to onNextClicked; the config
     * must be a SurveyDeadLinePageContentConfig or the cast throws.
     */
    internal val `lambda$673346998`: @Composable (List<SurveySelectedOption>, SurveyPageContentConfig, (List<SurveySelectedOption>) -> Unit) -> Unit =
        { _, surveyPageContentConfig, onNextClicked ->
            SurveyDeadLinePage(
                surveyPageContentConfig = surveyPageContentConfig as SurveyDeadLinePageContentConfig,
                onNextClicked = onNextClicked
            )
        }


    /**
     * Same body as the lambda above, with the same cast and callback wiring.
     */
    internal val `lambda$-313235691`: @Composable (List<SurveySelectedOption>, SurveyPageContentConfig, (List<SurveySelectedOption>) -> Unit) -> Unit =
        { _, surveyPageContentConfig, onNextClicked ->
            SurveyDeadLinePage(
                surveyPageContentConfig = surveyPageContentConfig as SurveyDeadLinePageContentConfig,
                onNextClicked = onNextClicked
            )
        }
}
