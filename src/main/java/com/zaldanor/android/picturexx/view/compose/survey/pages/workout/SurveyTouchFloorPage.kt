/*
 * Holds two private composable previews that render survey widgets with placeholder input. Each
 * first pushes the composition's Android context into AppContext and only then builds its content.
 * The page preview goes through the same config path a real survey would: it creates the page
 * config, derives the content config from an empty SurveyResult, and passes both to the config's
 * pageView.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import com.zaldanor.android.compose.extensions.getFs
import com.zaldanor.android.compose.extensions.getSr
import com.zaldanor.android.compose.extensions.getW
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.theme.CFF190E0F
import com.zaldanor.android.picturexx.view.compose.theme.CFF6B5A5C
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText

@Composable
private fun CantHighlightViewPreview() {
    // The push comes before CantHighlightView is called, so the context is already in AppContext
    // when that view is built.
    AppContext.pushContext(LocalContext.current)
    CantHighlightView()
}

/**
 * Renders the touch-floor page as a survey would, but with no earlier selections and a callback
 * that does nothing.
 */
@Composable
private fun SurveyTouchFloorPagePreview() {
    AppContext.pushContext(LocalContext.current)
    // The content config comes from getSelectionConfig applied to a fresh SurveyResult, so the
    // preview shows whatever that config builds for empty survey answers.
    val surveyPageConfig = SurveyTouchFloorPageConfig()
    surveyPageConfig.pageView(
        emptyList(),
        surveyPageConfig.getSelectionConfig(SurveyResult())
    ) {

    }
}

