package com.zaldanor.android.picturexx.view.compose.home.tab.explore

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideOut
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.fragment.app.FragmentActivity

import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.rs
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.manager.ScoreManager
import com.zaldanor.android.picturexx.util.LazyFitUtil
import com.zaldanor.android.picturexx.view.compose.theme.CFF524344
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText

@Composable
fun ExploreTotalBurnedView(
    baseX: Double,
    offset: Double,
    addFireVisible: Boolean
) {

    // Starts at zero, so an exit before the first layout slides nowhere. The exit reads the value
    // when it runs.
    val totalFireViewSize = remember { mutableStateOf(IntSize.Zero) }
    val lastAddFire = remember {
        mutableStateOf(addFireVisible)
    }
    val fireScaleAnim = remember {
        Animatable(1f)
    }

    // lastAddFire lags behind addFireVisible. It is set only after the pulse below finishes. A new
    // addFireVisible value cancels an unfinished pulse before lastAddFire changes.
    LaunchedEffect(key1 = addFireVisible) {
        if (addFireVisible != lastAddFire.value) {
            // The pulse runs only when the small fire goes from visible to hidden. A change to
            // visible just updates lastAddFire.
            if (lastAddFire.value) {
                fireScaleAnim.animateTo(
                    targetValue = 1f,
                    animationSpec = keyframes {
                        // The bounce goes 1 → 1.1 at 200 ms → 0.95 at 300 ms and ends back at
                        // scale 1.
                        durationMillis = 500
                        1f at 0
                        1.1f at 200
                        0.95f at 300
                        1f at 500
                    }
                )
            }
            lastAddFire.value = addFireVisible
        }
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .onGloballyPositioned { coordinates ->
                totalFireViewSize.value = coordinates.size
            }
    ) {
        // While lastAddFire is true, this shows baseX minus offset. For example, baseX 500 with
        // offset 50 shows 450 until the small fire has merged, then 500.
        FireView(
            Modifier
                .padding(top = 48.w)
                .padding(horizontal = 50.w)
                .widthIn(max = 300.w)
                .aspectRatio(0.87741935f)
                .align(Alignment.Center)
                .scale(fireScaleAnim.value),
            baseX - if (lastAddFire.value) offset else 0.0,
            true
        )

        PoppinsText(
            text = R.string.lft_totalcalories.rs,
            modifier = Modifier
                .padding(start = 20.w)
                .fillMaxWidth(),
            color = Color.CFF524344,
            fontSize = 22.fs,
            fontWeight = FontWeight.W600,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // On exit, the small fire slides by half the box size, down and to the right, or to the
        // left when LazyFitUtil.isArabic. For example, a 400×300 box gives (200, 150) or (-200,
        // 150).
        AnimatedVisibility(
            visible = addFireVisible,
            modifier = Modifier
                .padding(top = 30.w)
                .widthIn(max = 80.w)
                .aspectRatio(0.87741935f),
            enter = scaleIn(
                initialScale = 0f,
                animationSpec = tween(durationMillis = 1000),
            ),
            exit = slideOut(
                targetOffset = {
                    IntOffset(
                        totalFireViewSize.value.width / 2 * if (LazyFitUtil.isArabic) -1 else 1,
                        totalFireViewSize.value.height / 2
                    )
                },
                animationSpec = tween(
                    durationMillis = 300,
                )
            ) + scaleOut(
                animationSpec = tween(durationMillis = 300)
            ) + fadeOut(
                animationSpec = tween(
                    durationMillis = 300,
                )
            ),
        ) {
            FireView(
                Modifier
                    .widthIn(max = 80.w)
                    .aspectRatio(0.87741935f),
                offset,
                false
            )
        }

    }

}

private fun dismissMoodAndCheckScore(activity: FragmentActivity?, mood: MutableState<Mood?>) {
    // The mood is cleared even when activity is null. The score dialog is checked only with an
    // activity.
    mood.value = null
    activity?.let {
        ScoreManager.checkAndShowScoreDialog(it)
    }
}
