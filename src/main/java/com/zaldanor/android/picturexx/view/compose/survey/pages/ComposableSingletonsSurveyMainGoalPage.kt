/*
 * Holds the main-goal page renderer as a composable lambda with the common page signature of prior
 * selections, content config and next-step callback. The lambda narrows the config to
 * SurveyPageNormalContentConfig and forwards everything to SurveyDefaultSectionPage, which draws
 * the page from that config.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption
import com.zaldanor.android.picturexx.view.compose.survey.pages.template.SurveyDefaultSectionPage

// Cached composable lambda that renders the main-goal page with the default section template.
internal object `ComposableSingletons$SurveyMainGoalPageKt` {
    /**
     * Created once on first access of the object through composableLambdaInstance, which takes
     * this number as its key and false as its tracked flag. Supplying any config that is not a
     * SurveyPageNormalContentConfig fails the cast with ClassCastException when the page is
     * composed.
     */
    val `lambda$62235426`: @Composable (List<SurveySelectedOption>, SurveyPageContentConfig, (List<SurveySelectedOption>) -> Unit) -> Unit =
        composableLambdaInstance(
            62235426,
            false,
            @Composable { initialSelections: List<SurveySelectedOption>, surveyPageContentConfig: SurveyPageContentConfig, onNextClicked: (List<SurveySelectedOption>) -> Unit ->
                SurveyDefaultSectionPage(
                    initialSelections,
                    surveyPageContentConfig as SurveyPageNormalContentConfig,
                    onNextClicked,
                )
            }
        ) as @Composable (List<SurveySelectedOption>, SurveyPageContentConfig, (List<SurveySelectedOption>) -> Unit) -> Unit
}
