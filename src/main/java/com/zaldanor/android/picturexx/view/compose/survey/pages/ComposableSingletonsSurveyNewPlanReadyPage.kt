/*
 * Stores the new-plan-ready renderer as a composable lambda in the shared three-parameter page
 * shape. The incoming selection list is dropped, and only the config, narrowed to
 * SurveyNewPlanReadyPageContentConfig, and the callback reach SurveyNewPlanReadyPage.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption

// Cached composable lambda that renders the new-plan-ready page; selections are ignored.
internal object `ComposableSingletons$SurveyNewPlanReadyPageKt` {
    /**
     * composableLambdaInstance gets this number as its key and false as its tracked flag. Passing
     * a config of any other subtype makes the inner cast throw ClassCastException during
     * composition.
     */
    val `lambda$-1719862906`: @Composable (List<SurveySelectedOption>, SurveyPageContentConfig, (List<SurveySelectedOption>) -> Unit) -> Unit =
        composableLambdaInstance(
            -1719862906,
            false,
            @Composable { _: List<SurveySelectedOption>, surveyPageSelectionConfig: SurveyPageContentConfig, onNextClicked: (List<SurveySelectedOption>) -> Unit ->
                SurveyNewPlanReadyPage(
                    surveyPageSelectionConfig as SurveyNewPlanReadyPageContentConfig,
                    onNextClicked,
                )
            }
        ) as @Composable (List<SurveySelectedOption>, SurveyPageContentConfig, (List<SurveySelectedOption>) -> Unit) -> Unit
}
