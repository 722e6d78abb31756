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
internal object `ComposableSingletons$SurveyHaveYouTriedBeforePageKt` {
    /**
     * The selections and callback pass through untouched. The cast needs a
     * SurveyPageNormalContentConfig; any other SurveyPageContentConfig subtype throws
     * ClassCastException during composition.
     */
    val `lambda$-524303993`: @Composable (List<SurveySelectedOption>, SurveyPageContentConfig, (List<SurveySelectedOption>) -> Unit) -> Unit = { initialSelections, config, onNextClicked ->
        SurveyDefaultSectionPage(
            initialSelections,
            config as SurveyPageNormalContentConfig,
            onNextClicked
        )
    }
}
