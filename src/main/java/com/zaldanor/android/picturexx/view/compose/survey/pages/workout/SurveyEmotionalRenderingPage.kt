/*
 * Shows a full-screen survey page with a slowly zooming image chosen by orientation, plus a title
 * and a yes/no answer that slide up from the bottom. On first composition a one-time effect raises
 * the zoom target, which animateFloatAsState eases toward. Half a second later the same effect
 * flips the flag that AnimatedContent uses to bring in the question panel. Each button passes
 * onSelected a one-element list holding a SurveySelectedOption with the YES or NO key and its
 * localized label. The preview pushes the local context into AppContext before building its
 * config, whose content builder reads strings through AppContext.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.EaseInOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.compose.ui.GlImage
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.adjustableFillMaxWidth
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.view.compose.nav.LocalOrientationLand
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyOptionYesOrNoKeys
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption
import com.zaldanor.android.picturexx.view.compose.survey.widget.SurveyUnequalYesOrNoButton
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import kotlinx.coroutines.delay

/**
 * config supplies the title and a landscape/portrait image pair. onSelected is called once per
 * button tap with that tap's option list.
 */
@Composable
fun SurveyEmotionalRenderingPage(
    config: SurveyEmotionalRenderingPageContentConfig,
    onSelected: (List<SurveySelectedOption>) -> Unit,
) {
    // Zoom target. It starts at 1 (no zoom) and is changed only once, by the effect below.
    var scale by remember {
        mutableFloatStateOf(1f)
    }
    // Follows scale over 10000 ms with EaseInOut, so the image grows from 1x to 1.5x across ten
    // seconds rather than jumping.
    val animateScale by animateFloatAsState(
        targetValue = scale,
        animationSpec = tween(
            durationMillis = 10000,
            easing = EaseInOut
        )
    )
    // Gates the question panel. It stays false until the effect below sets it.
    var showBottomContent by remember {
        mutableStateOf(false)
    }
    // Start the slow zoom on the image, then reveal the question shortly after.
    LaunchedEffect(Unit) {
        scale = 1.5f
        // Keyed on Unit, so this runs once per entry into composition: the zoom starts at 0 ms and
        // the panel appears at 500 ms.
        delay(500L)
        showBottomContent = true
    }
    // Read through .value below, so an orientation change recomposes and swaps the image.
    val isLand = LocalOrientationLand.current
    Box(modifier = Modifier.fillMaxSize()) {
        // First image is for landscape, second for portrait.
        GlImage(
            data = if (isLand.value) config.images.first else config.images.second,
            modifier = Modifier
                .fillMaxSize()
                .scale(animateScale),
            contentScale = ContentScale.Crop,
        )
        // On the false-to-true change, the new content enters from below by its own full height
        // (it), while the old content leaves upward by the same amount (-it).
        AnimatedContent(
            targetState = showBottomContent,
            transitionSpec = {
                slideInVertically { it } togetherWith slideOutVertically { -it }
            },
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.BottomCenter)
        ) {
            // The false state still lays out this same column, only at alpha 0, so it takes the
            // panel's height but shows nothing.
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .fillMaxWidth()
                    .alpha(if (it) 1f else 0f)
            ) {
                PoppinsText(
                    config.title,
                    color = Color.White,
                    modifier = Modifier
                        .padding(horizontal = 20.w)
                        .padding(bottom = 20.w)
                        .adjustableFillMaxWidth(),
                    fontSize = 48.fs,
                    fontWeight = FontWeight.W700,
                    letterSpacing = 0.35.fs,
                    lineHeight = 54.fs
                )
                // remember(onSelected) keeps both click lambdas the same across recompositions
                // until a different onSelected is passed in.
                SurveyUnequalYesOrNoButton(
                    modifier = Modifier.fillMaxWidth(), onYesClicked = remember(onSelected) {
                        {
                            onSelected(
                                listOf(
                                    SurveySelectedOption(
                                        SurveyOptionYesOrNoKeys.YES,
                                        AppContext.getString(R.string.fits_h5_yes_or_no_option_yes)
                                    )
                                )
                            )
                        }
                    }, onNoClicked = remember(onSelected) {
                        {
                            onSelected(
                                listOf(
                                    SurveySelectedOption(
                                        SurveyOptionYesOrNoKeys.NO,
                                        AppContext.getString(R.string.fits_h5_yes_or_no_option_no)
                                    )
                                )
                            )
                        }
                    })
            }

        }
    }
}

@Preview
@Composable
private fun SurveyEmotionalRenderingPagePreview() {
    // Must precede the config below, because its content builder calls AppContext.getString.
    AppContext.pushContext(LocalContext.current)
    val config = SurveyEmotionalRenderingPageConfig(
        "wanna_lose_weight"
    ) {
        val config = SurveyEmotionalRenderingPageContentConfig(
            title = AppContext.getString(R.string.fits_h5_wanna_lose_weight_question),
            images = R.drawable.icon_survey_emotional_bed_h_1 to R.drawable.icon_survey_emotional_bed_v_1,
        )
        config
    }
    // Renders the page with an empty list, the selection config derived from an empty
    // SurveyResult, and a remembered no-op callback.
    config.pageView(
        emptyList(),
        config.getSelectionConfig(SurveyResult()),
        remember {
            {}
        }
    )
}
