/*
 * Holds one survey page renderer as a stored composable lambda that takes the earlier selections,
 * a content config and a next-step callback. The body narrows the config to
 * SurveyPageNormalContentConfig and passes all three values unchanged to SurveyDefaultSectionPage,
 * so the page's layout and selection handling come from that shared template.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption
import com.zaldanor.android.picturexx.view.compose.survey.pages.template.SurveyDefaultSectionPage

// Cached composable lambda that renders the last-plan-satisfied page with the default section template.
internal object `ComposableSingletons$SurveyLastPlanSatisfiedPageKt` {
    /**
     * composableLambdaInstance builds this lambda once, when the object is first accessed. It is
     * given this number as its key and false as its tracked flag. A config of any other subtype
     * makes the cast throw ClassCastException, and the result is cast back to the shared
     * three-parameter page type.
     */
    val `lambda$965212726`: @Composable (List<SurveySelectedOption>, SurveyPageContentConfig, (List<SurveySelectedOption>) -> Unit) -> Unit =
        composableLambdaInstance(
            965212726,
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
