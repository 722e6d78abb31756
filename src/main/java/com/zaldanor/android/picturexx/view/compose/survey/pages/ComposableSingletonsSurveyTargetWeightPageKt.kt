/*
 * Supplies a shared composable lambda for the target-weight page. It reduces the selection list to
 * at most one item and passes it, the config cast to SurveyTargetWeightPageContentConfig, and the
 * callback to SurveyTargetWeightPage.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption
import kotlin.collections.firstOrNull

object `ComposableSingletons$SurveyTargetWeightPageKt` {
  /**
   * Passing any other config subtype makes the cast below throw ClassCastException.
   */
  internal val `lambda$_1847065176`: Function5<List<SurveySelectedOption>, SurveyPageContentConfig, Function1<List<SurveySelectedOption>, Unit>, Composer, Int, Unit> = composableLambdaInstance(-1847065176, false) { initialSelections: List<SurveySelectedOption>, surveyPageSelectionConfig: SurveyPageContentConfig, onNextClicked: Function1<List<SurveySelectedOption>, Unit>, composer: Composer, int: Int ->
    if (isTraceInProgress()) {
      traceEventStart(-1847065176, int, -1,
          "com.zaldanor.android.picturexx.view.compose.survey.pages.ComposableSingletons\$SurveyTargetWeightPageKt.lambda\$-1847065176.<anonymous> (SurveyTargetWeightPage.kt:83)")
    }
    // firstOrNull hands the page null when the list is empty, and every selection after the first
    // is dropped. The mask 896 keeps bits 7–9 of int. For example, 1023 becomes 896 and 127
    // becomes 0.
    SurveyTargetWeightPageKt.SurveyTargetWeightPage(initialSelections.firstOrNull(), surveyPageSelectionConfig as SurveyTargetWeightPageContentConfig, onNextClicked, composer, (int and 896))
    if (isTraceInProgress()) {
      traceEventEnd()
    }
    Unit
  } as Function5<List<SurveySelectedOption>, SurveyPageContentConfig, Function1<List<SurveySelectedOption>, Unit>, Composer, Int, Unit>
}
