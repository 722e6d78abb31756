/*
 * Describes one survey page: its name, type and level, a composable that draws it, and a function
 * that builds its content from the answers collected so far. Subclasses may override isSkip, the
 * top bar title and the progress colours.
 */
package com.zaldanor.android.picturexx.view.compose.survey.data

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageLevel
import com.zaldanor.android.picturexx.view.compose.survey.enums.SurveyPageType
import com.zaldanor.android.picturexx.view.compose.survey.util.surveyProgressColor
import com.zaldanor.android.picturexx.view.compose.survey.util.surveyProgressTrackColor

open class SurveyPageConfig(
    val name: String,
    val type: SurveyPageType,
    val level: SurveyPageLevel,
    val pageView: @Composable (List<SurveySelectedOption>, SurveyPageContentConfig, (List<SurveySelectedOption>) -> Unit) -> Unit,
    val getSelectionConfig: (SurveyResult) -> SurveyPageContentConfig,
) {
    lateinit var selectionConfig: SurveyPageContentConfig
    open val topBarTitle: String? = null

    var initialSelections:  List<SurveySelectedOption> = listOf()
    open val topProgressColor: Triple<Color, Color, Color?> = Triple(surveyProgressTrackColor, surveyProgressColor, null)

    val isTop = level == SurveyPageLevel.TOP
    val isAdvertisement = type == SurveyPageType.ADVERTISEMENT

    open fun isSkip(surveyResult: SurveyResult): Boolean = false

    /**
     * Must run before selectionConfig is read, or the lateinit access throws. It also reloads any
     * answers stored under this page's name.
     */
    open fun prepare(surveyResult: SurveyResult) {
        selectionConfig = getSelectionConfig.invoke(surveyResult)
        initialSelections = surveyResult.getSelectionsByName(name)
    }
}
