/*
 * Groups seven Float values into an immutable value with generated equality and copy.
 */
package com.zaldanor.android.picturexx.view.compose.widget

data class SmoothRadius(
    val a: Float,
    val b: Float,
    val c: Float,
    val d: Float,
    val p: Float,
    val angleTheta: Float,
    val circularSectionLength: Float
)
