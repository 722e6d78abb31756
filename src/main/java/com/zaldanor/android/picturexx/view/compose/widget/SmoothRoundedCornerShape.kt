/*
 * Builds a Compose outline for a rectangle with smoothed corners. Each corner is drawn as a cubic
 * bezier off one edge, a circular arc, then a mirrored bezier onto the next edge. The dp radius is
 * converted to pixels and capped at half the shorter side. calculateSmoothRadius then supplies the
 * corner lengths, which the path reuses clockwise from the top edge.
 */
package com.zaldanor.android.picturexx.view.compose.widget

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import kotlin.math.max
import kotlin.math.min

class SmoothRoundedCornerShape(
    private val radius: Dp = 13.dp,
    private val smoothness: Float = 1f
) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val width = size.width
        val height = size.height
        val cornerRadius = radius.value * density.density

        val maxRadius = min(width, height) / 2
        val actualRadius = min(cornerRadius, maxRadius)

        // Values are destructured by position: p1 is cubicBezierX, p2 cubicBezierY, p3 leftRadius,
        // p4 rightRadius, p5 corner and arc the bezier angle, and insetRadius is dropped. Because
        // of how p5 was split, p5 - p1 - p2 - p3 equals insetRadius plus rightRadius.
        val (p1, p2, p3, p4, p5, arc) = calculateSmoothRadius(
            width = width,
            height = height,
            cornerRadius = actualRadius,
            smoothing = smoothness
        )

        val path = Path().apply {
            // Start on the top edge
            moveTo(max(width / 2, width - p5), 0f)

            // Top right corner
            cubicTo(width - (p5 - p1), 0f, width - (p5 - p1 - p2), 0f, width - (p5 - p1 - p2 - p3), p4)
            // The sweep 90 - 2 * arc equals the arc angle computed in calculateSmoothRadius. With
            // smoothing 1 and a radius of at most a quarter of the shorter side, the sweep is 0
            // and the corner is pure bezier.
            arcTo(
                Rect(width - 2 * actualRadius, 0f, width, 2 * actualRadius),
                270f + arc,
                90f - 2 * arc,
                false
            )

            // Bottom right corner
            cubicTo(width, p5 - p1 - p2, width, p5 - p1, width, min(height / 2, p5))
            // p5 never exceeds half the shorter side, so height - p5 is at least height / 2. This
            // straight edge therefore runs downward or has zero length.
            lineTo(width, max(height / 2, height - p5))
            cubicTo(
                width, height - (p5 - p1), width, height - (p5 - p1 - p2), width - p4, height - (p5 - p1 - p2 - p3)
            )
            arcTo(
                Rect(
                    width - 2 * actualRadius, height - 2 * actualRadius, width, height
                ),
                0f + arc,
                90f - 2 * arc,
                false
            )

            // Bottom left corner
            cubicTo(width - (p5 - p1 - p2), height, width - (p5 - p1), height, max(width / 2, width - p5), height)
            lineTo(min(width / 2, p5), height)
            cubicTo(p5 - p1, height, p5 - p1 - p2, height, p5 - p1 - p2 - p3, height - p4)
            arcTo(
                Rect(
                    0f, height - 2 * actualRadius, 2 * actualRadius, height,
                ),
                90f + arc,
                90f - 2 * arc,
                false
            )

            // Top left corner
            cubicTo(0f, height - (p5 - p1 - p2), 0f, height - (p5 - p1), 0f, max(height / 2, height - p5))
            lineTo(0f, min(height / 2, p5))
            cubicTo(0f, p5 - p1, 0f, p5 - p1 - p2, p4, p5 - p1 - p2 - p3)
            arcTo(
                Rect(0f, 0f, 2 * actualRadius, 2 * actualRadius),
                180f + arc,
                90f - 2 * arc,
                false
            )

            cubicTo(p5 - p1 - p2, 0f, p5 - p1, 0f, min(width / 2, p5), 0f)
            close()
        }

        return Outline.Generic(path)
    }
}
