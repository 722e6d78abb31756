/*
 * Holds the preferred-workout-level renderer as a composable lambda taking prior selections, a
 * content config and a next-step callback. It narrows the config to SurveyPageNormalContentConfig
 * and delegates to SurveyDefaultSectionPage, so this page differs from the other template-based
 * pages only through the config it receives.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption
import com.zaldanor.android.picturexx.view.compose.survey.pages.template.SurveyDefaultSectionPage

// Cached composable lambda that renders the preferred-workout-level page with the default section template.
internal object `ComposableSingletons$SurveyPreferredWorkoutLevelPageKt` {
    /**
     * composableLambdaInstance receives this number as the lambda's key and false as its tracked
     * flag, and the instance is created once when the object is first used. A config outside
     * SurveyPageNormalContentConfig fails the cast with ClassCastException, and the final cast
     * restores the shared page type.
     */
    val `lambda$345999190`: @Composable (List<SurveySelectedOption>, SurveyPageContentConfig, (List<SurveySelectedOption>) -> Unit) -> Unit =
        composableLambdaInstance(
            345999190,
            false,
            @Composable { initialSelections: List<SurveySelectedOption>, surveyPageSelectionConfig: SurveyPageContentConfig, onNextClicked: (List<SurveySelectedOption>) -> Unit ->
                SurveyDefaultSectionPage(
                    initialSelections,
                    surveyPageSelectionConfig as SurveyPageNormalContentConfig,
                    onNextClicked,
                )
            }
        ) as @Composable (List<SurveySelectedOption>, SurveyPageContentConfig, (List<SurveySelectedOption>) -> Unit) -> Unit
}
