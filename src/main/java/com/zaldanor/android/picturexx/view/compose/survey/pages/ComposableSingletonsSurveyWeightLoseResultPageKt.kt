/*
 * Adapts the shared page signature to SurveyWeightLoseResultPage, which needs only the config and
 * the next-click callback. The incoming selection list is ignored. The object keeps one lambda
 * instance for reuse across compositions.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption

object `ComposableSingletons$SurveyWeightLoseResultPageKt` {
  internal val `lambda$1473008038`: Function5<List<SurveySelectedOption>, SurveyPageContentConfig, Function1<List<SurveySelectedOption>, Unit>, Composer, Int, Unit>
      = composableLambdaInstance(1473008038, false) { unused: List<SurveySelectedOption>,
       surveyPageSelectionConfig: SurveyPageContentConfig, onNextClicked:
      Function1<List<SurveySelectedOption>, Unit>, composer: Composer, int: Int ->
        if (isTraceInProgress()) {
          // Start and end trace events wrap the call only while tracing is active.
          traceEventStart(1473008038, int, -1,
              "com.zaldanor.android.picturexx.view.compose.survey.pages.ComposableSingletons\$SurveyWeightLoseResultPageKt.lambda\$1473008038.<anonymous> (SurveyWeightLoseResultPage.kt:65)")
        }
        // The config must be a SurveyWeightLoseResultPageContentConfig, or the cast throws
        // ClassCastException. The shift and mask move bits 7–9 of int to bits 4–6. For example,
        // 896 becomes 112 and 127 becomes 0.
        SurveyWeightLoseResultPageKt.SurveyWeightLoseResultPage(surveyPageSelectionConfig as SurveyWeightLoseResultPageContentConfig, onNextClicked, composer, (int shr 3 and 112))
        if (isTraceInProgress()) {
          traceEventEnd()
        }
        Unit
      } as Function5<List<SurveySelectedOption>, SurveyPageContentConfig, Function1<List<SurveySelectedOption>, Unit>, Composer, Int, Unit>
}
