/*
 * Renders one survey page from a SurveyJustLikeYouPageContentConfig: a highlighted title, an
 * image, tips text with keyword highlights, a bottom title block and a next button. The outer
 * column stacks the title, a weighted middle column and the button, so the button stays pinned at
 * the bottom. The page collects no answers, so pressing next reports null through onResult. The
 * preview pushes the local context into AppContext and then renders the page through a
 * SurveyJustLikeYouPageConfig, passing an empty option list and a content config built from a
 * fresh SurveyResult.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.ext.adjustableFillMaxWidth
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyBottomContentTitle
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyContentTitle
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyNextButton
import com.zaldanor.android.picturexx.view.compose.survey.widget.surveyContentBottomTitlePadding
import com.zaldanor.android.picturexx.view.compose.survey.widget.surveyContentTitlePadding
import com.zaldanor.android.picturexx.view.compose.survey.widget.surveyProgressBarPadding
import com.zaldanor.android.picturexx.view.compose.theme.CFF6B5A5C
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText

@Composable
internal fun SurveyJustLikeYouPage(
    config: SurveyJustLikeYouPageContentConfig,
    onResult: (List<SurveySelectedOption>?) -> Unit,
) {

    // Starts below the status bar and the survey progress bar so the content doesn't overlap
    // either one.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .surveyProgressBarPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SurveyContentTitle(
            config.title,
            modifier = Modifier.surveyContentTitlePadding(),
            highlights = config.highlight,
        )

        // weight(1f) gives this column all the height left over after the title and the button.
        // Arrangement.Center then centers the image, tips and bottom title vertically within that
        // space.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f, false) lets the image use leftover height without being forced to fill
            // it. On short screens it shrinks, leaving room for the text below. FillWidth scales
            // the image to the available width.
            Image(
                painter = config.image.pr,
                modifier = Modifier
                    .adjustableFillMaxWidth()
                    .weight(1f, false),
                contentDescription = "",
                contentScale = ContentScale.FillWidth,

                )

            val tipsAnnotated = buildAnnotatedString {
                append(config.tips)
                // Highlight the first occurrence of each keyword in the tips
                config.tipsHighlight?.forEach { h ->
                    config.tips.indexOf(h).let { index ->
                        if (index > -1) {
                            // indexOf returns -1 when a keyword is absent, and that keyword is
                            // skipped. For example, with tips "Build strength fast" and keyword
                            // "strength", the index is 6 and the span covers 6 to 14. A null
                            // tipsHighlight leaves the text unstyled.
                            addStyle(
                                style = SpanStyle(color = Color.CFFF91D5F),
                                start = index,
                                end = index + h.length
                            )
                        }
                    }
                }
            }

            // The base color applies to unstyled characters, while the highlighted spans keep
            // their own color from the annotated string.
            PoppinsText(
                tipsAnnotated,
                modifier = Modifier.padding(horizontal = 16.w).adjustableFillMaxWidth(),
                color = Color.CFF6B5A5C,
                textAlign = TextAlign.Center,
                fontSize = 16.fs,
                fontWeight = FontWeight.W500,
                lineHeight = 30.fs,
                overflow = TextOverflow.Ellipsis
            )

            // The extra 50.w top padding separates the bottom title from the tips text. Its
            // highlights use the same accent color as the tips, drawn at a larger size.
            SurveyBottomContentTitle(
                modifier = Modifier.surveyContentBottomTitlePadding()
                    .padding(top = 50.w),
                title = config.bottomTitle,
                highlights = config.bottomTitleHighlight,
                desc = config.bottomDesc,
                highlightColor = Color.CFFF91D5F,
                highlightSize = 36.fs
            )
        }

        // The callback always passes null, because this page has no options to select.
        SurveyNextButton(
            onClicked = {
                onResult.invoke(null)
            }
        )
    }
}

/**
 * Renders the page at three phone sizes to check how the weighted image shrinks on short screens.
 */
@Preview(widthDp = 320, heightDp = 568, showSystemUi = true)
@Preview(widthDp = 375, heightDp = 667, showSystemUi = true)
@Preview(widthDp = 414, heightDp = 896, showSystemUi = true)
@Composable
private fun SurveyJustLikeYouPagePreview() {
    val context = LocalContext.current
    // The context must be pushed before the config is built, since config code such as
    // SurveyLastPlanDifficultyPageConfig reads its strings through AppContext.getString.
    AppContext.pushContext(context)
    SurveyJustLikeYouPageConfig().also { config ->
        config.pageView.invoke(listOf(), config.getSelectionConfig(SurveyResult())) {

        }
    }

}
