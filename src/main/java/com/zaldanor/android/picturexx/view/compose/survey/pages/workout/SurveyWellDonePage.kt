/*
 * Shows a completion screen with a title, two lines of description and two Lottie animations over
 * a two-colour vertical gradient, then hands control back to the caller on its own.
 * SurveyWellDonePage plays the first animation at once and starts the second one second later.
 * When the second animation's progress reaches its end, the page calls onNextClicked(null), so no
 * tap is needed to move on. A composition-local orientation flag picks a side-by-side landscape
 * layout or a stacked portrait layout. In both layouts the second animation is drawn last inside a
 * Box, so it covers everything else.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.theme.CFFFF1187
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import kotlinx.coroutines.delay
import com.zaldanor.android.picturexx.view.compose.nav.LocalOrientationLand

/**
 * Asset paths and texts come from config. Nothing on this page is tappable, and onNextClicked is
 * called with null only, when the second animation completes.
 */
@Composable
fun SurveyWellDonePage(
    config: SurveyWellDonePageContentConfig,
    onNextClicked: (List<SurveySelectedOption>?) -> Unit,
) {
    // Each composition loads asynchronously from the app's assets, and its .value stays null until
    // loading finishes.
    val lottie1 = rememberLottieComposition(LottieCompositionSpec.Asset(config.lottiePath1))
    val lottie2 = rememberLottieComposition(LottieCompositionSpec.Asset(config.lottiePath2))
    // Held in remember so the flag survives recomposition; only the delayed effect below ever sets
    // it, and it is never set back to false.
    val lottie2Playing = remember { mutableStateOf(false) }

    // Progress runs from 0f to 1f while isPlaying is true. With the default single iteration it
    // stops at 1f and stays there, which the completion effect below relies on.
    val lottie2Progress = animateLottieCompositionAsState(
        lottie2.value,
        isPlaying = lottie2Playing.value
    )

    // Keyed on Unit, so the one-second wait runs once when the page enters composition and is
    // cancelled if the page leaves before it ends.
    LaunchedEffect(Unit) {
        delay(1000)
        lottie2Playing.value = true
    }

    // Relaunches on every new progress value and checks it. Once progress sits at 1f the key stops
    // changing, so the effect is not relaunched to call onNextClicked again. For a 3-second second
    // animation, the callback fires about 4 seconds after the page appears.
    LaunchedEffect(lottie2Progress.value) {
        if (lottie2Progress.value >= 1f) {
            onNextClicked(null)
        }
    }

    // Switching this flag swaps the whole layout. The animation state above is declared outside
    // the branch, so it is kept and the animations do not restart.
    val isLand = LocalOrientationLand.current.value
    if (isLand) {
        // The gradient is painted on this Box, which has no size modifier of its own, so its
        // extent comes from its children and the incoming constraints.
        Box(
            modifier = Modifier
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            Color.CFFF91D5F,
                            Color.CFFFF1187,
                        )
                    )
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            // Equal weights split the row in half: the left half holds the first animation and the
            // right half holds the texts.
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    contentAlignment = Alignment.Center,
                ) {
                    // Plays once on its own clock as soon as its composition loads and is not tied
                    // to lottie2Progress. aspectRatio(1f) keeps it square inside its half.
                    LottieAnimation(
                        composition = lottie1.value,
                        iterations = 1,
                        modifier = Modifier
                            .fillMaxSize()
                            .aspectRatio(1f)
                    )
                }
                Column(
                    Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The title, desc1 and desc2 shrink in size from 26 to 18 to 14, each centred
                    // with 20.w side padding. The portrait branch repeats the same three styles,
                    // so a style change must be made in both places.
                    PoppinsText(
                        text = config.title,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = 20.w,
                            ),
                        color = Color.White,
                        fontSize = 26.fs,
                        fontWeight = FontWeight.W700,
                        letterSpacing = 0.22.fs,
                        textAlign = TextAlign.Center,
                        lineHeight = 36.fs,
                    )

                    PoppinsText(
                        text = config.desc1,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = 20.w,
                            ),
                        color = Color.White,
                        fontSize = 18.fs,
                        fontWeight = FontWeight.W500,
                        textAlign = TextAlign.Center,
                        lineHeight = 26.fs,
                    )

                    PoppinsText(
                        text = config.desc2,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                horizontal = 20.w,
                            ),
                        color = Color.White,
                        fontSize = 14.fs,
                        fontWeight = FontWeight.W500,
                        textAlign = TextAlign.Center,
                        lineHeight = 22.fs,
                    )
                }
            }
            // Drawn after the Row, so it lies over the whole page. aspectRatio(1f / 1.6f) makes
            // the height 1.6 times the width, so 400 wide gives 640 tall. enableMergePaths turns
            // on Lottie's merge-path rendering, which is off by default.
            LottieAnimation(
                composition = lottie2.value,
                progress = { lottie2Progress.value },
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f / 1.6f),
                enableMergePaths = true,
            )
        }
    } else {
        // In portrait, everything stacks in one centred Column that fills the screen. Here the
        // gradient sits on the Column rather than on the outer Box.
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            Column(
                Modifier
                    .fillMaxSize()
                    .background(
                        brush = Brush.verticalGradient(
                            listOf(
                                Color.CFFF91D5F,
                                Color.CFFFF1187,
                            )
                        )
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Square at full width, so its height equals the screen width and pushes the texts
                // down by that amount.
                LottieAnimation(
                    composition = lottie1.value,
                    iterations = 1,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f)
                )
                PoppinsText(
                    text = config.title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = 20.w,
                        ),
                    color = Color.White,
                    fontSize = 26.fs,
                    fontWeight = FontWeight.W700,
                    letterSpacing = 0.22.fs,
                    textAlign = TextAlign.Center,
                    lineHeight = 36.fs,
                )

                PoppinsText(
                    text = config.desc1,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = 20.w,
                        ),
                    color = Color.White,
                    fontSize = 18.fs,
                    fontWeight = FontWeight.W500,
                    textAlign = TextAlign.Center,
                    lineHeight = 26.fs,
                )

                PoppinsText(
                    text = config.desc2,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = 20.w,
                        ),
                    color = Color.White,
                    fontSize = 14.fs,
                    fontWeight = FontWeight.W500,
                    textAlign = TextAlign.Center,
                    lineHeight = 22.fs,
                )
            }
            // Same overlay as in landscape, drawn after the Column so it sits above the animation
            // and texts.
            LottieAnimation(
                composition = lottie2.value,
                progress = { lottie2Progress.value },
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f / 1.6f),
                enableMergePaths = true,
            )
        }
    }
}

/**
 * Renders through the page config, passing an empty option list, a selection config built from an
 * empty SurveyResult and a callback that does nothing.
 */
@Preview
@Composable
private fun SurveyWellDonePagePreview() {
    // Registers the preview's Context with AppContext first, so it is in place before the config
    // object is built.
    AppContext.pushContext(LocalContext.current)
    val pageConfig = SurveyWellDonePageConfig()
    pageConfig.pageView(
        emptyList(),
        pageConfig.getSelectionConfig(SurveyResult()),
        { }
    )
}

/**
 * Uses the same setup as the preview above.
 */
@Preview
@Composable
private fun SurveyWellDonePagePreview1() {
    AppContext.pushContext(LocalContext.current)
    val pageConfig = SurveyWellDonePageConfig()
    pageConfig.pageView(
        emptyList(),
        pageConfig.getSelectionConfig(SurveyResult()),
        { }
    )
}
