/*
 * Renders one survey page with a title, a body and a yes/no button pair pinned to the bottom. The
 * body is either a quoted statement card or an illustration with text laid over its top edge.
 * SurveyIllustratedPage takes every choice from the SurveyIllustratedPageContentConfig it
 * receives, and useMaleStatementOnlyLayout switches the spacing, the alignment and which body is
 * drawn. A tap on either button builds a one-element list of SurveySelectedOption and passes it to
 * onNextClicked; the page holds no state of its own. The two preview functions build a
 * SurveyIllustratedPageConfig and render through its pageView.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.adjustableFillMaxWidth
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyOptionYesOrNoKeys
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyContentTitle
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyYesOrNoButton
import com.zaldanor.android.picturexx.view.compose.survey.widget.surveyContentTitlePadding
import com.zaldanor.android.picturexx.view.compose.survey.widget.surveyProgressBarPadding
import com.zaldanor.android.picturexx.view.compose.theme.CFF190E0F
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText

/**
 * onNextClicked is called only from the two button lambdas below, and each time with a list
 * holding a single option, so the same config always produces the same layout.
 */
@Composable
fun SurveyIllustratedPage(
    surveyPageContentConfig: SurveyIllustratedPageContentConfig,
    onNextClicked: (List<SurveySelectedOption>) -> Unit
) {
    // TopStart lets the Column fill the screen, while the yes/no buttons, declared after it, are
    // drawn on top of it and aligned to the bottom center.
    Box(contentAlignment = Alignment.TopStart) {
        // Content starts below the status bar inset plus the progress bar padding, so the title
        // does not sit under either.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .surveyProgressBarPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            SurveyContentTitle(
                surveyPageContentConfig.title,
                modifier = Modifier.surveyContentTitlePadding(),
                highlights = surveyPageContentConfig.highlight
            )

            // Only the statement layout adds 48.w of space under the title; the illustrated layout
            // begins directly after it.
            if (surveyPageContentConfig.useMaleStatementOnlyLayout) {
                Spacer(Modifier.height(48.w))
            }
            // weight(1f) gives this box all the Column height left after the title and spacer, and
            // 80.w stays free above the navigation bar inset, the edge the buttons are aligned to.
            val boxModifier = Modifier
                .adjustableFillMaxWidth()
                .navigationBarsPadding()
                .padding(bottom = 80.w)
                .weight(1f)

            // The statement card hangs from the top of the weighted area, while the illustration
            // is centered within it.
            val contentAlignment = if (surveyPageContentConfig.useMaleStatementOnlyLayout) {
                Alignment.TopCenter
            } else {
                Alignment.Center
            }

            Box(
                modifier = boxModifier,
                contentAlignment = contentAlignment
            ) {
                // In the statement layout the inner box fills the weighted area and moves its
                // content down another 72.w.
                val imageModifier = if (surveyPageContentConfig.useMaleStatementOnlyLayout) {
                    Modifier
                        .fillMaxSize()
                        .padding(top = 72.w)
                } else {
                    // Filling only the width lets the Image below set the height from its 375:400
                    // ratio: at its 375.w cap it is 400.w tall, and at 300.w wide it is 320.w
                    // tall; FillBounds stretches the drawable to exactly that box.
                    Modifier.fillMaxWidth()
                }
                Box(
                    modifier = imageModifier,
                    contentAlignment = Alignment.Center,
                ) {
                    if (surveyPageContentConfig.useMaleStatementOnlyLayout) {
                        // The card's own 335.w width cap applies inside the 20.w side padding
                        // given here.
                        MaleStatementCard(
                            modifier = Modifier
                                .align(Alignment.TopCenter)
                                .padding(start = 20.w, end = 20.w),
                            content = surveyPageContentConfig.content
                        )
                    } else {
                        // 插画 + 顶部文字
                        Image(
                            painter = surveyPageContentConfig.image.pr,
                            contentDescription = "",
                            modifier = Modifier
                                .widthIn(max = 375.w)
                                .aspectRatio(375f / 400f),
                            contentScale = ContentScale.FillBounds
                        )
                        // As a later child of a Center-aligned Box, the text is drawn over the
                        // picture; TopCenter with 16.w top padding places it across the image's
                        // upper part, with 42.w side margins.
                        PoppinsText(
                            text = surveyPageContentConfig.content,
                            modifier = Modifier
                                .padding(start = 42.w, top = 16.w, end = 42.w)
                                .fillMaxWidth()
                                .align(Alignment.TopCenter),
                            color = Color.CFF190E0F,
                            fontSize = 16.fs,
                            fontWeight = FontWeight.W500,
                            textAlign = TextAlign.Center,
                            lineHeight = 24.fs,
                        )
                    }
                }
            }
        }
        // Pairs the fixed YES key with the resource label, which is looked up when the tap happens
        // rather than when the page is composed.
        val onYesClicked: () -> Unit = {
            onNextClicked(
                listOf(
                    SurveySelectedOption(
                        key = SurveyOptionYesOrNoKeys.YES,
                        value = AppContext.getString(R.string.fits_h5_yes_or_no_option_yes)
                    )
                )
            )
        }
        // Same shape as onYesClicked but with the NO key and label; each tap sends a new
        // single-option list.
        val onNoClicked: () -> Unit = {
            onNextClicked(
                listOf(
                    SurveySelectedOption(
                        key = SurveyOptionYesOrNoKeys.NO,
                        value = AppContext.getString(R.string.fits_h5_yes_or_no_option_no)
                    )
                )
            )
        }
        // Declared last in the outer Box, so it is drawn above the Column content at the bottom
        // center.
        SurveyYesOrNoButton(
            modifier = Modifier.align(alignment = Alignment.BottomCenter),
            onYesClicked = onYesClicked,
            onNoClicked = onNoClicked
        )
    }
}

