/*
 * Shows the fitness level question through the generic slider template, forwarding the stored
 * selections and next callback and narrowing the shared config to the slider config type.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.runtime.Composable
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageSliderContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption
import com.zaldanor.android.picturexx.view.compose.survey.pages.template.SurveyDefaultSliderPage

internal object `ComposableSingletons$SurveyFitnessLevelPageKt` {
    /**
     * Unlike the section pages, this one needs a SurveyPageSliderContentConfig, so a normal
     * section config would fail the cast.
     */
    internal val `lambda$458131827`: @Composable (List<SurveySelectedOption>, SurveyPageContentConfig, (List<SurveySelectedOption>) -> Unit) -> Unit = { initialSelections, surveyPageContentConfig, onNextClicked ->
        SurveyDefaultSliderPage(
            initialSelections,
            surveyPageContentConfig as SurveyPageSliderContentConfig,
            onNextClicked
        )
    }
}
