/*
 * Plays a one-shot Lottie animation over a pink vertical gradient, with the survey title on top
 * and a next button that appears only after the animation ends. Each entry in the config's
 * lottieTextDynamicProperty is a triple of layer key path, value and property kind, and the third
 * element decides what the entry does. A TEXT entry replaces that layer's text, a
 * TRANSFORM_POSITION entry mirrors its position across the composition width, and a
 * TRANSFORM_SCALE entry flips it horizontally. Animation progress feeds an effect that sets the
 * button flag.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import android.graphics.PointF
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.airbnb.lottie.value.ScaleXY
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.ext.adjustableFillMaxWidth
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyContentTitle
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyNextButton
import com.zaldanor.android.picturexx.view.compose.survey.widget.surveyContentTitlePadding
import com.zaldanor.android.picturexx.view.compose.survey.widget.surveyProgressBarPadding
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFD9DC
import com.zaldanor.android.picturexx.view.compose.nav.LocalOrientationLand

@Composable
fun SurveyTransformPage(
    surveyPageContentConfig: SurveyTransformPageContentConfig,
    onNextClicked: (selectedOptions: List<SurveySelectedOption>?) -> Unit
) {
    // The composition loads asynchronously and is null until parsed, so every later use of it
    // falls back to a default.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.Asset(surveyPageContentConfig.lottiePath),
        imageAssetsFolder = surveyPageContentConfig.lottieImagesPath
    )
    // Progress runs from 0 to 1 and, with the default single iteration, stops at 1, which is what
    // lets the button appear.
    val progress by animateLottieCompositionAsState(
        composition,
        isPlaying = true
    )
    // Remembered once, usually before the composition has loaded, so it normally starts at 1f,
    // which acts as a marker for an unknown width. It is a plain var rather than state, and the
    // position callback below updates it.
    var compositionWidth = remember {
        composition?.bounds?.width()?.toFloat() ?: 1f
    }
    // The second element is the replacement text and the first names the layer. Because remember
    // calls run inside map, the number and order of matching entries must stay the same across
    // recompositions.
    val textDynamicProperties = surveyPageContentConfig.lottieTextDynamicProperty
        .filter { it.third == LottieProperty.TEXT }
        .map {
            rememberLottieDynamicProperty(
                property = LottieProperty.TEXT,
                value = it.second,
                keyPath = arrayOf(it.first)
            )
        }.toTypedArray()

    // Mirrors the layer position horizontally across the composition width.
    val transformTextDynamicProperties = surveyPageContentConfig.lottieTextDynamicProperty
        .filter { it.third == LottieProperty.TRANSFORM_POSITION }
        .map {
            // Runs for each frame the layer is drawn and replaces its x with width minus x. For
            // example, with width 400 and x 100 the layer moves to x 300, and y is unchanged.
            rememberLottieDynamicProperty(
                property = LottieProperty.TRANSFORM_POSITION,
                keyPath = arrayOf(it.first)
            ) { position ->
                val startValue = position.startValue
                if (startValue != null) {
                    // The 1f marker means the width was read before loading, so it is read again
                    // here once the composition exists.
                    if (compositionWidth == 1f) {
                        compositionWidth = composition?.bounds?.width()?.toFloat() ?: 1f
                    }
                    PointF(
                        compositionWidth - startValue.x,
                        startValue.y
                    )
                } else {
                    // With no keyframe start value, the layer is placed at the origin.
                    PointF(0f, 0f)
                }
            }
        }.toTypedArray()

    // Flips the layer horizontally.
    val transformTextDynamicProperties2 = surveyPageContentConfig.lottieTextDynamicProperty
        .filter { it.third == LottieProperty.TRANSFORM_SCALE }
        .map {
            // Ignores the animated scale and always returns x -1, which mirrors the layer to match
            // the position flip above.
            rememberLottieDynamicProperty(
                property = LottieProperty.TRANSFORM_SCALE,
                keyPath = arrayOf(it.first)
            ) { scaleXy ->
                ScaleXY(-1.0f, 1.0f)
            }
        }.toTypedArray()

    // Any of the three arrays may be empty, and then only the others take effect.
    val dynamicProperties = rememberLottieDynamicProperties(
        *textDynamicProperties,
        *transformTextDynamicProperties,
        *transformTextDynamicProperties2
    )
    val showButton = remember {
        mutableStateOf(false)
    }
    // The effect restarts on each progress change. Once progress reaches 1 the flag is set and
    // nothing here clears it.
    LaunchedEffect(key1 = progress, block = {
        if (progress >= 1) {
            showButton.value = true
        }
    })

    val isOrientationLandscape = LocalOrientationLand.current
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    listOf(
                        Color.CFFF91D5F,
                        Color.CFFFFD9DC
                    )
                )
            )
            .statusBarsPadding()
            .surveyProgressBarPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        LottieAnimation(
            composition = composition,
            progress = {
                progress
            },
            modifier = Modifier
                .navigationBarsPadding()
                .padding(bottom = 56.w)
                .adjustableFillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.Center)
                .let {
                    // Landscape adds 20 more bottom padding on top of the 56 already applied.
                    if (!isOrientationLandscape.value) it else it.padding(bottom = 20.w)
                },
            enableMergePaths = true,
            dynamicProperties = dynamicProperties,
            contentScale = if (!isOrientationLandscape.value) ContentScale.FillWidth else ContentScale.FillHeight
        )
        // Highlighted parts of the title are drawn in white.
        SurveyContentTitle(
            title = surveyPageContentConfig.title,
            modifier = Modifier
                .surveyContentTitlePadding(),
            highlights = surveyPageContentConfig.titleHighs,
            highlightColor = Color.White,
        )

        if (showButton.value) {
            SurveyNextButton(modifier = Modifier.align(Alignment.BottomCenter)) {
                // The page offers no choices, so it reports null instead of a list.
                onNextClicked.invoke(null)
            }
        }
    }
}

/**
 * Previews the page in landscape to check the FillHeight and padding branch.
 */
@Preview(device = "spec:id=reference_phone,shape=Normal,width=411,height=891,unit=dp,dpi=420,orientation=landscape")
@Composable
private fun SurveyTransFormPagePreview() {
    // The preview's context is pushed into AppContext before the config is created.
    AppContext.pushContext(LocalContext.current)
    val config = SurveyTransformPageConfig()
    // Renders the config's pageView with no prior answers, a selection config from an empty
    // SurveyResult and a next handler that does nothing.
    config.pageView.invoke(emptyList(), config.getSelectionConfig(SurveyResult())) {}
}
