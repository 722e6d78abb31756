/*
 * Renders the exercise frequency question with the generic section template, the same one the
 * duration page uses, passing the selections, the narrowed config and the callback straight
 * through.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.runtime.Composable
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption
import com.zaldanor.android.picturexx.view.compose.survey.pages.template.SurveyDefaultSectionPage

internal object `ComposableSingletons$SurveyExerciseFrequencyPageKt` {
    /**
     * A config of any type other than SurveyPageNormalContentConfig fails the cast; an empty
     * selection list is passed as is.
     */
    internal val `lambda$408371461`: @Composable (List<SurveySelectedOption>, SurveyPageContentConfig, (List<SurveySelectedOption>) -> Unit) -> Unit = { initialSelections, surveyPageContentConfig, onNextClicked ->
        SurveyDefaultSectionPage(
            initialSelections,
            surveyPageContentConfig as SurveyPageNormalContentConfig,
            onNextClicked
        )
    }
}
