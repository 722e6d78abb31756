/*
 * Draws a highlight card shown beneath a survey option: a fixed-width robot icon on the left, and
 * a column on the right with a bold heading line over a lighter body line.
 * SurveyClimbingStairsPageConfig attaches CantHighlightView to its OUT_OF_BREATH option. Two
 * previews push the preview's LocalContext into AppContext before composing, because the page
 * config resolves its strings through AppContext.getString.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText

@Composable
internal fun CantHighlightView() {
    Row(
        modifier = Modifier.padding(16.w),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = R.drawable.icon_survey_workout_type_robot.pr,
            contentDescription = null,
            contentScale = ContentScale.Fit,
            modifier = Modifier.width(71.w),
        )
        // weight(1f) gives the text column all the width the icon leaves over, so long strings
        // wrap inside the row instead of pushing it wider.
        Column(
            modifier = Modifier
                .padding(start = 16.w)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Both text lines share alpha 0.9 and differ only in colour, size, weight and line
            // height, which sets heading above body.
            PoppinsText(
                text = R.string.lft_ios_onboarding_we_can_help.sr,
                modifier = Modifier.alpha(0.9f),
                color = Color(0xFF190E0F),
                fontSize = 18.fs,
                fontWeight = FontWeight.W600,
                lineHeight = 26.fs
            )

            PoppinsText(
                text = R.string.lft_ios_onboarding_cardio_helpful.sr,
                modifier = Modifier.alpha(0.9f),
                color = Color(0xFF6B5A5C),
                fontSize = 14.fs,
                fontWeight = FontWeight.W500,
                lineHeight = 22.fs
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun CantHighlightViewPreview() {
    // Must run before composing, so any AppContext lookup made while rendering sees the preview's
    // Context.
    AppContext.pushContext(LocalContext.current)
    CantHighlightView()
}

@Composable
@Preview
private fun SurveyTouchFloorPagePreview() {
    AppContext.pushContext(LocalContext.current)
    // Renders the climbing-stairs page with no option selected, content built from a default
    // SurveyResult, and a selection callback that does nothing.
    SurveyClimbingStairsPageConfig().let {
        it.pageView(
            emptyList(),
            it.getSelectionConfig(SurveyResult())
        ) {

        }
    }
}
