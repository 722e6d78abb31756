/*
 * Holds the motivates page renderer as a composable lambda sharing the survey pages'
 * three-parameter type. The config is narrowed to SurveyPageNormalContentConfig, and the
 * selections and callback are passed through unchanged, so SurveyDefaultSectionPage does all the
 * rendering.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption
import com.zaldanor.android.picturexx.view.compose.survey.pages.template.SurveyDefaultSectionPage

// Cached composable lambda that renders the motivates page with the default section template.
internal object `ComposableSingletons$SurveyMotivatesPageKt` {
    /**
     * The number and false are the key and tracked flag handed to composableLambdaInstance, which
     * creates this instance once per process. Callers must supply a SurveyPageNormalContentConfig,
     * or the cast throws ClassCastException, and the outer cast restores the common page function
     * type.
     */
    val `lambda$1785196374`: @Composable (List<SurveySelectedOption>, SurveyPageContentConfig, (List<SurveySelectedOption>) -> Unit) -> Unit =
        composableLambdaInstance(
            1785196374,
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
