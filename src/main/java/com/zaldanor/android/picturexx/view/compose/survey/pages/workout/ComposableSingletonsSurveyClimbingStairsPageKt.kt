/*
 * Holds two shared composable lambdas for the climbing stairs survey page: one renders the default
 * section page for a given config, and one shows CantHighlightView.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.runtime.Composable

import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption
import com.zaldanor.android.picturexx.view.compose.survey.pages.template.SurveyDefaultSectionPage

/**
 * Composable lambda singletons used by SurveyClimbingStairsPage.
 */
object `ComposableSingletons$SurveyClimbingStairsPageKt` {
  /**
   * The config is cast with an unchecked as, so any config that is not a
   * SurveyPageNormalContentConfig throws ClassCastException during composition instead of
   * rendering nothing.
   */
  internal val `lambda$_1400636547`:
      @Composable (List<SurveySelectedOption>, SurveyPageContentConfig, (List<SurveySelectedOption>) -> Unit) -> Unit =
      { initialSelections: List<SurveySelectedOption>, surveyPageContentConfig: SurveyPageContentConfig,
      onNextClicked: (List<SurveySelectedOption>) -> Unit ->
    SurveyDefaultSectionPage(
      initialSelections,
      surveyPageContentConfig as SurveyPageNormalContentConfig,
      onNextClicked
    )
  }

  /**
   * Takes no parameters, so one instance serves every call.
   */
  internal val `lambda$1887408694`: @Composable () -> Unit = {
    CantHighlightView()
  }
}
