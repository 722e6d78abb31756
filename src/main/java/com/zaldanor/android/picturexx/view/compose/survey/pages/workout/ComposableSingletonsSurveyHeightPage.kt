/*
 * Holds one stored composable lambda that adapts the shared survey page signature to
 * SurveyHeightPage.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.runtime.Composable
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption

// 为静态内容创建单例
internal object `ComposableSingletons$SurveyHeightPageKt` {
    /**
     * Only the first selection is passed: [a, b] gives a, and an empty list gives null. The config
     * must be a SurveyHeightPageContentConfig, or the cast throws.
     */
    val `lambda$-1736227683`: @Composable (List<SurveySelectedOption>, SurveyPageContentConfig, (List<SurveySelectedOption>) -> Unit) -> Unit = { initialSelections, config, onNextClicked ->
        SurveyHeightPage(
            initialSelections.firstOrNull(),
            config as SurveyHeightPageContentConfig,
            onNextClicked
        )
    }
}
