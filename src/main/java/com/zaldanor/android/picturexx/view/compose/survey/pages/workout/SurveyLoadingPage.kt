/*
 * Shows a timed survey loading screen and then hands control back through onNextClicked with null.
 * The screen has a progress ring with a percentage that climbs from 0 to 100, a caption, a
 * user-count badge and a one-shot Lottie animation. SurveyLoadingPage holds the only state, a
 * progress target that is set to 1 once on entry. animateFloatAsState turns that target into a
 * single animated value, and both the ring and the percentage text read it, so they stay in step.
 * UserCount and BottomLottie are stateless pieces stacked in the column, and BottomLottie gets its
 * asset paths from the config passed down.
 */
package com.zaldanor.android.picturexx.view.compose.survey.pages.workout

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zaldanor.android.compose.extensions.getFs
import com.zaldanor.android.compose.extensions.getPr
import com.zaldanor.android.compose.extensions.getSr
import com.zaldanor.android.compose.extensions.getW
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.ext.mirrorForRtl
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveyResult
import com.zaldanor.android.picturexx.view.compose.survey.data.SurveySelectedOption
import com.zaldanor.android.picturexx.view.compose.theme.CFF190E0F
import com.zaldanor.android.picturexx.view.compose.theme.CFF6B5A5C
import com.zaldanor.android.picturexx.view.compose.theme.CFF9F8C8D
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFECED
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.business.R
import kotlinx.coroutines.delay
import kotlin.math.roundToInt
import com.zaldanor.android.picturexx.view.compose.survey.util.surveyTotalUserCount

@Composable
fun SurveyLoadingPage(
    onNextClicked: (List<SurveySelectedOption>?) -> Unit,
    surveyPageContentConfig: SurveyLoadingPageContentConfig
) {
    // The target starts at 0, so the first frame shows 0% and changing the target to 1 gives the
    // animation a full range to cover.
    var progress by remember {
        mutableFloatStateOf(0f)
    }
    // The ring reads this value inside its progress lambda, while the percentage text reads it
    // during composition, so the page recomposes on each animation frame.
    val animatedProgress = animateFloatAsState(
        targetValue = progress,
        animationSpec = tween(
            durationMillis = 7000, easing = FastOutSlowInEasing,
        )
    )

    // Progress animates over 7s; the page moves on by itself after 8s
    LaunchedEffect(Unit) {
        // Changing the target after the first composition starts the 7000 ms tween from 0 to 1.
        // With FastOutSlowInEasing most of the rise comes early, so the number jumps quickly and
        // then creeps toward 100.
        progress = 1f
        // The wait is 1000 ms longer than the tween, so 100% stays visible for about a second
        // before leaving. LaunchedEffect(Unit) runs once per entry into composition. If the page
        // leaves composition first, the coroutine is cancelled and onNextClicked is never called.
        delay(8000)
        onNextClicked(null)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding(),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // This spacer and the one at the end have equal weight, so they split the leftover height
        // and centre the content vertically. If the content fills the screen, both shrink to zero.
        Spacer(modifier = Modifier.weight(1f))

        Box(
            modifier = Modifier.size(getW(150)),
            contentAlignment = Alignment.TopStart
        ) {
            // The box is 150 units square and the ring fills it, so the stroke width and the
            // percentage label are sized against that same box.
            CircularProgressIndicator(
                progress = {
                    animatedProgress.value
                },
                modifier = Modifier.fillMaxSize(),
                color = Color.CFFF91D5F,
                strokeWidth = getW(15),
                trackColor = Color.CFFFFECED,
                strokeCap = StrokeCap.Round,
                gapSize = getW(-10)
            )

            PoppinsText(
                text = buildAnnotatedString {
                    // The value is scaled to a whole percent, for example 0.427 becomes 42.7,
                    // rounds to 43 and shows "43%". The span covers only the digits (0 until
                    // text.length), so they are 48 and bold while the "%" keeps the outer 16, W600
                    // grey style.
                    val text = (animatedProgress.value * 100).roundToInt().toString()
                    append("$text%")
                    addStyle(
                        style = SpanStyle(
                            color = Color.CFF190E0F,
                            fontSize = getFs(48),
                            fontWeight = FontWeight.W700
                        ), 0, text.length
                    )
                },
                lineHeight = getFs(24),
                modifier = Modifier.align(Alignment.Center),
                textAlign = TextAlign.Center,
                color = Color.CFF9F8C8D,
                fontSize = getFs(16),
                fontWeight = FontWeight.W600,
            )
        }

        // A fixed caption sits 12 units below the ring and does not depend on progress.
        PoppinsText(
            text = getSr(R.string.fits_h5_loading_create_plan),
            modifier = Modifier.padding(top = getW(12)),
            lineHeight = getFs(24),
            textAlign = TextAlign.Center,
            color = Color.CFF9F8C8D,
            fontSize = getFs(16),
            fontWeight = FontWeight.W500,
        )

        UserCount(
            modifier = Modifier
                .padding(
                    top = getW(30)
                )
        )

        BottomLottie(
            modifier = Modifier
                .padding(
                    top = getW(30)
                ), surveyPageContentConfig
        )

        Spacer(modifier = Modifier.weight(1f))
    }

}

