package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import com.zaldanor.android.picturexx.bean.Weight
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyPageContentConfig
import java.time.LocalDate

/**
 * DeadLine Page 使用 Lottie
 * 便用里面的字段给Lottie数据里的字段赋值
 */
data class SurveyDeadLinePageContentConfig(
    val title: String,
    val titleHighlights: List<String>,
    val curWeight: Weight,
    val targetWeight: Weight,
    val originTargetDate: LocalDate,
    val targetDate: LocalDate,
    val bottomTitle: String,
    val bottomDesc: String,
    val lottiePath: String,
    val lottieTextDynamicProperty: List<Triple<String, Any, Any>>,
) : SurveyPageContentConfig {
}
