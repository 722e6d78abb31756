/*
 * Routes the duration survey page through the generic section template, passing the stored
 * selections, config and next callback unchanged apart from narrowing the config type.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.runtime.Composable
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption
import com.zaldanor.android.picturexx.view.compose.survey.pages.template.SurveyDefaultSectionPage

internal object `ComposableSingletons$SurveyDurationPageKt` {
    /**
     * The config must be a SurveyPageNormalContentConfig or the cast throws; the full selection
     * list is passed on, so the template receives every earlier answer.
     */
    internal val `lambda$-715335997`: @Composable (List<SurveySelectedOption>, SurveyPageContentConfig, (List<SurveySelectedOption>) -> Unit) -> Unit = { initialSelections, surveyPageSelectionConfig, onNextClicked ->
        SurveyDefaultSectionPage(initialSelections,
            surveyPageSelectionConfig as SurveyPageNormalContentConfig,
            onNextClicked)
    }
}
