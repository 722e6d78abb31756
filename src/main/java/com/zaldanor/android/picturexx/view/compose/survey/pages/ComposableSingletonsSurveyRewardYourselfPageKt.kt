/*
 * Provides one shared composable lambda for this survey page. It forwards the initial selections,
 * the page config and the next-click callback unchanged to the default section page template.
 * Because the lambda lives in an object, it is built once and the same instance is reused on every
 * composition.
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

object `ComposableSingletons$SurveyRewardYourselfPageKt` {
  /**
   * The lambda is keyed by a fixed id through composableLambdaInstance. The config must be a
   * SurveyPageNormalContentConfig, or the cast below throws ClassCastException before anything is
   * drawn.
   */
  internal val `lambda$_1342087586`: Function5<List<SurveySelectedOption>, SurveyPageContentConfig, Function1<List<SurveySelectedOption>, Unit>, Composer, Int, Unit> = composableLambdaInstance(-1342087586, false) { initialSelections: List<SurveySelectedOption>, prevConfig: SurveyPageContentConfig, onNextClicked: Function1<List<SurveySelectedOption>, Unit>, composer: Composer, int: Int ->
    if (isTraceInProgress()) {
      traceEventStart(-1342087586, int, -1,
          "com.zaldanor.android.picturexx.view.compose.survey.pages.ComposableSingletons\$SurveyRewardYourselfPageKt.lambda\$-1342087586.<anonymous> (SurveyRewardYourselfPage.kt:23)")
    }
    // Only the bits of int that are set in 910 are passed on. For example, 1023 becomes 910 and 1
    // becomes 0.
    SurveyDefaultSectionPageKt.SurveyDefaultSectionPage(initialSelections, prevConfig as SurveyPageNormalContentConfig,
        onNextClicked, composer, (int and 910), 0)
    // The end event is guarded by the same check as the start event so that the two stay paired.
    if (isTraceInProgress()) {
      traceEventEnd()
    }
    Unit
  } as Function5<List<SurveySelectedOption>, SurveyPageContentConfig, Function1<List<SurveySelectedOption>, Unit>, Composer, Int, Unit>
}
