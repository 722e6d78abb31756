/*
 * Adapts the shared five-argument page signature to SurveyTransformPage, which takes only the
 * config and the next-click callback. The selection list is accepted but not used. The lambda sits
 * in an object, so one instance is created and reused across compositions.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption

object `ComposableSingletons$SurveyTransformPageKt` {
  internal val `lambda$1255179990`: Function5<List<SurveySelectedOption>, SurveyPageContentConfig, Function1<List<SurveySelectedOption>, Unit>, Composer, Int, Unit>
      = composableLambdaInstance(1255179990, false) { unused: List<SurveySelectedOption>,
       surveyPageSelectionConfig: SurveyPageContentConfig, onNextClicked:
      Function1<List<SurveySelectedOption>, Unit>, composer: Composer, int: Int ->
        if (isTraceInProgress()) {
          // Trace events are emitted only while a trace is in progress, and the end event below
          // matches this start.
          traceEventStart(1255179990, int, -1,
              "com.zaldanor.android.picturexx.view.compose.survey.pages.ComposableSingletons\$SurveyTransformPageKt.lambda\$1255179990.<anonymous> (SurveyTransformPage.kt:76)")
        }
        // A config that is not a SurveyTransformPageContentConfig makes the cast throw
        // ClassCastException. The shift and mask move bits 7–9 of int down to bits 4–6. For
        // example, 896 becomes 112, 128 becomes 16 and 127 becomes 0.
        SurveyTransformPageKt.SurveyTransformPage(surveyPageSelectionConfig as SurveyTransformPageContentConfig, onNextClicked, composer, (int shr 3 and 112))
        if (isTraceInProgress()) {
          traceEventEnd()
        }
        Unit
      } as Function5<List<SurveySelectedOption>, SurveyPageContentConfig, Function1<List<SurveySelectedOption>, Unit>, Composer, Int, Unit>
}
