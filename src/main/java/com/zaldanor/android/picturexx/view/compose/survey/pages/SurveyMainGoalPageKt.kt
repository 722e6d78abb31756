/*
 * Two Compose previews render the main goal page, one for each value of fromChangeProfile. Each
 * builds its config from a fresh SurveyResult and shows an empty selection.
 */
@file:JvmName("SurveyMainGoalPageKt")

package com.zaldanor.android.picturexx.view.compose.survey.pages

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult

@Preview
@Composable
private fun SurveyMainGoalPagePreview() {
    // The context is pushed before the config is built, because the page's strings all come from
    // AppContext.getString.
    AppContext.pushContext(LocalContext.current)
    SurveyMainGoalPageConfig().let {
        val sr = SurveyResult()
        val config = it.getSelectionConfig(sr)
        // The selection is empty and the callback is a no-op, so taps in the preview never change
        // what is shown.
        it.pageView(emptyList(), config, {})
    }
}

@Preview
@Composable
private fun SurveyMainGoalPagePreview1() {
    AppContext.pushContext(LocalContext.current)
    // True is the only case in which getTopBarTitle returns a title instead of null.
    SurveyMainGoalPageConfig(true).let {
        val sr = SurveyResult()
        val config = it.getSelectionConfig(sr)
        it.pageView(emptyList(), config, {})
    }
}
