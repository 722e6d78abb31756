/*
 * Holds one stored composable lambda that adapts the shared survey page signature to
 * SurveyFocusAreaPage.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.runtime.Composable
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption

// 为静态内容创建单例
internal object `ComposableSingletons$SurveyFocusAreaPageKt` {
    /**
     * The selections and callback are forwarded unchanged. The config must be a
     * SurveyFocusAreaContentConfig, or the cast throws ClassCastException when the lambda runs.
     */
    val `lambda$-2106582619`: @Composable (List<SurveySelectedOption>, SurveyPageContentConfig, (List<SurveySelectedOption>) -> Unit) -> Unit = { initialSelections, config, onNextClicked ->
        SurveyFocusAreaPage(
            initialSelections,
            config as SurveyFocusAreaContentConfig,
            onNextClicked
        )
    }
}
