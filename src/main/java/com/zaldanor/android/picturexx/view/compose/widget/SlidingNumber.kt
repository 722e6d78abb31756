/*
 * Shows an integer as a row of digits that each roll vertically to their new value, with a preview
 * that drives it. The widget copies count into its own state, splits that value's decimal text
 * into characters, and gives each character position an animated integer plus a slide transition.
 */
package com.zaldanor.android.picturexx.view.compose.widget

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit

import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.picturexx.business.R

import kotlin.random.Random

@Composable
fun SlidingNumber(
    modifier: Modifier,
    initialValue: Int,
    count: Int,
    fontSize: TextUnit,
    color: Color,
    fontWeight: FontWeight,
    spec: AnimationSpec<Int> = tween(durationMillis = 400, delayMillis = 100)
) {
    // The state starts from initialValue, and remember ignores later changes to it, so only count
    // updates the shown number afterwards.
    val displayValue = remember { mutableIntStateOf(initialValue) }
    // This runs on first composition and again whenever count changes, so the first frame shows
    // initialValue and then switches to count.
    LaunchedEffect(count) {
        displayValue.intValue = count
    }

    Row(
        modifier = modifier.animateContentSize(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // Slots are matched by position: going from 99 to 100 animates 9→1 and 9→0, while the new
        // third slot starts at its target with no motion.
        displayValue.intValue.toString().forEach { digit ->
            val targetIntStateAsState =
                animateIntAsState(targetValue = digit.digitToIntOrNull() ?: 0, animationSpec = spec, label = "")
            // The new digit enters from above by its full height while the old one leaves
            // downward.
            AnimatedContent(targetState = targetIntStateAsState.value, transitionSpec = {
                slideInVertically { -it } togetherWith slideOutVertically { it }
            }, label = "") {
                PoppinsText(
                    text = "$it",
                    color = color,
                    fontSize = fontSize,
                    fontWeight = fontWeight,
                    textAlign = TextAlign.Center
                )
            }
        }

    }
}

@Preview
@Composable
private fun SlidingNumberPreview() {
    val number = remember { mutableIntStateOf(0) }
    Column(
        modifier = Modifier
            .background(Color.White, )
            .size(200.w, 400.w),
        verticalArrangement = Arrangement.spacedBy(20.w, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        CommonMaskButton(
            {
                // This adds 10 to 233, since the upper bound is exclusive.
                number.intValue += Random.nextInt(10, 234)
            },
            R.drawable.icon_log_activities_add
        )

        SlidingNumber(
            modifier = Modifier,
            number.intValue,
            number.intValue,
            fontSize = 24.fs,
            color = Color.Black,
            fontWeight = FontWeight.Bold
        )

        CommonMaskButton(
            {
                // Capping the step at the current value keeps the number at zero or above: 50
                // minus a roll of 120 gives 0.
                number.intValue -= Random.nextInt(10, 234).coerceAtMost(number.intValue)
            },
            R.drawable.icon_log_activities_add
        )
    }
}
