/*
 * Shows a timed overlay that confirms a mood was added, then flies the mood icon away and
 * dismisses itself. A coroutine started once counts down in one-second steps. At the halfway step
 * it fades the card and pulse and launches parallel move and shrink animations for the icon. An
 * invisible placeholder inside the card reports where the icon sits, so the move can aim at a
 * caller-given point. A separate infinite transition drives a pulsing circle behind the icon for
 * the whole time.
 */
package com.zaldanor.android.picturexx.view.compose.home.tab.explore

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.constraintlayout.compose.ConstraintLayout
import com.zaldanor.android.compose.extensions.getFs
import com.zaldanor.android.compose.extensions.getPr
import com.zaldanor.android.compose.extensions.getRs
import com.zaldanor.android.compose.extensions.getW
import com.zaldanor.android.compose.modifier.noEffectClickable
import com.zaldanor.android.picturexx.ext.moodDialogDesc
import com.zaldanor.android.picturexx.ext.moodResId
import com.zaldanor.android.picturexx.view.compose.theme.CFF524344
import com.zaldanor.android.picturexx.view.compose.theme.CFFF2E5E5
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.utils.ui.ViewUtils
import com.fenroro.generatedAPI.kotlinAPI.enums.Mood
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

@Composable
fun ExploreTabAddMoodDialog(mood: Mood, targetMoodCenterPosition: Offset, dismissRequest: () -> Unit) {

    // Ticks before dismissal. From 4, the animations start after two ticks (about 2 s) and
    // dismissRequest runs after four (about 4 s).
    val countDown = remember { mutableIntStateOf(4) }
    // Root-space center of the placeholder image, written by onGloballyPositioned. It stays
    // Offset.Zero until the first layout pass.
    val moodCenterPosition = remember { mutableStateOf(Offset.Zero) }
    // Same value as the placeholder's top padding inside the card, so the icon lines up with the
    // placeholder it replaces.
    val margin = getW(48)
    val animationOffset = remember { Animatable(Offset.Zero, Offset.VectorConverter) }
    val animationScale = remember { Animatable(1f) }
    val animationAlpha = remember { Animatable(1f) }
    val coroutineScope = rememberCoroutineScope()
    val animationDuration = 1000
    val raiseTime = 300
    // Keyed on Unit, so the countdown runs once per entry into composition and does not restart on
    // recomposition.
    LaunchedEffect(Unit) {
        while (true) {
            // Checked before decrementing, so dismissal happens one full delay after the count
            // reaches 0, not at the moment it does.
            if (countDown.intValue <= 0) {
                dismissRequest()
                return@LaunchedEffect
            }
            countDown.intValue--
            delay(1000)
            // Only true on the second pass (4→3, then 3→2), so the three animations launch exactly
            // once.
            if (countDown.intValue == 2) {
                // A zero target is treated as having no destination. The icon then drops by one
                // screen height, off the bottom.
                val offset = if (targetMoodCenterPosition.x == 0f && targetMoodCenterPosition.y == 0f) {
                    Offset(x = 0f, y = ViewUtils.getScreenHeight().toFloat())
                } else {
                    // The offset is the vector from the icon's current center to the target, both
                    // in root pixels. For example, target (500, 200) with the placeholder at (300,
                    // 900) gives (200, -700).
                    targetMoodCenterPosition.minus(moodCenterPosition.value)
                }
                // Each animation runs in its own launch so they play together and do not hold up
                // the countdown loop.
                coroutineScope.launch {
                    animationOffset.animateTo(
                        offset,
                        tween(durationMillis = animationDuration, delayMillis = raiseTime)
                    )
                }
                coroutineScope.launch {
                    animationScale.animateTo(
                        0.5f,
                        tween(durationMillis = animationDuration, delayMillis = raiseTime)
                    )
                }
                // The fade has no delay and lasts raiseTime. The card and circle are gone exactly
                // when the icon's move and shrink begin, which end 1300 ms after launch, before
                // the 4 s dismissal.
                coroutineScope.launch {
                    animationAlpha.animateTo(0f, tween(durationMillis = raiseTime))
                }
            }
        }
    }
    // Loops progress from 0.4 to 1 every 1000 ms and restarts at 0.4, so the pulse jumps back
    // instead of reversing.
    val infiniteTransition = rememberInfiniteTransition(label = "")
    val animateFloat = infiniteTransition.animateFloat(
        initialValue = 0.4f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = keyframes {
                durationMillis = 1000
                0.4f at 0 using LinearOutSlowInEasing
                1f at 1000 using LinearOutSlowInEasing
            },
            repeatMode = RepeatMode.Restart
        )
        ,
        label = ""
    )
    // The click handler is empty, so tapping the backdrop never closes the dialog; only the
    // countdown does.
    ConstraintLayout(modifier = Modifier
        .fillMaxSize()
        .background(Color.Transparent)
        .noEffectClickable {
            //do nothing
        }
    ) {

        val (dialogRef, circleRef, moodRef) = createRefs()
        Box(modifier = Modifier
            .width(getW(280))
            .alpha(animationAlpha.value)
            .clip(RoundedCornerShape(getW(12)))
            .background(Color.CFFF2E5E5)
            .padding(
                start = getW(24),
                top = getW(48),
                end = getW(24),
                bottom = getW(24)
            )
            .constrainAs(dialogRef) {
                centerTo(parent)
            }
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = ColorPainter(Color.Transparent),
                    contentDescription = null,
                    modifier = Modifier
                        .size(getW(72))
                        .onGloballyPositioned { coordinates ->
                            moodCenterPosition.value = coordinates.boundsInRoot().center
                        }
                )
                PoppinsText(
                    text = mood.moodDialogDesc().getRs(),
                    modifier = Modifier
                        .padding(top = getW(48))
                        .fillMaxWidth(),
                    color = Color.CFF524344,
                    fontSize = getFs(16),
                    fontWeight = FontWeight.W600,
                    letterSpacing = getFs(0.2),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3
                )
            }
        }
        // Declared before the icon, so it is drawn underneath it. With a 168-wide box whose top
        // meets the card's top, its center lies 84 below. That matches the icon center at margin
        // 48 plus half of 72.
        CircularExpandingView(
            modifier = Modifier
                .size(getW(168))
                .alpha(animationAlpha.value)
                .constrainAs(circleRef) {
                    top.linkTo(dialogRef.top)
                    start.linkTo(dialogRef.start)
                    end.linkTo(dialogRef.end)
                },
            progress = animateFloat.value)
        // Kept outside the fading card so it stays opaque while it moves and shrinks.
        Image(
             painter = mood.moodResId().getPr(),
            contentDescription = "",
            modifier = Modifier
                .size(getW(72))
                .offset {
                    IntOffset(
                        animationOffset.value.x.roundToInt(),
                        animationOffset.value.y.roundToInt()
                    )
                }
                .scale(animationScale.value)
                .constrainAs(moodRef) {
                    // Linked to both start and end, so it is centered horizontally over the card
                    // like the placeholder in the centered Column.
                    top.linkTo(dialogRef.top, margin)
                    start.linkTo(dialogRef.start)
                    end.linkTo(dialogRef.end)
                }
        )
    }
}

@Composable
internal fun CircularExpandingView(modifier: Modifier, progress : Float) {
   androidx.compose.foundation.Canvas(modifier = modifier) {
       // Radius grows with progress while alpha falls with it. In a 168-wide box, progress 0.4
       // gives radius 33.6 at alpha 0.09, and progress 1 gives radius 84 at alpha 0.
       val center = Offset(x = this.size.width / 2, y  = this.size.height / 2)
       val radius = (this.size.width / 2) * progress
       drawCircle(color = Color.CFFF91D5F, radius = radius, center = center, alpha = (1 - progress) * 0.15f)
   }
}

@Preview
@Composable
fun ExploreTabAddMoodDialogPreview() {
    // Passing Offset.Zero exercises the fallback that sends the icon down off the screen.
    ExploreTabAddMoodDialog(Mood.RELIEVED, Offset.Zero){
    }
}
