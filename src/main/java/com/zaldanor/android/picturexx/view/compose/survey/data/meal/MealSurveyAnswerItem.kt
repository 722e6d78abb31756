/*
 * One answer to a survey question, made of a numeric type that defaults to 0 and the selected
 * option strings in name.
 */
package com.zaldanor.android.picturexx.view.compose.survey.data.meal

import java.io.Serializable

data class MealSurveyAnswerItem(
    val type: Int = 0,
    val name: List<String>
) : Serializable {
    fun getValue(): String? {
        // Gives null when nothing was selected.
        return name.firstOrNull()
    }
}