/**
 * Draws the text between an opening quote icon at the top left and a closing one at the bottom
 * right. Each icon is 26.w by 18.5.w and sits 16.w from its side and 22.w from the top or bottom,
 * so it ends 40.5.w in; the 48.w vertical text padding keeps the text below and above both icons.
 */
@Composable
private fun MaleStatementCard(
    modifier: Modifier = Modifier,
    content: String
) {
    val maxWidth = 335.w
    val minHeight = 150.w

    // clip comes before background so the fill is cut to the 24.w corners, and wrapContentHeight
    // lets the card grow past its 150.w minimum when the text needs more lines.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .widthIn(max = maxWidth)
            .defaultMinSize(minHeight = minHeight)
            .wrapContentHeight()
            .clip(RoundedCornerShape(24.w))
            .background(Color(0xFFFFF1F4))
    ) {
        // 开双引号
        Image(
            painter = R.drawable.icon_survey_illustrated_statement_quote_start.pr,
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = 16.w, top = 22.w)
                .size(26.w, 18.5.w)
        )

        // 闭双引号
        Image(
            painter = R.drawable.icon_survey_illustrated_statement_quote_end.pr,
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 16.w, bottom = 22.w)
                .size(26.w, 18.5.w)
        )

        // 文案
        PoppinsText(
            text = content,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(start = 40.w, top = 48.w, end = 40.w, bottom = 48.w),
            color = Color.CFF190E0F,
            fontSize = 16.fs,
            fontWeight = FontWeight.W500,
            textAlign = TextAlign.Center,
            lineHeight = 24.fs,
        )
    }
}

@Preview
@Composable
private fun SurveyIllustratedPagePreview() {
    // Pushes LocalContext.current into AppContext before any AppContext.getString call in this
    // preview, including the calls inside the config lambda.
    AppContext.pushContext(LocalContext.current)
    // The getSelectionConfig lambda ignores surveyResult, so the empty SurveyResult() passed below
    // is enough to build the content config.
    val config = SurveyIllustratedPageConfig(
        name = "how_to_pick_up_suitable_workouts_v3",
        getSelectionConfig = { surveyResult ->
            SurveyIllustratedPageContentConfig(
                title = AppContext.getString(R.string.fits_h5_yes_or_no_question),
                highlight = listOf(AppContext.getString(R.string.fits_h5_yes_or_no_question_bd)),
                image = R.drawable.icon_survey_illustrate_bg_1,
                content = AppContext.getString(R.string.fits_h5_how_to_pick_up_suitable_workouts)
            )
        }
    )
    // The empty list and the empty trailing lambda mean the rendered page starts with nothing
    // passed in and taps on its buttons have no effect.
    config.pageView(
        emptyList(),
        config.getSelectionConfig(SurveyResult()),
    ) {

    }
}

@Preview
@Composable
private fun SurveyIllustratedPagePreview1() {
    // Sets up AppContext the same way, before the strings below are read through it.
    AppContext.pushContext(LocalContext.current)
    val config = SurveyIllustratedPageConfig(
        name = "how_to_pick_up_suitable_workouts_v3",
        getSelectionConfig = { surveyResult ->
            SurveyIllustratedPageContentConfig(
                title = AppContext.getString(R.string.fits_h5_yes_or_no_question),
                highlight = listOf(AppContext.getString(R.string.fits_h5_yes_or_no_question_bd)),
                image = R.drawable.icon_survey_illustrate_bg_1,
                content = AppContext.getString(R.string.fits_h5_how_to_pick_up_suitable_workouts)
            )
        }
    )
    // Renders through the same pageView path as the first preview, with an empty list and an empty
    // trailing lambda.
    config.pageView(
        emptyList(),
        config.getSelectionConfig(SurveyResult()),
    ) {

    }
}
