/*
 * A single Compose preview draws the motivates page inside a full-size box painted with the survey
 * background colour. It starts with an empty selection and uses a callback that does nothing.
 */
@file:JvmName("SurveyMotivatesPageKt")

package com.zaldanor.android.picturexx.view.compose.survey.pages

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.survey.util.surveyBgColor

@Preview
@Composable
private fun SurveyMotivatesPagePreview() {
    // The context is pushed first, because building the content config reads strings through
    // AppContext.
    AppContext.pushContext(LocalContext.current)
    // The box supplies the survey background and anchors the page at the top start. The main goal
    // previews draw the page without such a wrapper.
    Box(
        Modifier
            .fillMaxSize()
            .background(surveyBgColor), contentAlignment = Alignment.TopStart) {
        SurveyMotivatesPageConfig().let {
            val sr = SurveyResult()
            val config = it.getSelectionConfig(sr)
            it.pageView(listOf(), config, {})
        }
    }
}
