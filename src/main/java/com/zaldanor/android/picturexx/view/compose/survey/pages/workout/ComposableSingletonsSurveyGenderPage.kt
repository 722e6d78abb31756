/*
 * Holds one stored composable lambda that renders SurveyGenderPage through the shared survey page
 * signature.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.runtime.Composable
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption

// 为静态内容创建单例
internal object `ComposableSingletons$SurveyGenderPageKt` {
    /**
     * The initial selections and the config are both ignored, so the page gets only onNextClicked
     * and starts with no restored answer.
     */
    val `lambda$-483789079`: @Composable (List<SurveySelectedOption>, SurveyPageContentConfig, (List<SurveySelectedOption>) -> Unit) -> Unit = { _, _, onNextClicked ->
        SurveyGenderPage(
            onNextClicked
        )
    }
}
