/*
 * Holds one stored composable lambda that adapts the shared survey page signature to
 * SurveyIllustratedPage.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.runtime.Composable
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption

// 为静态内容创建单例
internal object `ComposableSingletons$SurveyIllustratedPageKt` {
    /**
     * The initial selections are dropped, and the callback is forwarded as is. The config must be
     * a SurveyIllustratedPageContentConfig, or the cast throws ClassCastException.
     */
    val `lambda$-1353900571`: @Composable (List<SurveySelectedOption>, SurveyPageContentConfig, (List<SurveySelectedOption>) -> Unit) -> Unit = { _, config, onNextClicked ->
        SurveyIllustratedPage(
            config as SurveyIllustratedPageContentConfig,
            onNextClicked
        )
    }
}
