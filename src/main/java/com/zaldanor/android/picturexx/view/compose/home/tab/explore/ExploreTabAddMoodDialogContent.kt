/*
 * Builds the content of an animated mood dialog inside a constraint layout scope, then captures
 * its constraints after each composition. Each call resets the scope, creates three references in
 * a fixed order and places a card, an expanding circle and a mood image against the card. Opacity,
 * offset and scale come from the supplied animatables, and the circle follows progress. A
 * transparent placeholder in the card reports its layout through moodCenterPosition. After
 * composition the scope's container is cloned into a RawConstraintSet, which either seeds start
 * and end or is sent on the channel.
 */
package com.zaldanor.android.picturexx.view.compose.home.tab.explore

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.rs
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.picturexx.ext.moodDialogDesc
import com.zaldanor.android.picturexx.ext.moodResId
import com.zaldanor.android.picturexx.view.compose.theme.CFF524344
import com.zaldanor.android.picturexx.view.compose.theme.CFFF2E5E5
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.fenroro.generatedAPI.kotlinAPI.enums.Mood
import kotlinx.coroutines.channels.Channel

internal class ExploreTabAddMoodDialogContent constructor(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet?>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val animationAlpha: Animatable<Float, AnimationVector1D>,
    private val mood: Mood,
    private val animationOffset: Animatable<IntOffset, AnimationVector2D>,
    private val animationScale: Animatable<Float, AnimationVector1D>,
    private val margin: Dp,
    private val moodCenterPosition: MutableState<Offset>,
    private val progress: State<Float>,

    ) {
    /**
     * Must run inside composition; the animation values and progress read below make this content
     * recompose when they change.
     */
    @Composable
    operator fun invoke() {
        // Writes the tracker on every pass, tying whatever observes it to this content's
        // compositions.
        contentTracker.value = Unit
        // Only an Unknown source is changed; any other value already set is left alone.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears references and constraints from the previous pass, so createRefs below yields
        // fresh references and old constraints do not carry over.
        scope.reset()
        with(scope) {
            // The destructuring order fixes which reference is the card, the circle and the mood
            // image; reordering would swap their constraints.
            val (layoutRef,circleRef,avatarRef) = scope.createRefs();

            Box(
                Modifier
                    .width(280.w)
                    .alpha(animationAlpha.value)
                    .clip(RoundedCornerShape(12.w))
                    .background(Color.CFFF2E5E5)
                    .padding(start = 24.w, top = 48.w, end = 24.w, bottom = 24.w)
                    .constrainAs(
                        layoutRef,
                        ExploreTabAddMoodDialogConstraints
                    )
            ) {
                Column(
                    Modifier,
                    Arrangement.Top,
                    Alignment.CenterHorizontally,
                ) {
                    // Invisible 72 square that keeps a slot above the text, and hands its layout
                    // coordinates to ExploreTabAddMoodDialogCenter together with
                    // moodCenterPosition after each layout.
                    Image(
                        painter = ColorPainter(Color.Transparent),
                        contentDescription = null,
                        modifier = Modifier
                            .size(72.w)
                            .onGloballyPositioned(ExploreTabAddMoodDialogCenter(moodCenterPosition))
                    )

                    // Long descriptions are cut to three lines with an ellipsis, centered under
                    // the placeholder.
                    PoppinsText(
                        text = mood.moodDialogDesc().rs,
                        modifier = Modifier
                            .padding(top = 48.w)
                            .fillMaxWidth(),
                        color = Color.CFF524344,
                        fontSize = 16.fs,
                        fontWeight = FontWeight.W600,
                        letterSpacing = 0.2.fs,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                        )
                }

            }

            // Shares the card's alpha and is constrained against the card; reading progress.value
            // here recomposes the content as progress changes.
            CircularExpandingView(
                modifier = Modifier
                    .size(168.w)
                    .alpha(animationAlpha.value)
                    .constrainAs(
                        circleRef,
                        ExploreTabAddMoodDialogCircle(
                            layoutRef
                        )
                    ),
                progress.value
            )

            // The offset lambda reads animationOffset during placement, so offset frames move the
            // image without recomposing, while scale is read in composition.
            Image(
                painter = mood.moodResId().pr,
                contentDescription = "",
                modifier = Modifier
                    .size(72.w)
                    .offset { animationOffset.value }
                    .scale(animationScale.value)
                    .constrainAs(avatarRef, ExploreTabAddMoodDialogMargin(
                        layoutRef, margin
                    ))
                )
        }

        // The first composition seeds both constraint sets; later ones are handed over for animation.
        SideEffect {
            val prevSet = start.value
            // Cloned so later resets of the scope cannot alter the captured set.
            val currSet = RawConstraintSet(scope.containerObject.clone())
            // Example: on the first pass both are null, so start and end become the same set A; on
            // a later pass with both set, the new set B goes to the channel and start and end are
            // left unchanged here.
            if (prevSet == null || end.value == null) {
                start.value = currSet
                end.value = start.value;
            } else {
                // trySend does not suspend, which lets it run inside the non-suspending
                // SideEffect.
                channel.trySend(currSet)
            }
        }
    }
}
