/*
 * Modifier extensions for layout: mirroring content in right-to-left layouts, sizing a child from
 * a known dp size through a ContentScale, and adding width-based side padding on pads. The two
 * adjustable modifiers read orientation and pad flags from LocalOrientationLand and LocalIsPad,
 * and read window width from LocalWindowInfo. Phones always get plain fillMaxWidth.
 */
package com.zaldanor.android.picturexx.ext

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.zaldanor.android.picturexx.view.compose.nav.LocalIsPad
import com.zaldanor.android.picturexx.view.compose.nav.LocalOrientationLand
import kotlin.math.roundToInt

/**
 * Flips content horizontally by scaling X by -1 when the layout direction is RTL; scaleY stays 1,
 * so height is unchanged.
 */
fun Modifier.mirrorForRtl() = composed {
    val layoutDirection = LocalLayoutDirection.current
    val scaleX = if (layoutDirection == LayoutDirection.Rtl) -1f else 1f
    this.scale(scaleX = scaleX, scaleY = 1f)
}

/**
 * If size is null, has a non-positive side, or skipResize is true, this falls back to fillMaxSize.
 * For example, Fit with a 100x50 dp size at density 2 gives a 200x100 px source; with 400x400 px
 * max constraints the scale is 2, so the child is measured with max 400x200.
 */
@Composable
fun Modifier.resizeWithContentScale(
    contentScale: ContentScale,
    size: Size?,
    skipResize: Boolean,
    density: Density = LocalDensity.current,
) = then(
    if (size != null && size.width > 0f && size.height > 0f && skipResize.not())
        layout { measurable, constraints ->
            with(density) {
                // size holds dp values
                val sourceWidth = size.width.dp.toPx()
                val sourceHeight = size.height.dp.toPx()
                val sourceSize = Size(sourceWidth, sourceHeight)
                val destinationSize = Size(
                    constraints.maxWidth.toFloat(),
                    constraints.maxHeight.toFloat()
                )

                // The scale comes from the source size against the incoming max constraints, so
                // unbounded constraints flow straight into this calculation.
                val scaleFactor = contentScale.computeScaleFactor(
                    srcSize = sourceSize,
                    dstSize = destinationSize
                )

                // Only the max bounds are replaced with the scaled source size; the min
                // constraints pass through unchanged.
                val placeable = measurable.measure(
                    constraints.copy(
                        maxWidth = (sourceWidth * scaleFactor.scaleX).roundToInt(),
                        maxHeight = (sourceHeight * scaleFactor.scaleY).roundToInt()
                    )
                )
                // The node takes the child's measured size and places it at the top-left corner.
                layout(placeable.width, placeable.height) { placeable.place(0, 0) }
            }
        } else fillMaxSize()
)

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun Modifier.adjustableFillMaxWidth(
    landscapeFraction: Float = 0.3f,
    portraitFraction: Float = 0.15f
) = composed("", Unit) {
    val isLandscape = LocalOrientationLand.current.value
    val density = LocalDensity.current
    val windowInfo = LocalWindowInfo.current
    val windowSize = windowInfo.containerSize
    // Padding per side is window width in dp times the fraction. For example, a 600 dp window in
    // landscape gets 180 dp per side, leaving 240 dp. It is recomputed only when window size or
    // orientation changes.
    val landscapeWidth = remember(windowSize, isLandscape) {
        mutableStateOf(with(density) { windowSize.width.toDp() } * if (isLandscape) landscapeFraction else portraitFraction)
    }
    val isPad = LocalIsPad.current.value
    if (isPad) {
        fillMaxWidth().padding(horizontal = landscapeWidth.value)
    } else {
        fillMaxWidth()
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun Modifier.adjustableSplitFillMaxWidth(
    splitFraction: Float = 0.12f
) = composed("", Unit) {
    val isLandscape = LocalOrientationLand.current.value
    val isPad = LocalIsPad.current.value
    val density = LocalDensity.current
    val windowInfo = LocalWindowInfo.current
    val windowSize = windowInfo.containerSize
    // Landscape uses half of splitFraction per side; portrait uses 0, so with the default 0.12 a
    // 600 dp window gets 36 dp per side in landscape and none in portrait.
    val padWidth = remember(windowSize, isLandscape) {
        mutableStateOf(with(density) { windowSize.width.toDp() } * if (isLandscape) splitFraction * 0.5f else 0f)
    }
    if (isPad) {
        fillMaxWidth().padding(horizontal = padWidth.value)
    } else {
        fillMaxWidth()
    }
}
