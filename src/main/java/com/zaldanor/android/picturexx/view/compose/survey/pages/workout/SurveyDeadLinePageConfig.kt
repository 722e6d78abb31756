/*
 * Shows one survey page with a title, a Lottie animation from an app asset whose text layers are
 * replaced from the config, a bottom title with a description, and a next button that only becomes
 * usable after the animation finishes. The config supplies the asset path and a list of (key path,
 * value, property) triples. Those triples become dynamic properties that are passed to the
 * animation. A separate progress state for the same composition drives an effect that reveals the
 * button, and tapping the button reports an empty selection.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.picturexx.ext.adjustableFillMaxWidth
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyBottomContentTitle
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyContentTitle
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyNextButton
import com.zaldanor.android.picturexx.view.compose.survey.widget.surveyContentBottomTitlePadding
import com.zaldanor.android.picturexx.view.compose.survey.widget.surveyContentTitlePadding
import com.zaldanor.android.picturexx.view.compose.survey.widget.surveyProgressBarPadding
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F

@Composable
fun SurveyDeadLinePage(
    surveyPageContentConfig: SurveyDeadLinePageContentConfig,
    onNextClicked: (List<SurveySelectedOption>) -> Unit
) {
    val lottieCompositionSpec = LottieCompositionSpec.Asset(surveyPageContentConfig.lottiePath)
    val composition = rememberLottieComposition(lottieCompositionSpec)
    // The second argument starts playback at once. While the asset is still loading,
    // composition.value is null and progress stays at 0f, so the button cannot appear before the
    // animation exists.
    val progress by animateLottieCompositionAsState(composition = composition.value, true)
    val dynamicProperties = surveyPageContentConfig.lottieTextDynamicProperty.map {
        // 创建动态属性对象，用于替换 Lottie 文件中的文本内容
        rememberLottieDynamicProperty(   // 创建并记住一个 Lottie 动态属性
            it.third,                    // 要替换的动态属性。
            it.second,                   // 该属性的新值。
            it.first                     // KeyPath，指定要替换的元素在 Lottie 文件中的位置。
        )
    }.toTypedArray()
    // Spreading the array gives every remembered text replacement to one properties object. The
    // animation below reads that object.
    val properties = rememberLottieDynamicProperties(*dynamicProperties)

    // The flag is remembered without a key, so once set it stays true for as long as this page
    // stays composed.
    val showContinueButton = remember { mutableStateOf(false) }
    // The effect restarts on every progress change, for example 0.4f then 0.8f, and only the value
    // 1f, reached at the end of the single run, flips the flag.
    LaunchedEffect(progress) {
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
            surveyPageContentConfig.title,
            Modifier.surveyContentTitlePadding(),
            surveyPageContentConfig.titleHighlights,
            titleColor = Color.CFFF91D5F,
        )

        // The weight makes the animation take whatever height the title, bottom text and button
        // leave in the column.
        LottieAnimation(
            composition = composition.value,
            modifier = Modifier
                .adjustableFillMaxWidth()
                .weight(1f),
            iterations = 1,
            enableMergePaths = true,
            dynamicProperties = properties
        )

        SurveyBottomContentTitle(
            surveyPageContentConfig.bottomTitle,
            Modifier
                .surveyContentBottomTitlePadding()
                .padding(bottom = 36.w),
            desc = surveyPageContentConfig.bottomDesc,
        )

        // Alpha 0 keeps the button's space in the layout, so nothing shifts when it appears.
        // Setting enabled to the same flag blocks taps while the button is invisible.
        SurveyNextButton(
            modifier = Modifier.alpha(if (showContinueButton.value) 1f else 0f),
            enabled = showContinueButton.value
        ) {
            // This page offers no options to pick, so it always reports an empty selection.
            onNextClicked(emptyList())
        }
    }
}
