/*
 * Holds two shared composable lambdas for the touch-floor page, each built once with its own fixed
 * key. The first draws the page through the default section template, passing the selections,
 * config and callback straight through. The second takes no page inputs and only draws
 * CantHighlightView. Because it has no inputs, it can skip work entirely when the caller reports
 * nothing changed.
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

object `ComposableSingletons$SurveyTouchFloorPageKt` {
  /**
   * The config must be a SurveyPageNormalContentConfig; any other subtype makes the cast throw
   * ClassCastException.
   */
  internal val `lambda$448475040`: Function5<List<SurveySelectedOption>, SurveyPageContentConfig, Function1<List<SurveySelectedOption>, Unit>, Composer, Int, Unit>
      = composableLambdaInstance(448475040, false) { initialSelections:
      List<SurveySelectedOption>, prevConfig: SurveyPageContentConfig, onNextClicked:
      Function1<List<SurveySelectedOption>, Unit>, composer: Composer, int: Int ->
        if (isTraceInProgress()) {
          traceEventStart(448475040, int, -1,
              "com.zaldanor.android.picturexx.view.compose.survey.pages.ComposableSingletons\$SurveyTouchFloorPageKt.lambda\$448475040.<anonymous> (SurveyTouchFloorPage.kt:44)")
        }
        // Masking with 910 keeps bits 1–3 and 7–9 of int. For example, 1023 becomes 910.
        SurveyDefaultSectionPageKt.SurveyDefaultSectionPage(initialSelections, prevConfig as SurveyPageNormalContentConfig, onNextClicked, composer, (int and 910), 0)
        if (isTraceInProgress()) {
          traceEventEnd()
        }
        Unit
      } as Function5<List<SurveySelectedOption>, SurveyPageContentConfig, Function1<List<SurveySelectedOption>, Unit>, Composer, Int, Unit>

  /**
   * This lambda receives only the composer and the int flags, so it has nothing to forward except
   * an empty flag value.
   */
  internal val `lambda$1564825689`: Function2<Composer, Int, Unit> = composableLambdaInstance(1564825689, false) { composer: Composer, int: Int ->
    // Skip when the parameters are unchanged
    if (composer.shouldExecute((int and 3) != 2, int and 1)) {
      if (isTraceInProgress()) {
        traceEventStart(1564825689, int, -1,
            "com.zaldanor.android.picturexx.view.compose.survey.pages.ComposableSingletons\$SurveyTouchFloorPageKt.lambda\$1564825689.<anonymous> (SurveyTouchFloorPage.kt:69)")
      }
      // The flags are 0 because CantHighlightView takes no parameters whose state could be
      // reported.
      SurveyTouchFloorPageKt.CantHighlightView(composer, 0)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      // Skipping leaves the output from the previous composition in place instead of drawing
      // CantHighlightView again.
      composer.skipToGroupEnd()
    }
    Unit
  } as Function2<Composer, Int, Unit>
}
