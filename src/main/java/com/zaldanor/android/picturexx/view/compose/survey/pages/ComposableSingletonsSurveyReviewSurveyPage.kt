/*
 * Stores the review-survey renderer as a composable lambda in the shared three-parameter page
 * shape. The selection list is discarded, and the config, narrowed to
 * SurveyReviewSurveyPageContentConfig, goes with the callback to SurveyReviewSurveyPage.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption

// Cached composable lambda that renders the review-survey page; selections are ignored.
internal object `ComposableSingletons$SurveyReviewSurveyPageKt` {
    /**
     * The number and false become the key and tracked flag for composableLambdaInstance, which
     * builds this once on first access. Any config that is not a
     * SurveyReviewSurveyPageContentConfig makes the cast throw ClassCastException.
     */
    val `lambda$-1405124522`: @Composable (List<SurveySelectedOption>, SurveyPageContentConfig, (List<SurveySelectedOption>) -> Unit) -> Unit =
        composableLambdaInstance(
            -1405124522,
            false,
            @Composable { _: List<SurveySelectedOption>, surveyPageContentConfig: SurveyPageContentConfig, onNextClicked: (List<SurveySelectedOption>) -> Unit ->
                SurveyReviewSurveyPage(
                    surveyPageContentConfig as SurveyReviewSurveyPageContentConfig,
                    onNextClicked,
                )
            }
        ) as @Composable (List<SurveySelectedOption>, SurveyPageContentConfig, (List<SurveySelectedOption>) -> Unit) -> Unit
}
