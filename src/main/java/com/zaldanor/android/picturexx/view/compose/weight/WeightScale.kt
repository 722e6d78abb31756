/*
 * Renders a horizontally draggable ruler for choosing a weight from 0 to 200 kg. Horizontal drags
 * change the raw `weight` state, and `animateFloatAsState` smooths it into `animatedWeight`. The
 * text label and the canvas tick positions both read the animated value, so the ruler slides
 * beneath a fixed red centre marker. When a drag ends or is cancelled, `isDragging` turns false
 * and the keyed effect rounds the weight to a whole number after a short delay.
 */
package com.zaldanor.android.picturexx.view.compose.weight

import android.graphics.Paint
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import kotlinx.coroutines.delay
import kotlin.math.round

@Composable
fun WeightScale() {
    // Raw target weight in kg, which the drag handler keeps within 0..200; it starts at 70.
    var weight by remember { mutableStateOf(70f) }
    // Only serves as the key of the snapping effect; the rounding runs when it changes to false.
    var isDragging by remember { mutableStateOf(false) }
    // Smoothed copy of `weight` used for every on-screen value, so drag steps and the final snap
    // ease in rather than jump.
    val animatedWeight by animateFloatAsState(
        targetValue = weight,
        finishedListener = { }
    )

    // Snap to the nearest whole value shortly after dragging stops
    LaunchedEffect(isDragging) {
        // This also runs on first composition because `isDragging` starts false; rounding 70
        // leaves it unchanged.
        if (!isDragging) {
            delay(50)
            weight = round(weight)
        }
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(50.dp))
        // `toInt` truncates, so 70.9 shows as 70 until the snap moves it to 71.
        PoppinsText(
            text = "${animatedWeight.toInt()} kg",
            fontSize = 32.sp,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(30.dp))

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(100.dp)
                .pointerInput(Unit) {
                    // Each pixel of drag moves the weight by 1/25 kg, which matches the 25-pixel
                    // tick spacing, so the ticks follow the finger; dragging right lowers the
                    // value. For example, a 50 px drag to the right takes 70 to 68. The result is
                    // then clamped to the ruler's range.
                    detectHorizontalDragGestures(
                        onDragStart = { isDragging = true },
                        onDragEnd = { isDragging = false },
                        onDragCancel = { isDragging = false },
                        onHorizontalDrag = { change, dragAmount ->
                            change.id
                            weight -= dragAmount / 25f

                            if (weight < 0f) {
                                weight = 0f
                            }

                            if (weight > 200f) {
                                weight = 200f
                            }
                        }
                    )
                }
        ) {
            Canvas(modifier = Modifier.fillMaxSize()) {
                // 绘制刻度
                val scaleWidth = 25f
                // The red marker sits at this x, so the current value is always drawn here.
                val center = size.width / 2

                for (i in 0..200) {
                    // A tick is offset from centre by its distance from the animated value; with
                    // `animatedWeight` 70.4, tick 72 lands 1.6 × 25 = 40 px right of centre.
                    val startX = center + (i - animatedWeight) * scaleWidth
                    val endX = startX
                    // Multiples of 10 start at the top and so span the full height; other ticks
                    // start halfway down and are shorter.
                    val height = if (if (i % 10 == 0) false else true) size.height / 2 else 0f
                    val width = if (i % 10 == 0) 4f else 2f
                    // Ticks outside the canvas are skipped before drawing, which also skips their
                    // labels.
                    if (startX < 0 || startX > size.width) {
                        continue
                    }
                    drawLine(
                        color = Color.Gray,
                        start = Offset(startX, height),
                        end = Offset(endX, size.height),
                        strokeWidth = width
                    )
                    if (i % 10 == 0) {
                        // Labels are drawn on the Android native canvas, centred on the tick with
                        // the baseline 20 px above the bottom; a new `Paint` is built for each
                        // label on every frame.
                        drawIntoCanvas {
                            val paint = Paint().apply {
                                isAntiAlias = true
                                textSize = 40.0f
                                color = android.graphics.Color.BLACK
                                textAlign = Paint.Align.CENTER
                            }
                            it.nativeCanvas.drawText("$i", startX, size.height - 20, paint)
                        }
                    }
                }

                // 绘制中心线
                drawLine(
                    color = Color.Red,
                    start = Offset(center, 0f),
                    end = Offset(center, size.height),
                    strokeWidth = 6f,
                    cap = StrokeCap.Round
                )
            }
        }
    }
}

@Preview
@Composable
private fun WeightScalePreview() {
    // The white background gives the black labels and grey ticks something to contrast with in the
    // preview.
    Box(modifier = Modifier
        .background(Color.White)
        .fillMaxSize()) {
        WeightScale()
    }
}
