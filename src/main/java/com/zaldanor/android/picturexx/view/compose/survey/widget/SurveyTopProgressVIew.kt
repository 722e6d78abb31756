/*
 * Draws the top bar of a survey screen: a back-button slot on the left, then either a centred row
 * of short progress segments or a single-line title. The public composable chooses between the two
 * by whether `title` is null. It passes each entry of `progress` to a private helper that draws
 * one fixed-size linear indicator. A preview stacks the main variants.
 */
package com.zaldanor.android.picturexx.view.compose.survey.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.view.compose.survey.util.surveyProgressColor
import com.zaldanor.android.picturexx.view.compose.survey.util.surveyProgressTrackColor
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.widget.CommonIconButton
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText

@Composable
fun SurveyTopProgressView(
    modifier: Modifier = Modifier,
    showBack: Boolean,
    progress: List<Float>,
    title: String?,
    trackColor: Color = surveyProgressTrackColor,
    progressColor: Color = surveyProgressColor,
    tint: Color? = null,
    onBackClicked: () -> Unit
) {
    // `statusBarsPadding` comes before `height`, so the status-bar inset is added outside the 48.w
    // content height rather than taken out of it.
    Row(
        modifier = modifier
            .statusBarsPadding()
            .fillMaxWidth()
            .height(48.w),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 44.w box is laid out even when `showBack` is false, so the segments or title keep
        // the same horizontal position whether or not the button shows.
        Box(
            modifier = Modifier.size(44.w),
            contentAlignment = Alignment.TopStart
        ) {
            if (showBack) {
                // When `tint` is null, no color filter is applied and the icon keeps its own
                // colors.
                CommonIconButton(
                    onClick = onBackClicked,
                    iconRes = R.drawable.icon_survey_top_back,
                    btnSize = 44.w,
                    colorFilter = tint?.let { ColorFilter.tint(it) }
                )
            }
        }
        // A non-null title replaces the progress segments entirely; both are never shown at once.
        if (title == null) {
            Row(
                modifier = Modifier
                    .weight(1F),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each float becomes one segment, with 4.w of start padding on every segment but
                // the first. For example, `listOf(1f, 0.7f, 0f)` draws full, 70% and empty bars
                // spanning 3·46 + 2·4 = 146.w.
                progress.forEachIndexed { index, fl ->
                    SurveyTopProgress(
                        modifier = if (index == 0) {
                            Modifier
                        } else {
                            Modifier.padding(start = 4.w)
                        },
                        progress = fl,
                        trackColor = trackColor,
                        progressColor = progressColor
                    )
                }
            }
            // This mirrors the 44.w back-button box on the right, so the weighted segment row is
            // centred across the whole bar.
            Spacer(modifier = Modifier.size(44.w))
        } else {
            // The title is not weighted and has no trailing spacer, so it sits left-aligned 24.w
            // after the button slot and cuts off with an ellipsis after one line.
            PoppinsText(
                text = title,
                color = Color.CFF201A1A,
                fontSize = 22.fs,
                fontWeight = FontWeight.W500,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.padding(start = 24.w)
            )
        }
    }
}

@Composable
private fun SurveyTopProgress(
    modifier: Modifier = Modifier,
    progress: Float,
    trackColor: Color,
    progressColor: Color
) {

    // The negative `gapSize` and the empty `drawStopIndicator` lambda are passed straight to
    // Material 3, so no stop mark is drawn at the end of the track.
    LinearProgressIndicator(
        progress = { progress },
        modifier = modifier
            .width(46.w)
            .height(4.w),
        color = progressColor,
        trackColor = trackColor,
        strokeCap = StrokeCap.Round,
        gapSize = (-2).dp,
        drawStopIndicator = {}
    )

}


@Preview
@Composable
private fun SurveyTopProgressViewPreview() {
    AppContext.pushContext(LocalContext.current)
    // The four calls below show default colors, white on translucent colors, no back button, and a
    // title in place of the progress segments.
    Column {
        SurveyTopProgressView(
            showBack = true,
            progress = listOf(1f, 0.7f, 0f),
            title = null,
            onBackClicked = {}
        )
        SurveyTopProgressView(
            showBack = true,
            progress = listOf(1f, 0.7f, 0f),
            trackColor = Color.White.copy(alpha = 0.2f),
            progressColor = Color.White,
            title = null,
            onBackClicked = {}
        )
        SurveyTopProgressView(
            showBack = false,
            progress = listOf(1f, 0.7f, 0f),
            title = null,
            onBackClicked = {}
        )
        SurveyTopProgressView(
            showBack = true,
            progress = listOf(1f, 0.7f, 0f),
            title = "test title",
            onBackClicked = {}
        )
    }
}
