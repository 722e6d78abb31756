/*
 * Shows a full-height white column with a title, a content line and an image taken from a
 * SurveyPartPageContentConfig, then moves the survey on one second later through onNextClicked
 * without waiting for any tap. The page collects no answers, so the callback always receives null.
 * The preview builds a SurveyPartPageConfig whose content lambda returns a sample config, then
 * renders it through that config's pageView with an empty selection list and a no-op callback.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.adjustableFillMaxWidth
import com.zaldanor.android.picturexx.ext.mirrorForRtl
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption
import com.zaldanor.android.picturexx.view.compose.theme.CFF190E0F
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import kotlinx.coroutines.delay

@Composable
fun SurveyPartPage(
    config: SurveyPartPageContentConfig,
    onNextClicked: (List<SurveySelectedOption>?) -> Unit
) {
    // The part page advances on its own after a short pause.
    LaunchedEffect(Unit) {
        // Keyed on Unit, the effect starts once when the page enters composition; if the page
        // leaves composition within the 1000 ms, the coroutine is cancelled and onNextClicked is
        // never called.
        delay(1000)
        // Null rather than a list, because this page has no selectable options.
        onNextClicked(null)
    }

    // Children are centred vertically as a group and aligned to the start edge.
    Column(
        modifier = Modifier
            .background(Color.White)
            .adjustableFillMaxWidth()
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        // Title and content share size, weight, spacing and line height and differ only in colour.
        PoppinsText(
            text = config.title,
            modifier = Modifier.padding(horizontal = 30.w),
            color = Color.CFFF91D5F,
            fontSize = 48.fs,
            fontWeight = FontWeight.W700,
            letterSpacing = 0.35.fs,
            lineHeight = 48.fs
        )

        PoppinsText(
            text = config.content,
            modifier = Modifier.padding(horizontal = 30.w),
            color = Color.CFF190E0F,
            fontSize = 48.fs,
            fontWeight = FontWeight.W700,
            letterSpacing = 0.35.fs,
            lineHeight = 48.fs
        )

        // Height is capped at 360.w, and ContentScale.Fit scales the drawable to fit those bounds
        // without changing its aspect ratio.
        Image(
            painter = config.image.pr,
            contentDescription = "",
            modifier = Modifier
                .mirrorForRtl()
                .wrapContentWidth()
                .wrapContentHeight()
                .heightIn(max = 360.w)
                .align(Alignment.Start),
            contentScale = ContentScale.Fit
        )
    }
}

@Composable
@Preview
private fun SurveyPartPagePreview() {
    // Pushes the preview's context into AppContext before the sample config is built and rendered.
    AppContext.pushContext(LocalContext.current)

    val config = SurveyPartPageConfig(
        "part_1",
        {
            SurveyPartPageContentConfig(
                title = "Part 1",
                content = "Know Your Goal",
                image = R.drawable.icon_survey_part_1_bg_pad
            )
        },
    )
    // The no-op callback means the one-second auto-advance does nothing in the preview.
    config.pageView.invoke(
        listOf(),
        config.getSelectionConfig(SurveyResult()),
        {}
    )
}
