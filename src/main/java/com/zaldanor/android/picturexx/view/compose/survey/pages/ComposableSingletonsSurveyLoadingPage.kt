/*
 * Stores the loading page renderer as a composable lambda with the same three-parameter shape as
 * the other survey page entries. Only the next-step callback is passed on, to SurveyLoadingPage.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption

// Cached composable lambda that renders the loading page; selections and config are ignored.
internal object `ComposableSingletons$SurveyLoadingPageKt` {
    /**
     * No cast is made on the config here, so any SurveyPageContentConfig subtype and any selection
     * list are accepted and discarded. The number is the key passed to composableLambdaInstance,
     * with tracking off.
     */
    val `lambda$-1432788138`: @Composable (List<SurveySelectedOption>, SurveyPageContentConfig, (List<SurveySelectedOption>) -> Unit) -> Unit =
        composableLambdaInstance(
            -1432788138,
            false,
            @Composable { _: List<SurveySelectedOption>, _: SurveyPageContentConfig, onNextClicked: (List<SurveySelectedOption>) -> Unit ->
                SurveyLoadingPage(onNextClicked)
            }
        ) as @Composable (List<SurveySelectedOption>, SurveyPageContentConfig, (List<SurveySelectedOption>) -> Unit) -> Unit
}
