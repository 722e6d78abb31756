/*
 * Builds the content of a ConstraintLayout that plays a workout video under an optional overlay.
 * Each composition lays out a PlayerView centered at full height and a Box stretched over its
 * bounds, and maps the observed lifecycle event to pause or play. A side effect then snapshots the
 * scope's constraints: the first snapshot fills both start and end, and later ones go to the
 * channel.
 */
package com.zaldanor.android.picturexx.view.compose.workout.video.subview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.node.Ref
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import androidx.lifecycle.Lifecycle
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView

import com.zaldanor.android.picturexx.bean.ActionColorConfig

import kotlinx.coroutines.channels.Channel

class WorkoutVideoPlayerConstraints(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val videoPlayer: ExoPlayer,
    private val actionColorConfig: ActionColorConfig,
    private val lifecycleDelegate: MutableState<Lifecycle.Event>,
    private val subview: (@Composable () -> Unit)?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // Only an Unknown source is replaced, so a source already set elsewhere stays as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        with(receiver = scope) {
            // Clears what the previous composition declared in the scope, so the refs below start
            // afresh.
            reset()
            val (video, box) = createRefs()
            AndroidView(
                factory = { context ->
                    PlayerView(context).apply {
                        player = videoPlayer
                        useController = false //隐藏控制器
                        // Fixed height keeps the view's height and derives the width from the
                        // video's aspect ratio, which matches fillMaxHeight with wrapContentWidth
                        // below.
                        resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
                        setEnableComposeSurfaceSyncWorkaround(true)
                        setShutterBackgroundColor(actionColorConfig.getReadyPageBgColor.toArgb())
                    }
                },
                modifier = Modifier
                    .constrainAs(video) {
                        centerHorizontallyTo(parent)
                    }.fillMaxHeight().wrapContentWidth(),
                update = {
                    when (lifecycleDelegate.value) {
                        Lifecycle.Event.ON_PAUSE -> {
                            it.onPause()
                            it.player?.pause()
                        }

                        // Resume mirrors pause; any other event leaves playback unchanged, and a
                        // view without a player only gets the view callback.
                        Lifecycle.Event.ON_RESUME -> {
                            it.onResume()
                            it.player?.play()
                        }

                        else -> {}
                    }
                },
            )
            // Linked on all four sides with fillToConstraints, the box covers exactly the video's
            // area, e.g. a 16:9 video 900 px high gives a 1600 px wide box.
            Box(
                Modifier
                    .constrainAs(box) {
                        top.linkTo(video.top)
                        start.linkTo(video.start)
                        end.linkTo(video.end)
                        bottom.linkTo(video.bottom)
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                    },
                contentAlignment = Alignment.TopStart,
                propagateMinConstraints = false,
            ) {
                subview?.invoke()
            }
        }

        SideEffect {
            // Cloning keeps later changes to the scope's container from altering this snapshot.
            val state = RawConstraintSet(scope.containerObject.clone())
            // While either state is null, both get the same snapshot and nothing is sent.
            if (start.value == null || end.value == null) {
                start.value = state
                end.value = start.value
                return@SideEffect
            }
            // trySend never suspends; a snapshot the channel cannot accept right now is not
            // delivered.
            channel.trySend(state)
        }
    }
}
