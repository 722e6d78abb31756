/*
 * Renders a survey page that asks for no answer: a highlighted title from the config, an
 * illustration that fills the leftover height, a fixed bottom title with a description, and a next
 * button. The button always calls onNext with null, because nothing is selected on this page. The
 * preview registers its context with AppContext before it builds the config, then renders through
 * SurveyAfterAgePageConfig's pageView with a default SurveyResult.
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview

import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyBottomContentTitle
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyContentTitle
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyNextButton
import com.zaldanor.android.picturexx.view.compose.survey.widget.surveyContentBottomTitlePadding
import com.zaldanor.android.picturexx.view.compose.survey.widget.surveyContentTitlePadding
import com.zaldanor.android.picturexx.view.compose.survey.widget.surveyProgressBarPadding

@Composable
internal fun SurveyAfterAgePage(
    config: SurveyAfterAgePageContentConfig,
    onNext: (List<SurveySelectedOption>?) -> Unit,
) {
    // The column fills the screen below the status bar and the survey progress bar padding, and
    // stacks its children from the top, aligned to the start edge.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .surveyProgressBarPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        SurveyContentTitle(
            title = config.title,
            modifier = Modifier.surveyContentTitlePadding(),
            highlights = config.titleHighs,
        )

        // weight(1F) gives the image whatever height is left once the titles and the button are
        // measured, which keeps the button at the bottom. ContentScale.Fit keeps the whole image
        // visible inside that space, and the null contentDescription marks it as decorative.
        Image(
            painter = R.drawable.icon_survey_after_age_bg.pr,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1F),
            contentScale = ContentScale.Fit,
        )

        // The bottom title and description come from fixed string resources rather than from
        // config, so every config shows the same text here. The extra 36.w of bottom padding
        // separates the text from the button.
        SurveyBottomContentTitle(
            title = R.string.lft_ios_onboarding_improve_physical_perfromance.sr,
            modifier = Modifier
                .surveyContentBottomTitlePadding()
                .padding(bottom = 36.w),
            desc = R.string.lft_ios_onboarding_improve_physical_perfromance_content.sr,
        )

        // Passing null tells the caller that no options were chosen on this page.
        SurveyNextButton(
            modifier = Modifier,
            onClicked = {
                onNext(null)
            },
        )
    }
}

@Preview(showSystemUi = true, showBackground = true)
@Composable
private fun SurveyAfterAgePagePreview() {
    // This runs before the config is built, so that code reading from AppContext has the preview's
    // context.
    AppContext.pushContext(LocalContext.current)

    with(SurveyAfterAgePageConfig()) {
        // The arguments are an empty list, a content config built from an empty SurveyResult, and
        // a next callback that does nothing.
        pageView(
            emptyList(),
            getSelectionConfig(SurveyResult()),
            { },
        )
    }
}
