/*
 * Holds one stored composable lambda that adapts the shared survey page signature to
 * SurveyGetMyPlanPage.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.runtime.Composable
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption

// 为静态内容创建单例
internal object `ComposableSingletons$SurveyGetMyPlanPageKt` {
    /**
     * The initial selections are ignored. If the page reports null, the wrapper passes an empty
     * list instead, so onNextClicked never receives null from this path.
     */
    val `lambda$1705732965`: @Composable (List<SurveySelectedOption>, SurveyPageContentConfig, (List<SurveySelectedOption>) -> Unit) -> Unit = { _, config, onNextClicked ->
        SurveyGetMyPlanPage(
            config as SurveyGetMyPlanPageContentConfig,
            { onNextClicked(it ?: emptyList()) }
        )
    }
}
