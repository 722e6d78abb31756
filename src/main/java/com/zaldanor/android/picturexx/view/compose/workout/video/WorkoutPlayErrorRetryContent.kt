/*
 * Composable body of a constraint layout that stacks three full-width children: a blurred bitmap
 * pinned to the top, a tinted drawable pinned to the bottom, and a half-transparent colour layer
 * stretched over the whole area. Each run marks contentTracker and, if the source is still
 * unknown, tags it as content. It then clears the scope and creates fresh references before
 * declaring the children. After each successful composition, a side effect copies the scope's
 * constraint container and routes it the same way WorkoutVideoPlayerSideEffect does.
 */
package com.zaldanor.android.picturexx.view.compose.workout.video

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.picturexx.bean.ActionColorConfig
import com.zaldanor.android.picturexx.business.R
import kotlinx.coroutines.channels.Channel

internal class WorkoutPlayErrorRetryContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val bitmap: Bitmap,
    private val actionColorConfig: ActionColorConfig,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val scope = scope
        contentTracker.value = Unit
        // Only an Unknown source is overwritten, so a source already set elsewhere keeps its value
        // across recompositions.
        if (compositionSource.value == CompositionSource.Unknown) compositionSource.value =
            CompositionSource.Content
        with(scope) {
            // reset must run before createRefs so each composition starts its references anew
            // instead of adding to the previous pass.
            reset()
            val (ivBackground, ivMask, ivStartGuideline) = createRefs()

            // FillWidth with full width scales the bitmap to the layout width, so its height
            // follows the bitmap's aspect ratio from the top edge.
            Image(
                bitmap = bitmap.asImageBitmap(), contentDescription = "", modifier = Modifier
                    .fillMaxWidth()
                    .blur(25.w)
                    .constrainAs(
                        ivBackground,
                        WorkoutPlayErrorRetryTopConstraint,
                    ),
                contentScale = ContentScale.FillWidth
            )

            // Declared after the bitmap, so it draws over it; the tint recolours the drawable with
            // the action background colour, and it is anchored to the bottom.
            Image(
                painter = R.drawable.icon_plan_detail_bg_mask_1.pr,
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(
                        ivMask,
                        WorkoutPlayErrorRetryBottomConstraint,
                    ),
                contentScale = ContentScale.FillWidth,
                colorFilter = ColorFilter.tint(actionColorConfig.getBackgroundColor())
            )

            // Drawn last and stretched over the full height by the fill constraint, so this
            // 0.5-alpha layer covers both images.
            Image(
                painter = ColorPainter(actionColorConfig.getBackgroundColor().copy(alpha = 0.5f)),
                contentDescription = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(
                        ivStartGuideline,
                        WorkoutPlayErrorRetryFillConstraint,
                    )
            )

            // Keyed on scope and channel, so one lambda is reused across recompositions. The
            // container is cloned so the stored set stays fixed when the scope is reset and
            // refilled on the next pass.
            val sideEffect = remember(scope, channel) {
                {
                    // The first set becomes both start and end; later sets go through the channel.
                    val set = RawConstraintSet(scope.containerObject.clone())
                    if (start.value != null && end.value != null) channel.trySend(set) else {
                        start.value = set
                        end.value = start.value
                    }
                }
            }
            // SideEffect runs only after composition succeeds, so the copy includes all three
            // children's constraints; it runs again on every recomposition.
            SideEffect(sideEffect)
        }
    }
}