@Composable
private fun UserCount(
    modifier: Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(getW(8)),
        verticalAlignment = Alignment.Top
    ) {
        // The left and right images have the same 26 by 78 size and pass through mirrorForRtl, so
        // they frame the count text between them.
        Image(
            painter = getPr(id = R.drawable.icon_survey_loading_left),
            contentDescription = "",
            modifier = Modifier
                .mirrorForRtl()
                .width(getW(26))
                .height(getW(78))
        )

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The count is read once per composition and shown with a trailing "+". ContentOrLtr
            // falls back to left-to-right when the text has no strong direction, as with digits
            // and "+", so the plus stays after the number.
            val totalCount = surveyTotalUserCount
            PoppinsText(
                text = "${totalCount}+",
                color = Color.CFFF91D5F,
                fontSize = getFs(36),
                fontWeight = FontWeight.W700,
                lineHeight = getFs(48),
                textAlign = TextAlign.Center,
                letterSpacing = getFs(0.37),
                style = TextStyle(textDirection = TextDirection.ContentOrLtr)
            )

            // The 0.8 alpha is applied on top of the given text colour, which softens this label
            // against the count above it.
            PoppinsText(
                text = getSr(R.string.fits_h5_users_have_chosen_us),
                color = Color.CFF6B5A5C,
                modifier = Modifier.alpha(0.8f),
                fontSize = getFs(16),
                fontWeight = FontWeight.W600,
                lineHeight = getFs(24),
                textAlign = TextAlign.Center
            )
        }

        Image(
            painter = getPr(id = R.drawable.icon_survey_loading_right),
            contentDescription = "",
            modifier = Modifier
                .mirrorForRtl()
                .width(getW(26))
                .height(getW(78))
        )
    }
}

@Composable
private fun BottomLottie(
    modifier: Modifier = Modifier,
    config: SurveyLoadingPageContentConfig,
) {
    // The composition is null until the asset loads, and LottieAnimation draws nothing until then.
    // Both the asset path and the image folder come from the config, so each page configuration
    // can supply its own animation.
    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.Asset(config.lottiePath),
        imageAssetsFolder = config.imageAssetsFolder
    )
    // With iterations = 1 the animation plays once and stops instead of looping during the 8 s
    // wait.
    LottieAnimation(
        composition = composition,
        modifier = modifier
            .navigationBarsPadding()
            .width(getW(375))
            .height(getW(270)),
        iterations = 1,
    )
}

@Preview(showSystemUi = true)
@Composable
private fun SurveyLoadingPagePreview() {
    val context = LocalContext.current
    // The preview's context is registered with AppContext before any page content is built.
    AppContext.pushContext(context)
    SurveyLoadingPageConfig().apply {
        // The preview renders the config's pageView with an empty list, the selection config for
        // an empty SurveyResult and a no-op callback.
        pageView(
            listOf(),
            getSelectionConfig(SurveyResult())
        ) {}
    }
}
