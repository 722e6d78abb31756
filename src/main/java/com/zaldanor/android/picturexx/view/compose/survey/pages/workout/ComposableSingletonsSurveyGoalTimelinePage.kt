/*
 * Holds one stored composable lambda that renders this survey step with the generic
 * SurveyDefaultSectionPage template instead of a dedicated page composable.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.runtime.Composable
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageNormalContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption
import com.zaldanor.android.picturexx.view.compose.survey.pages.template.SurveyDefaultSectionPage

// 为静态内容创建单例
internal object `ComposableSingletons$SurveyGoalTimelinePageKt` {
    /**
     * All three arguments reach the template unchanged, so earlier answers are restored. The
     * config must be a SurveyPageNormalContentConfig, or the cast throws ClassCastException when
     * the lambda runs.
     */
    val `lambda$924612995`: @Composable (List<SurveySelectedOption>, SurveyPageContentConfig, (List<SurveySelectedOption>) -> Unit) -> Unit = { initialSelections, config, onNextClicked ->
        SurveyDefaultSectionPage(
            initialSelections,
            config as SurveyPageNormalContentConfig,
            onNextClicked
        )
    }
}
