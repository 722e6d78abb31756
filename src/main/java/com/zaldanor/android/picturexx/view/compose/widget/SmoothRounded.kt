/*
 * Computes the lengths and angles for one smoothed corner, where a cubic bezier leaves the edge
 * and blends into a circular arc. SmoothRoundedCornerShape uses the same values for all four
 * corners.
 */
package com.zaldanor.android.picturexx.view.compose.widget

import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan

data class SmoothRadius(
    val cubicBezierX: Float,
    val cubicBezierY: Float,
    val leftRadius: Float,
    val rightRadius: Float,
    val corner: Float,
    val arc: Float,
    val insetRadius: Float,
)


fun calculateSmoothRadius(
    width: Float,
    height: Float,
    cornerRadius: Float,
    smoothing: Float,
): SmoothRadius {
    val minDimension = min(width, height)

    val cornerArc = minDimension / 2
    val rectCorner = min((1 + smoothing) * cornerRadius, cornerArc)

    val p1: Float
    val arc: Float
    if (cornerRadius <= cornerArc / 2) {
        arc = (90 * (1 - smoothing))
        p1 = 45 * smoothing
    } else {
        // diffRatio falls linearly from 1 at cornerArc / 2 to 0 at cornerArc, so smoothing fades
        // out as the radius nears half the shorter side.
        val diffRatio = 1 - ((cornerRadius - (cornerArc / 2)) / (cornerArc / 2))
        arc = (90 * (1 - smoothing * diffRatio))
        p1 = (45 * smoothing * diffRatio)
    }

    // Angles are in degrees; 0.017453292f converts them to radians
    val tangent = tan((90 - arc) / 2 / 2 * 0.017453292f) * cornerRadius
    val p2 = sin(arc / 2 * 0.017453292f) * cornerRadius * sqrt(2f)
    val angle = p1 * 0.017453292f
    val p3 = tangent * cos(angle)
    val p4 = p3 * tan(angle)
    // Remaining length is split into thirds for the bezier control points
    val p5 = (rectCorner - p2 - p3 - p4) / 3

    /**
     * For a 100x100 size, radius 10 and smoothing 1: rectCorner is 20, arc is 0, p1 is 45, p3 = p4
     * ≈ 2.93 and p5 ≈ 4.71, so the result is (9.43, 4.71, 2.93, 2.93, 20, 45, 0).
     */
    return SmoothRadius(p5 * 2, p5, p3, p4, rectCorner, (90 - arc) / 2, p2)
}
