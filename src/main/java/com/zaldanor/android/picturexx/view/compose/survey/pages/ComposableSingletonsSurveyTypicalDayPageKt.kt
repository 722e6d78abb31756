/*
 * Provides one shared composable lambda for the typical-day page. It forwards the selections, the
 * config and the callback unchanged to the default section page template. Holding the lambda in an
 * object gives a single instance that every composition reuses.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption
import com.zaldanor.android.picturexx.view.compose.survey.pages.template.SurveyDefaultSectionPageKt

object `ComposableSingletons$SurveyTypicalDayPageKt` {
  /**
   * The lambda has a fixed key from composableLambdaInstance. It expects the config to be a
   * SurveyPageNormalContentConfig.
   */
  internal val `lambda$602988322`: Function5<List<SurveySelectedOption>, SurveyPageContentConfig, Function1<List<SurveySelectedOption>, Unit>, Composer, Int, Unit> = composableLambdaInstance(602988322, false) { initialSelections: List<SurveySelectedOption>, surveyPageContentConfig: SurveyPageContentConfig, onNextClicked: Function1<List<SurveySelectedOption>, Unit>, composer: Composer, int: Int ->
    if (isTraceInProgress()) {
      traceEventStart(602988322, int, -1,
          "com.zaldanor.android.picturexx.view.compose.survey.pages.ComposableSingletons\$SurveyTypicalDayPageKt.lambda\$602988322.<anonymous> (SurveyTypicalDayPage.kt:23)")
    }
    // Any other config subtype makes this cast throw ClassCastException. The mask 910 keeps bits
    // 1–3 and 7–9 of int. For example, 1023 becomes 910 and 1 becomes 0.
    SurveyDefaultSectionPageKt.SurveyDefaultSectionPage(initialSelections, surveyPageContentConfig as SurveyPageNormalContentConfig, onNextClicked, composer, (int and 910), 0)
    // The end event is guarded by the same check as the start event so that the two always pair
    // up.
    if (isTraceInProgress()) {
      traceEventEnd()
    }
    Unit
  } as Function5<List<SurveySelectedOption>, SurveyPageContentConfig, Function1<List<SurveySelectedOption>, Unit>, Composer, Int, Unit>
}
