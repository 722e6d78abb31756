/*
 * Holds a single reusable composable lambda that draws this page with the default section page
 * template. The selections, config and callback are handed through as they arrive. Keeping the
 * lambda in an object means one instance serves every composition instead of a new lambda each
 * time.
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

object `ComposableSingletons$SurveySeeYourselfPageKt` {
  internal val `lambda$134427286`: Function5<List<SurveySelectedOption>, SurveyPageContentConfig, Function1<List<SurveySelectedOption>, Unit>, Composer, Int, Unit>
      = composableLambdaInstance(134427286, false) { initialSelections:
      List<SurveySelectedOption>, prevConfig: SurveyPageContentConfig, onNextClicked:
      Function1<List<SurveySelectedOption>, Unit>, composer: Composer, int: Int ->
        if (isTraceInProgress()) {
          // Tracing is bracketed around the call only while a trace is being recorded. The label
          // string is just a name for that trace event.
          traceEventStart(134427286, int, -1,
              "com.zaldanor.android.picturexx.view.compose.survey.pages.ComposableSingletons\$SurveySeeYourselfPageKt.lambda\$134427286.<anonymous> (SurveySeeYourselfPage.kt:23)")
        }
        // The call throws ClassCastException if the config is any other SurveyPageContentConfig
        // subtype. Masking with 910 keeps bits 1–3 and 7–9 of int. For example, 1023 becomes 910
        // and 896 stays 896.
        SurveyDefaultSectionPageKt.SurveyDefaultSectionPage(initialSelections, prevConfig as SurveyPageNormalContentConfig, onNextClicked, composer, (int and 910), 0)
        if (isTraceInProgress()) {
          traceEventEnd()
        }
        Unit
      } as Function5<List<SurveySelectedOption>, SurveyPageContentConfig, Function1<List<SurveySelectedOption>, Unit>, Composer, Int, Unit>
}
