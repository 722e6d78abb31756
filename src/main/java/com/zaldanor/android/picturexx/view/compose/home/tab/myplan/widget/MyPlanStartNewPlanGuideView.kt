/*
 * Draws a full-width panel: a background image, a centred title and body text near the top, and
 * two stacked buttons at the bottom. The Box overlays all three groups, and each group is
 * positioned with its own alignment. The composable keeps no state. The only value it reads from
 * composition is LocalIsPad, which picks between two background drawables. Button taps go straight
 * to the caller's two lambdas, so the caller decides what starting or restarting a plan does.
 */
package com.zaldanor.android.picturexx.view.compose.home.tab.myplan.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview

import com.zaldanor.android.compose.extensions.getFs
import com.zaldanor.android.compose.extensions.getPr
import com.zaldanor.android.compose.extensions.getSr
import com.zaldanor.android.compose.extensions.getW
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.view.compose.nav.LocalIsPad
import com.zaldanor.android.picturexx.view.compose.theme.CFF333333
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.theme.CFFFF4545
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFF8F7
import com.zaldanor.android.picturexx.view.compose.theme.CFFFF9900
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFFFFF
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.view.compose.widget.SmoothRoundedCornerShape

/**
 * The caller's modifier is applied first, and the fill, wrap and inset modifiers are chained after
 * it. The callbacks are passed as onClick as they are, with no wrapping or debouncing.
 */
@Composable
fun MyPlanStartNewPlanGuideView(
    modifier: Modifier,
    onStartNewPlanClicked: () -> Unit,
    onRestartPlanClicked: () -> Unit
) {
    // The .value is read during composition, so the drawable choice is made again each time this
    // function recomposes.
    val isPad = LocalIsPad.current
    // wrapContentHeight lets the children set the Box height. navigationBarsPadding then adds the
    // system navigation bar inset, which keeps the bottom-aligned buttons clear of it.
    Box(
        modifier = modifier.fillMaxWidth().wrapContentHeight().navigationBarsPadding(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The empty contentDescription marks the image as decorative. FillWidth scales the
        // drawable to the full width and keeps its aspect ratio, so the image height follows the
        // chosen drawable.
        Image(
            painter = getPr(
                if (isPad.value) R.drawable.icon_my_plan_start_new_plan_big_bg
                else R.drawable.icon_my_plan_start_new_plan_bg
            ),
            contentDescription = "",
            modifier = Modifier
                .padding(top = getW(30))
                .fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
        // The column has no padding, so the title starts at the Box's top edge. The image starts
        // lower, because of its top padding of getW(30).
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            PoppinsText(
                text = getSr(R.string.lft_ios_day28_congratulations),
                // Gradient text: the brush is drawn over the glyphs with SrcAtop; the 0.99 alpha
                // forces an offscreen layer so the blend only affects the text.
                modifier = Modifier
                    .graphicsLayer(alpha = 0.99f)
                    .drawWithCache {
                        // drawWithCache builds the brush once and reuses it until the draw size
                        // changes. A horizontalGradient with its default start and end spans the
                        // whole drawn width, so the two colours always reach the text's left and
                        // right edges.
                        val brush = Brush.horizontalGradient(
                            listOf(
                                Color.CFFFF4545,
                                Color.CFFFF9900
                            )
                        )
                        // The order matters. The text has to be drawn before the rectangle,
                        // because SrcAtop keeps the brush only where pixels already exist. Drawing
                        // the rectangle first would leave a plain gradient block.
                        onDrawWithContent {
                            drawContent()
                            drawRect(brush = brush, blendMode = BlendMode.SrcAtop)
                        }
                    },
                fontSize = getFs(28),
                fontWeight = FontWeight(1000),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            // The body text is limited to two lines and cut with an ellipsis, so a long
            // translation cannot push this column further down over the image.
            PoppinsText(
                text = getSr(R.string.lft_ios_day28_congrats_content),
                fontSize = getFs(14),
                fontWeight = FontWeight.W500,
                color = Color.CFF333333,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
        // The column is aligned BottomCenter with getW(8) of bottom padding. Both buttons share
        // the same width, getW(280), so Alignment.Start gives them no visible offset from each
        // other.
        Column(
            modifier = Modifier
                .padding(bottom = getW(8))
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This is the primary action: a filled button with white label text, fixed at
            // getW(280) by getW(44).
            TextButton(
                modifier = Modifier
                    .width(getW(280))
                    .height(getW(44)),
                shape = SmoothRoundedCornerShape(getW(12)),
                colors = ButtonDefaults.textButtonColors(
                    containerColor = Color.CFFF91D5F
                ),
                onClick = onStartNewPlanClicked
            ) {
                PoppinsText(
                    text = getSr(R.string.lft_start_new_plan_title),
                    fontSize = getFs(16),
                    fontWeight = FontWeight.W500,
                    color = Color.CFFFFFFFF,
                    textAlign = TextAlign.Center
                )
            }
            // The top padding comes before width and height, so the getW(8) gap sits outside the
            // button and the tappable area stays getW(44) tall.
            TextButton(
                modifier = Modifier
                    .padding(top = getW(8))
                    .width(getW(280))
                    .height(getW(44)),
                shape = SmoothRoundedCornerShape(getW(12)),
                colors = ButtonDefaults.textButtonColors(
                    containerColor = Color.CFFFFF8F7
                ),
                onClick = onRestartPlanClicked
            ) {
                PoppinsText(
                    text = getSr(R.string.lft_ios_day28_restart_plan),
                    fontSize = getFs(16),
                    fontWeight = FontWeight.W500,
                    color = Color.CFFFF4545,
                    textAlign = TextAlign.Center
                )
            }
        }

    }
}

/**
 * The preview puts the view on a white background and passes empty lambdas, so tapping either
 * button does nothing.
 */
@Preview
@Composable
private fun MyPlanRestartPlanViewPreview() {
    Box(
        modifier = Modifier.background(Color.White),
        contentAlignment = Alignment.TopStart,
    ) {
        MyPlanStartNewPlanGuideView(
            modifier = Modifier,
            onStartNewPlanClicked = {},
            onRestartPlanClicked = {}
        )
    }
}
