/*
 * Adapts the shared page signature to SurveyWelcomePage, which takes only the next-click callback.
 * Both the selection list and the config are ignored, so no cast is made and any config subtype is
 * accepted. One lambda instance is kept in the object and reused.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption

object `ComposableSingletons$SurveyWelcomePageKt` {
  internal val `lambda$_1614665520`: Function5<List<SurveySelectedOption>, SurveyPageContentConfig, Function1<List<SurveySelectedOption>, Unit>, Composer, Int, Unit> = composableLambdaInstance(-1614665520, false) { unused: List<SurveySelectedOption>, config: SurveyPageContentConfig, onNextClicked: Function1<List<SurveySelectedOption>, Unit>, composer: Composer, int: Int ->
    if (isTraceInProgress()) {
      // Tracing wraps the call only while a trace is being recorded.
      traceEventStart(-1614665520, int, -1,
          "com.zaldanor.android.picturexx.view.compose.survey.pages.ComposableSingletons\$SurveyWelcomePageKt.lambda\$-1614665520.<anonymous> (SurveyWelcomePage.kt:76)")
    }
    // The shift and mask move bits 7–9 of int down to bits 1–3. For example, 896 becomes 14, 256
    // becomes 4 and 63 becomes 0.
    SurveyWelcomePageKt.SurveyWelcomePage(onNextClicked, composer, (int shr 6 and 14))
    if (isTraceInProgress()) {
      traceEventEnd()
    }
    Unit
  } as Function5<List<SurveySelectedOption>, SurveyPageContentConfig, Function1<List<SurveySelectedOption>, Unit>, Composer, Int, Unit>
}
