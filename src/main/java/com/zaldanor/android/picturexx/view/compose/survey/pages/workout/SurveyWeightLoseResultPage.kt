/*
 * Plays a Lottie animation from the asset path in the config, swapping text layers for strings
 * from the config and mapping the animation's font names to bundled Poppins fonts, below a colored
 * title. A LaunchedEffect keyed on animation progress sets a remembered flag once progress reaches
 * 1. Only after that is the continue button shown, and tapping it reports null to the callback.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import android.graphics.Typeface
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.core.content.res.ResourcesCompat
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.adjustableFillMaxWidth
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyContentTitle
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyNextButton
import com.zaldanor.android.picturexx.view.compose.survey.widget.surveyContentTitlePadding
import com.zaldanor.android.picturexx.view.compose.survey.widget.surveyProgressBarPadding
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F

@Composable
fun SurveyWeightLoseResultPage(
    config: SurveyWeightLoseResultPageContentConfig,
    onSelectedCallback: (List<SurveySelectedOption>?) -> Unit
) {
    // The result's value stays null until the asset has been parsed, so progress can only advance
    // after loading finishes.
    val lottieComposition = rememberLottieComposition(spec = LottieCompositionSpec.Asset(config.lottiePath))
    // With the default single iteration, progress runs from 0 to 1 once and then stays at 1, which
    // is what the completion check below relies on.
    val progress by animateLottieCompositionAsState(composition = lottieComposition.value)

    // Each pair is (key path, replacement text): first names the text layer and second is the
    // string shown in it, e.g. ("weight", "5 kg") puts "5 kg" into the layer named "weight".
    val dynamicProperties = config.lottieTextDynamicProperty.map {
        rememberLottieDynamicProperty(LottieProperty.TEXT, it.second, it.first)
    }.let { rememberLottieDynamicProperties(*it.toTypedArray()) }
    val showContinueButton = remember {
        mutableStateOf(false)
    }
    // Map the fonts referenced by the Lottie file to the app's bundled fonts
    val fontMap = remember {
        // Fonts are resolved through AppContext rather than LocalContext. getFont can return null,
        // and a null font is simply left out of the map.
        val bold = ResourcesCompat.getFont(AppContext.peekContext(), R.font.poppins_bold)
        val semiBold = ResourcesCompat.getFont(AppContext.peekContext(), R.font.poppins_semibold)
        val map = linkedMapOf<String, Typeface>()
        bold?.let {
            // Keys must match the font names referenced inside the Lottie JSON, otherwise the
            // mapping has no effect for that text.
            map["SFProText-Bold"] = it
        }
        semiBold?.let {
            map["SFProText-Semibold"] = it
        }
        map
    }

    // This reruns on every progress change. The flag is never reset, so the button stays visible
    // once it has appeared.
    LaunchedEffect(key1 = progress) {
        if (progress >= 1f) {
            showContinueButton.value = true
        }
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .surveyProgressBarPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SurveyContentTitle(
            title = config.title,
            modifier = Modifier.surveyContentTitlePadding(),
            titleColor = Color.CFFF91D5F
        )
        // weight(1f) gives the animation all height left between the title and the button, so the
        // button sits at the bottom when it appears.
        Box(contentAlignment = Alignment.Center, modifier = Modifier
            .fillMaxWidth()
            .weight(1f)) {
            LottieAnimation(
                composition = lottieComposition.value,
                modifier = Modifier
                    .adjustableFillMaxWidth()
                    .wrapContentHeight(),
                enableMergePaths = true,
                dynamicProperties = dynamicProperties,
                fontMap = fontMap
            )
        }
        // Keyed on the callback, so the same lambda instance is reused across recompositions until
        // a different callback is passed.
        val onClickState = remember(onSelectedCallback) {
            {
                // This page has no options, so null is reported as the selection.
                onSelectedCallback.invoke(null)
            }
        }
        if (showContinueButton.value) {
            SurveyNextButton(
                modifier = Modifier,
                onClicked = onClickState
            )
        }
    }
}

@Preview
@Composable
private fun SurveyWeightLoseResultPagePreview() {
    // Gives AppContext a context in the preview so the font and string lookups can resolve.
    AppContext.pushContext(LocalContext.current)
    // Renders through the page config's own pageView with an empty list, a content config built
    // from an empty SurveyResult, and a no-op callback.
    val config = SurveyWeightLoseResultPageConfig()
    config.pageView(
        emptyList(),
        config.getSelectionConfig(SurveyResult())
    ) {

    }
}
