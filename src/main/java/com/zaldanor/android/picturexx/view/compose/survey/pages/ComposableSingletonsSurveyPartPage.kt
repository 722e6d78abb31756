/*
 * Stores the part page renderer as a composable lambda with the common survey page signature.
 * Earlier selections are ignored, and the config, narrowed to SurveyPartPageContentConfig, goes
 * with the callback to SurveyPartPage.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption

// Cached composable lambda that renders the part page; selections are ignored.
internal object `ComposableSingletons$SurveyPartPageKt` {
    /**
     * Built once through composableLambdaInstance with this number as key and tracking off. Only a
     * SurveyPartPageContentConfig passes the cast, and any other subtype throws
     * ClassCastException.
     */
    val `lambda$908515988`: @Composable (List<SurveySelectedOption>, SurveyPageContentConfig, (List<SurveySelectedOption>) -> Unit) -> Unit =
        composableLambdaInstance(
            908515988,
            false,
            @Composable { _: List<SurveySelectedOption>, surveyPageSelectionConfig: SurveyPageContentConfig, onNextClicked: (List<SurveySelectedOption>) -> Unit ->
                SurveyPartPage(
                    surveyPageSelectionConfig as SurveyPartPageContentConfig,
                    onNextClicked,
                )
            }
        ) as @Composable (List<SurveySelectedOption>, SurveyPageContentConfig, (List<SurveySelectedOption>) -> Unit) -> Unit
}
