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
    // Must run before the view is built so anything that reads AppContext during preview has a
    // context.
    AppContext.pushContext(LocalContext.current)
    CantHighlightView()
}

@Composable
private fun SurveyTouchFloorPagePreview() {
    AppContext.pushContext(LocalContext.current)
    val surveyPageConfig = SurveyTouchFloorPageConfig()
    // Renders with no prior answers, a config built from a default SurveyResult, and a no-op
    // callback.
    surveyPageConfig.pageView(
        emptyList(),
        surveyPageConfig.selectionConfig(SurveyResult())
    ) {

    }
}

@Composable
fun CantHighlightView() {
    // Clip comes before background so the white fill follows the 16-unit rounded corners; padding
    // comes last so it stays inside the fill.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(getW(16)))
            .background(Color.White)
            .padding(getW(16)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        PoppinsText(
            text = getSr(R.string.lft_ios_onboarding_flexibility_test_do_not_worry),
            modifier = Modifier
                .fillMaxWidth()
                .alpha(0.9f),
            color = Color.CFF190E0F,
            fontSize = getFs(18),
            fontWeight = FontWeight.W600,
            lineHeight = getFs(26)
        )

        // Top alignment lines up the tops of the 36-size figure and the 14-size caption, whose
        // heights differ.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    top = getW(8)
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Fixed text, not computed from any survey answer.
            PoppinsText(
                text = "75%",
                modifier = Modifier
                    .alpha(0.9f),
                color = Color.CFFF91D5F,
                fontSize = getFs(36),
                fontWeight = FontWeight.W700,
                letterSpacing = getFs(0.37),
                lineHeight = getFs(48)
            )
            // The 12-unit start padding keeps this caption apart from the figure.
            PoppinsText(
                text = getSr(R.string.lft_ios_onboarding_flexibility_test_lack_flexbility),
                modifier = Modifier
                    .padding(start = getW(12))
                    .alpha(0.9f),
                color = Color.CFF6B5A5C,
                fontSize = getFs(14),
                fontWeight = FontWeight.W500,
                lineHeight = getFs(22)
            )

        }
    }
}
