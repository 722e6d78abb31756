/*
 * Builds the contents of the workout video player's ConstraintLayout: a Media3 PlayerView centred
 * vertically, a step view along the bottom, an info overlay matching the player's horizontal
 * bounds, an optional action overlay and a heart-rate view at the top. Each call resets the scope,
 * creates fresh references and lays out the children. After composition it takes a snapshot of the
 * resulting constraints. The first snapshot seeds both the start and end sets, and later ones go
 * into the channel. Tapping the video and using the action overlay both send the same
 * VideoPlayingHorizontalVideoClicked event to the view model.
 */
package com.zaldanor.android.picturexx.view.compose.workout.video

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.node.Ref
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView

import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.compose.modifier.noEffectClickable
import com.zaldanor.android.picturexx.bean.ActionColorConfig
import com.zaldanor.android.picturexx.view.compose.workout.model.WorkoutVideoPlayerUiState
import com.zaldanor.android.picturexx.view.compose.workout.video.subview.HeartRateView
import com.zaldanor.android.picturexx.view.compose.workout.video.subview.VideoPlayingHorizontalActionView
import com.zaldanor.android.picturexx.vm.WorkoutPlayUiEvent
import com.zaldanor.android.picturexx.vm.WorkoutVideoViewModel

import kotlinx.coroutines.channels.Channel

// Content of the ConstraintLayout used by the workout video player screen.
internal class WorkoutVideoPlayerViewConstraintLayoutContent internal constructor(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<ConstraintSet>,
    private val startSet: MutableState<ConstraintSet?>,
    private val endSet: MutableState<ConstraintSet?>,
    private val vm: WorkoutVideoViewModel,
    private val actionColorConfigDelegate: State<ActionColorConfig>,
    private val onLikeClick: () -> Unit,
    private val onDislikeClick: () -> Unit,
    private val uiStateDelegate: State<WorkoutVideoPlayerUiState>,
    private val showHorizontalActionViewDelegate: State<Boolean>,
    private val heartRateValueDelegate: State<Int>
) {

    @Composable
    operator fun invoke() {
        // Writing the tracker makes its readers recompose in the same pass as the content
        contentTracker.value = Unit
        // Only an Unknown source is replaced, so a source that is already recorded keeps its
        // value.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears what the previous pass left in the scope, so each recomposition builds its
        // constraints from scratch before the new references are made.
        scope.reset()
        with(scope) {
            // Five references are created; ref anchors the player, and ref2 and ref3 align to its
            // edges.
            val (ref, ref1, ref2, ref3, ref4) = createRefs()
            // A constant key gives the player's AndroidView a fixed group of its own in the
            // composition.
            key(Unit) {
                AndroidView(
                    modifier = Modifier
                        .fillMaxHeight()
                        .wrapContentWidth()
                        .noEffectClickable {
                            vm.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.VideoPlayingHorizontalVideoClicked)
                        }
                        .constrainAs(ref) {
                            // Linked to both vertical edges and centred horizontally; with
                            // RESIZE_MODE_FIXED_HEIGHT, the player's width follows the video's
                            // aspect ratio.
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            centerHorizontallyTo(parent)
                        },
                    factory = { context ->
                        val view = PlayerView(context)
                        view.player = vm.videoPlayer
                        view.useController = false
                        view.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
                        view.setEnableComposeSurfaceSyncWorkaround(true)
                        view.setKeepContentOnPlayerReset(true)
                        view.setShutterBackgroundColor(actionColorConfigDelegate.value.getReadyPageBgColor.toArgb())
                        view
                    },
                    update = { playerView ->
                        playerView.player = vm.videoPlayer
                    },
                    onRelease = { playerView ->
                        playerView.player = null
                    }
                )
            }
            // The step view sits above the navigation bar with a gap of 4.w, and 92.w is inset on
            // each side.
            WorkoutVideoStepView(
                Modifier
                    .navigationBarsPadding()
                    .padding(bottom = 4.w)
                    .fillMaxWidth()
                    .padding(start = 92.w, end = 92.w)
                    .constrainAs(ref1) {
                        // Only the bottom edge is constrained; the width comes from fillMaxWidth
                        // minus the side paddings.
                        bottom.linkTo(parent.bottom)
                    },
                vm
            )
            // This is an overlay drawn over the video rather than beside it.
            HorizontalVideoInfoView(
                Modifier
                    .fillMaxHeight()
                    .navigationBarsPadding()
                    .constrainAs(ref2) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(ref.start)
                        end.linkTo(ref.end)
                        // Using fillToConstraints on both axes makes the view span the parent's
                        // full height and exactly the player's width, between ref.start and
                        // ref.end.
                        height = Dimension.fillToConstraints
                        width = Dimension.fillToConstraints
                    },
                actionColorConfigDelegate.value,
                uiStateDelegate.value.fixedLeftTime,
                uiStateDelegate.value.videoName,
                onLikeClick,
                onDislikeClick
            )
            // The action view is composed only while the flag is true; otherwise ref3 is created
            // but left unused.
            if (showHorizontalActionViewDelegate.value) {
                VideoPlayingHorizontalActionView(
                    Modifier
                        .fillMaxHeight()
                        .constrainAs(ref3) {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            // Only the start edge is linked, so the overlay hugs the player's left
                            // side and keeps its own width.
                            start.linkTo(ref.start)
                        },
                    vm,
                    {
                        // This sends the same event as tapping the video itself.
                        vm.sendWorkoutPlayUiEvent(WorkoutPlayUiEvent.VideoPlayingHorizontalVideoClicked)
                    }
                )
            }
            // The heart rate is centred horizontally at the top, 20.w below the parent's top edge.
            HeartRateView(
                heartRateValueDelegate.value,
                Modifier
                    .padding(top = 20.w)
                    .constrainAs(ref4) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
            )
        }
        // SideEffect runs after the composition is applied, so the container holds the constraints
        // declared above.
        SideEffect {
            // The first pass sets both ends; later passes queue the new constraints for animation
            val newConstraintSet = RawConstraintSet(scope.containerObject.clone())
            if (startSet.value == null || endSet.value == null) {
                startSet.value = newConstraintSet
                // Both ends point to one set, so the first layout has nothing to animate between.
                endSet.value = startSet.value
            } else {
                // trySend does not suspend; if the channel cannot take the set, this snapshot is
                // dropped.
                channel.trySend(newConstraintSet)
            }
        }
    }
}
