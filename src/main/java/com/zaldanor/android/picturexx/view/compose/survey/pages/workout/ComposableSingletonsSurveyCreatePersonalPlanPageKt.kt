/*
 * Holds one shared composable lambda that fits SurveyCreatePersonalPlanPage to the generic survey
 * page signature.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.runtime.Composable

import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption

/**
 * Composable lambda singletons used by SurveyCreatePersonalPlanPage.
 */
object `ComposableSingletons$SurveyCreatePersonalPlanPageKt` {
  /**
   * Ignores the initial selections and casts the config with as, so any other config type throws
   * ClassCastException. A null result from the page's callback is turned into an empty list before
   * onNextClicked receives it.
   */
  internal val `lambda$1796349217`:
      @Composable (List<SurveySelectedOption>, SurveyPageContentConfig, (List<SurveySelectedOption>) -> Unit) -> Unit =
      { _: List<SurveySelectedOption>, surveyPageSelectionConfig: SurveyPageContentConfig,
      onNextClicked: (List<SurveySelectedOption>) -> Unit ->
    SurveyCreatePersonalPlanPage(surveyPageSelectionConfig as SurveyCreatePersonalPlanPageContentConfig, { onNextClicked(it ?: emptyList()) })
  }
}
