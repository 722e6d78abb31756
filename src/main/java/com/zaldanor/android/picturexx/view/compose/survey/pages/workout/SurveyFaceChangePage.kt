package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.ext.adjustableFillMaxWidth
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyContentTitle
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyNextButton
import com.zaldanor.android.picturexx.view.compose.survey.widget.surveyContentTitlePadding
import com.zaldanor.android.picturexx.view.compose.survey.widget.surveyProgressBarPadding
import com.zaldanor.android.picturexx.view.compose.theme.CFF9F8C8D
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText

@Composable
internal fun SurveyFaceChangePage(
    config: SurveyFaceChangeContentConfig,
    onSelected: (List<SurveySelectedOption>?) -> Unit
) {
    // The image folder lets the Lottie file find its bitmap assets. The composition is null until
    // the asset loads.
    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.Asset(config.lottiePath),
        imageAssetsFolder = config.lottieImagePath
    )
    val progress by animateLottieCompositionAsState(composition = composition, isPlaying = true)
    val showContinueButton = remember {
        mutableStateOf(false)
    }

    // Reveal the continue button once the animation has played to the end
    LaunchedEffect(progress) {
        // The animation plays once, so progress reaches 1f only at its end; the flag is never
        // reset to false afterwards.
        if (progress >= 1f) {
            showContinueButton.value = true
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .surveyProgressBarPadding()
    ) {
        SurveyContentTitle(
            title = config.title,
            Modifier.surveyContentTitlePadding(),
            null
        )
        // Weight 1 gives the animation all the height left over after the title, the hint and the
        // button.
        Column(modifier = Modifier
            .weight(1f)
            .fillMaxWidth(),
            verticalArrangement = Arrangement.Center) {
            LottieAnimation(
                composition = composition,
                progress = { progress },
                modifier = Modifier
                    .adjustableFillMaxWidth()
                    .fillMaxHeight()
            )
        }
        PoppinsText(
            text = config.bottomDesc,
            modifier = Modifier
                .adjustableFillMaxWidth()
                .padding(horizontal = 40.w)
                .padding(bottom = 36.w),
            color = Color.CFF9F8C8D,
            fontSize = 14.fs,
            fontWeight = FontWeight.W500,
            lineHeight = 22.fs,
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.Center,
            maxLines = 4
        )
        // Alpha 0 keeps the button's space in the layout so nothing jumps when it appears, and
        // enableClick stops taps on it while it is invisible.
        SurveyNextButton(
            modifier = Modifier.alpha(if (showContinueButton.value) 1f else 0f),
            enabled = showContinueButton.value
        ) {
            // The page has no options to pick, so it reports null as its selection.
            onSelected(null)
        }
    }
}

@Preview
@Composable
private fun SurveyFaceChangePagePreview() {
    val context = LocalContext.current
    // getSelectionConfig reads strings through AppContext, so the preview needs a context pushed
    // first.
    AppContext.pushContext(context)
    with(SurveyFaceChangePageConfig()) {
        pageView.invoke(
            emptyList(),
            getSelectionConfig(SurveyResult()),
            {}
        )
    }
}
