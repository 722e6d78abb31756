/*
 * Lays out one survey step as a full-screen column: a title, an image centred in whatever height
 * is left, two centred description paragraphs, and a next button. All text and the image come from
 * the passed SurveyEasyAndEffectiveContentConfig, so the page keeps no state of its own. Its only
 * output is the next callback, which the button always calls with null because this page collects
 * no selections. A preview builds the same page through its page config, using an empty selection
 * list.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview

import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.ext.adjustableFillMaxWidth
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyContentTitle
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyNextButton
import com.zaldanor.android.picturexx.view.compose.survey.widget.surveyContentTitlePadding
import com.zaldanor.android.picturexx.view.compose.survey.widget.surveyProgressBarPadding
import com.zaldanor.android.picturexx.view.compose.theme.CFF847374
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText

@Composable
fun SurveyEasyAndEffectivePage(
    config: SurveyEasyAndEffectiveContentConfig,
    next: (List<SurveySelectedOption>?) -> Unit,
) {
    // The outer column fills the screen and is inset first below the status bar and then by the
    // survey progress bar padding, so content starts under both.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .surveyProgressBarPadding()
    ) {
        SurveyContentTitle(
            title = config.title,
            modifier = Modifier.surveyContentTitlePadding(),
        )

        // weight(1f) gives this inner column all the height left after the title, both texts and
        // the button are measured, so on short screens the image shrinks instead of pushing the
        // button off screen.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // fillMaxHeight together with ContentScale.Fit scales the image to fit the weighted
            // area while keeping its aspect ratio; a null contentDescription marks it as
            // decorative for accessibility services.
            Image(
                modifier = Modifier
                    .adjustableFillMaxWidth()
                    .fillMaxHeight(),
                painter = config.imageRes.pr,
                contentDescription = null,
                contentScale = ContentScale.Fit,
            )
        }

        // Each description is capped at four lines with an ellipsis, so long translations cannot
        // take height from the image area. This first paragraph has a smaller bottom gap than the
        // second, which sits just above the button.
        PoppinsText(
            text = config.bottomDesc,
            modifier = Modifier.adjustableFillMaxWidth().padding(horizontal = 40.w).padding(bottom = 12.w),
            color = Color.CFF847374,
            fontSize = 14.fs,
            fontWeight = FontWeight.W500,
            textAlign = TextAlign.Center,
            lineHeight = 22.fs,
            overflow = TextOverflow.Ellipsis,
            maxLines = 4
        )

        // bottomDesc2 carries the annotated string built in the page config, where one substring
        // is recoloured.
        PoppinsText(
            text = config.bottomDesc2,
            modifier = Modifier.adjustableFillMaxWidth().padding(horizontal = 40.w).padding(bottom = 36.w),
            color = Color.CFF847374,
            fontSize = 14.fs,
            fontWeight = FontWeight.W500,
            textAlign = TextAlign.Center,
            lineHeight = 22.fs,
            overflow = TextOverflow.Ellipsis,
            maxLines = 4
        )

        // Passes null because this page records no options; the config's pageView turns null into
        // an empty list before it calls select.
        SurveyNextButton(
            onClicked = {
                next(null)
            },
        )
    }
}

@Preview(
    showBackground = true,
    backgroundColor = 0xFFffffff
)
@Composable
private fun SurveyEasyAndEffectivePagePreview() {
    // The composition's context is pushed onto AppContext before the config is built, because
    // getSelectionConfig reads its strings through AppContext.
    AppContext.pushContext(LocalContext.current)
    val config = SurveyEasyAndEffectivePageConfig()
    val pageView = config.pageView
    val data = emptyList<SurveySelectedOption>()
    val selectConfig = config.getSelectionConfig(SurveyResult())
    pageView(data, selectConfig) {
        // 跳过跳转
    }
}
