/*
 * Holds one stored composable lambda that adapts the shared survey page signature to
 * SurveyJustLikeYouPage.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.runtime.Composable
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption

// 为静态内容创建单例
internal object `ComposableSingletons$SurveyJustLikeYouPageKt` {
    /**
     * The initial selections are ignored. A null result from the page is turned into an empty
     * list, so onNextClicked always receives a non-null list.
     */
    val `lambda$759140037`: @Composable (List<SurveySelectedOption>, SurveyPageContentConfig, (List<SurveySelectedOption>) -> Unit) -> Unit = { _, config, onNextClicked ->
        SurveyJustLikeYouPage(
            config as SurveyJustLikeYouPageContentConfig,
            { onNextClicked(it ?: emptyList()) }
        )
    }
}
