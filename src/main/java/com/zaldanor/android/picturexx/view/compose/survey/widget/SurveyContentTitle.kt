/*
 * Renders the text headings of survey screens with Compose. Each title builds an AnnotatedString
 * from the title and restyles the first match of each highlight substring. SurveyContentTitle
 * draws that string with ResizableText, reading LocalSurveyIsSmallDevice to choose its font size.
 * SurveyContentTitleWithTips stacks that title above a private white tips card.
 * SurveyBottomContentTitle pairs a fixed-style bold title with a grey description. A preview shows
 * all three on a pale background.
 */
package com.zaldanor.android.picturexx.view.compose.survey.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.compose.ui.ResizableText
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.view.compose.survey.LocalSurveyIsSmallDevice
import com.zaldanor.android.picturexx.view.compose.theme.CFF190E0F
import com.zaldanor.android.picturexx.view.compose.theme.CFF6B5A5C
import com.zaldanor.android.picturexx.view.compose.theme.CFF9F8C8D
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF8F7
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.view.compose.widget.poppinsFontFamily

/**
 * Keeps the title to at most 3 lines with clipping; highlightWeight and highlightColor apply only
 * to matched highlight ranges.
 */
@Composable
fun SurveyContentTitle(
    title: String,
    modifier: Modifier = Modifier,
    highlights: List<String>? = null,
    titleColor: Color = Color.CFF190E0F,
    fontSize: TextUnit = 26.fs,
    fontWeight: FontWeight = FontWeight.W400,
    lineHeight: TextUnit = 36.fs,
    textAlign: TextAlign = TextAlign.Center,
    highlightWeight: FontWeight = FontWeight.W700,
    highlightColor: Color? = null
) {
    // This is read on every composition, but the remembered size below is recomputed only when
    // fontSize changes.
    val smallDevice = LocalSurveyIsSmallDevice.current
    // Small devices get a title 4sp smaller than requested
    val titleFontSize = remember(fontSize) {
        mutableStateOf(
            if (smallDevice.value) {
                (fontSize.value - 4).sp
            } else {
                fontSize
            }
        )
    }
    ResizableText(
        text = buildAnnotatedString {
            append(title)
            highlights?.forEach {
                // indexOf is case-sensitive and returns only the first match, so a repeated
                // highlight styles just its first occurrence. A substring not found gives -1 and
                // is skipped. For title "This is a title" and highlight "title", the index is 10
                // and the span covers 10 to 15. An empty highlight gives index 0 and a zero-length
                // span.
                val highlightStartIndex = title.indexOf(it)
                if (highlightStartIndex > -1) {
                    addStyle(
                        SpanStyle(
                            color = highlightColor ?: Color.Unspecified,
                            fontWeight = highlightWeight
                        ),
                        start = highlightStartIndex,
                        end = highlightStartIndex + it.length
                    )
                }
            }
        },
        modifier = modifier
        ,
        fontSize = titleFontSize.value,
        fontWeight = fontWeight,
        fontFamily = poppinsFontFamily,
        letterSpacing = 0.22.fs,
        color = titleColor,
        lineHeight = lineHeight,
        textAlign = textAlign,
        overflow = TextOverflow.Clip,
        maxLines = 3
    )
}

/**
 * Forwards every styling argument unchanged to SurveyContentTitle. The modifier goes to the
 * enclosing Column, not to the title itself.
 */
@Composable
fun SurveyContentTitleWithTips(
    title: String,
    modifier: Modifier = Modifier,
    highlights: List<String>? = null,
    titleColor: Color = Color.CFF190E0F,
    fontSize: TextUnit = 26.fs,
    fontWeight: FontWeight = FontWeight.W400,
    lineHeight: TextUnit = 36.fs,
    textAlign: TextAlign = TextAlign.Center,
    highlightWeight: FontWeight = FontWeight.W700,
    highlightColor: Color? = null,
    tips: String
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.w),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SurveyContentTitle(
            title = title, highlights = highlights,
            titleColor = titleColor,
            fontSize = fontSize,
            fontWeight = fontWeight,
            lineHeight = lineHeight,
            textAlign = textAlign,
            highlightWeight = highlightWeight,
            highlightColor = highlightColor
        )
        SurveyTipsContent(tips = tips)
    }
}

/**
 * Unlike SurveyContentTitle, its title style is fixed: W600, 22.fs, one color. Highlights may also
 * change the font size.
 */
@Composable
fun SurveyBottomContentTitle(
    title: String,
    modifier: Modifier = Modifier,
    highlights: List<String>? = null,
    desc: String,
    highlightWeight: FontWeight = FontWeight.W700,
    highlightColor: Color? = null,
    highlightSize: TextUnit? = null,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        PoppinsText(
            text = buildAnnotatedString {
                append(title)
                highlights?.forEach {
                    val highlightStartIndex = title.indexOf(it)
                    if (highlightStartIndex > -1) {
                        addStyle(
                            SpanStyle(
                                color = highlightColor ?: Color.Unspecified,
                                fontSize = highlightSize ?: TextUnit.Unspecified,
                                fontWeight = highlightWeight
                            ),
                            start = highlightStartIndex,
                            end = highlightStartIndex + it.length
                        )
                    }
                }
            },
            modifier = Modifier.padding(horizontal = 16.w),
            fontWeight = FontWeight.W600,
            fontSize = 22.fs,
            color = Color.CFF190E0F,
            textAlign = TextAlign.Center,
            lineHeight = 30.fs,
            overflow = TextOverflow.Ellipsis
        )
        PoppinsText(
            text = desc,
            modifier = Modifier
                .padding(top = 4.w)
                .heightIn(min = 66.w),
            fontWeight = FontWeight.W500,
            fontSize = 14.fs,
            color = Color.CFF9F8C8D,
            textAlign = TextAlign.Center,
            lineHeight = 22.fs,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3
        )
    }
}

/**
 * Draws a white card holding an icon and up to 4 lines of tip text, cut with an ellipsis.
 */
@Composable
private fun SurveyTipsContent(
    tips: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(16.w))
            .background(Color.White)
            .padding(start = 16.w, top = 12.w, end = 12.w, bottom = 12.w),
        horizontalArrangement = Arrangement.spacedBy(16.w, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = R.drawable.icon_survey_gender_fire.pr,
            contentDescription = null,
            modifier = Modifier
                .width(24.w)
                .height(24.w)
        )
        ResizableText(
            text = tips,
            modifier = Modifier.weight(1f),
            fontSize = 14.fs,
            fontWeight = FontWeight.W500,
            fontFamily = poppinsFontFamily,
            color = Color.CFF6B5A5C,
            lineHeight = 22.fs,
            overflow = TextOverflow.Ellipsis,
            maxLines = 4
        )
    }
}

@Composable
@Preview
private fun Preview() {
    // Preview arguments are positional: title, then modifier, then highlights, so each sample
    // highlights the word "title".
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.CFFFFF8F7),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SurveyContentTitle(
            "This is a title",
            Modifier.surveyContentTitlePadding(),
            listOf("title")

        )
        SurveyContentTitleWithTips(
            "This is a title with tips",
            Modifier.surveyContentTitlePadding(),
            listOf("title"),
            tips = "This is a tip"
        )
        SurveyBottomContentTitle(
            title = "This is a bottom title",
            modifier = Modifier.surveyContentBottomTitlePadding(),
            desc = "This is a bottom description"
        )
    }

}
