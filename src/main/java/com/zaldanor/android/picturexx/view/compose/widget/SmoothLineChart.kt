/*
 * Draws a line chart on a Compose Canvas. The y values are turned into evenly spaced axis steps,
 * and each value is normalized to a fraction between the lowest and highest step. Those fractions
 * drive a dashed grid, y-axis labels, a gradient fill, a smoothed cubic line, an end-point marker,
 * a value bubble and x-axis labels. SmoothLineChart keeps the steps and fractions in remembered
 * state keyed on the data, then builds one remembered draw lambda that reads that state on each
 * draw. getYSteps supplies the steps, fixBubbleValue formats the last value, and drawBubble places
 * the bubble above or below the last point.
 */
package com.zaldanor.android.picturexx.view.compose.widget

import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextPaint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.picturexx.ext.hasDecimal
import com.zaldanor.android.picturexx.ext.roundToFixedScale
import com.zaldanor.android.picturexx.view.compose.theme.CFF362F2F
import com.zaldanor.android.picturexx.view.compose.theme.CFF847374
import com.zaldanor.android.picturexx.view.compose.theme.CFFECE0E0
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.theme.CFFFEF1F1
import kotlin.math.ceil
import kotlin.math.floor

/**
 * Dp sizes are turned into pixels with toPx inside the draw scope. The y labels sit in a left band
 * yAxisWidth wide and the x labels in a bottom band xAxisHeight tall, with paddingValues applied
 * around the plot area.
 */
@Composable
fun SmoothLineChart(
    modifier: Modifier,
    yData: List<Float>,
    xData: List<String>,
    yStepCount: Int,
    lineColor: Color,
    lineStrokeWidth: Dp,
    xLabelColor: Color,
    xLabelTextSize: Dp,
    xAxisHeight: Dp,
    yLabelColor: Color,
    yLabelTextSize: Dp,
    yAxisWidth: Dp,
    paddingValues: PaddingValues,
    gradientColors: List<Color>,
    gridColor: Color,
    gridStrokeWidth: Dp,
    bubbleColor: Color,
    bubbleTextColor: Color,
    bubbleTextSize: Dp,
    bubbleTextSuffix: String,
    bubbleHorizontalPadding: Dp,
    bubbleVerticalPadding: Dp
) {
    // A single value is duplicated so the path loops below have at least one segment; e.g. [180]
    // becomes [180, 180], a flat line across the whole width.
    val yNums = remember(yData) {
        mutableStateOf(if (yData.size == 1) listOf(yData[0], yData[0]) else yData)
    }
    // The first and last steps become the bounds used for normalizing; empty data gives empty
    // steps, so both bounds fall back to 0.
    val ySteps = remember(yData, yStepCount) { mutableStateOf(getYSteps(yNums.value, yStepCount)) }
    val yStepMax = remember(yData, yStepCount) { mutableFloatStateOf(ySteps.value.lastOrNull() ?: 0f) }
    val yStepMin = remember(yData, yStepCount) { mutableFloatStateOf(ySteps.value.firstOrNull() ?: 0f) }
    // Maps each value to a 0..1 fraction of the step range; e.g. steps 1, 4, 7, 10, 13 and data
    // [2, 10] give (2-1)/12 ≈ 0.083 and (10-1)/12 = 0.75. It reads yStepMax and yStepMin, which
    // use the same keys, so the three stay in step.
    val yDataFormat = remember(yData, yStepCount) {
        if (yNums.value.isEmpty()) {
            mutableStateOf(emptyList<Float>())
        } else {
            mutableStateOf(yNums.value.map {
                val max = yStepMax.floatValue
                val min = yStepMin.floatValue
                (it - min) / (max - min)
            })
        }
    }
    // The lambda is remembered against every input it reads, including the state holders; those
    // holders are recreated when yData or yStepCount changes, so the lambda is rebuilt too.
    val onDraw: DrawScope.() -> Unit = remember(
        paddingValues,
        xAxisHeight,
        yAxisWidth,
        yStepCount,
        gridColor,
        gridStrokeWidth,
        gradientColors,
        lineColor,
        lineStrokeWidth,
        bubbleHorizontalPadding,
        bubbleVerticalPadding,
        bubbleColor,
        bubbleTextSuffix,
        bubbleTextColor,
        bubbleTextSize,
        yNums,
        yLabelColor,
        yLabelTextSize,
        ySteps,
        yDataFormat,
        xData,
        xLabelColor,
        xLabelTextSize
    ) {
        {
            // Nothing is drawn for empty data, which also keeps the index accesses on yDataFormat
            // below in range.
            if (yNums.value.isNotEmpty()) {
                val pTop = paddingValues.calculateTopPadding().toPx()
                val pBottom = paddingValues.calculateBottomPadding().toPx()
                // yAxisHeight is the canvas y of the plot bottom, above the bottom padding and
                // x-label band, and yHeight is the plot height from pTop down to it. A fraction f
                // maps to y = pTop + yHeight * (1 - f), so 0 is the bottom and 1 the top.
                val yAxisHeight = size.height - pBottom - xAxisHeight.toPx()
                val yHeight = yAxisHeight - pTop

                // Padding is resolved as left-to-right whatever the real layout direction, so
                // start padding always lands on the left.
                val pLeft = paddingValues.calculateLeftPadding(LayoutDirection.Ltr).toPx()
                val pRight = paddingValues.calculateRightPadding(LayoutDirection.Ltr).toPx()
                // The plot starts right of the y-label band plus left padding; xWidth ends at the
                // right padding, so the last point sits at size.width - pRight.
                val xStart = yAxisWidth.toPx() + pLeft
                val xWidth = size.width - pRight - xStart

                // Grid lines are evenly spaced from pTop (index 0) down to the plot bottom (index
                // yStepCount); e.g. with 4 steps and yHeight 200 they fall at pTop + 0, 50, 100,
                // 150 and 200. Each line runs from xStart to the full canvas width, through the
                // right padding.
                if (yStepCount >= 0) {
                    (0..yStepCount).forEach { index ->
                        val y = pTop + (index.toFloat() / yStepCount) * yHeight
                        drawLine(
                            color = gridColor,
                            start = Offset(xStart, y),
                            end = Offset(size.width, y),
                            strokeWidth = gridStrokeWidth.toPx(),
                            pathEffect = PathEffect.dashPathEffect(floatArrayOf(12f, 12f))
                        )
                    }
                }

                // Text is drawn through the native canvas, while the shapes inside this block
                // still use DrawScope calls.
                drawIntoCanvas { canvas ->
                    val yAxisPaint = android.graphics.Paint().also { paint ->
                        paint.isAntiAlias = true
                        paint.color = yLabelColor.toArgb()
                        paint.textAlign = android.graphics.Paint.Align.LEFT
                        paint.textSize = yLabelTextSize.toPx()
                    }

                    // Labels count upward from the bottom, so ySteps[0], the smallest step, lines
                    // up with the bottom grid line and the last step with the top one. Each label
                    // is drawn at x 0 with its baseline on its grid line, and its value is
                    // truncated to an Int.
                    if (yStepCount >= 0) {
                        (0..yStepCount).forEach { index ->
                            val y =
                                pTop + (1 - index.toFloat() / yStepCount) * yHeight

                            canvas.nativeCanvas.drawText(
                                "${ySteps.value[index].toInt()}",
                                0f,
                                y,
                                yAxisPaint
                            )
                        }
                    }

                    // The fill follows the same curve as the line, then is closed down to the plot
                    // bottom at the right and left ends so the area under the line is filled.
                    if (gradientColors.isNotEmpty()) {
                        // Each segment ends on the next data point. Both control points sit at the
                        // segment's horizontal midpoint, the first at the previous value's height
                        // and the second at the next value's height, which gives a flat tangent at
                        // every point and an S-shaped joint. E.g. 3 points over xWidth 300 lie at
                        // xStart, +150 and +300, and the first segment's controls are at xStart +
                        // 75.
                        val gradientPath = Path().apply {
                            moveTo(
                                x = xStart,
                                y = pTop + yHeight * (1 - yDataFormat.value[0])
                            )
                            (1..<yNums.value.size).forEach { index ->
                                cubicTo(
                                    x1 = xStart + (index - 1) * xWidth / (yNums.value.size - 1)
                                            + xWidth / (yNums.value.size - 1) / 2,
                                    y1 = pTop + yHeight * (1 - yDataFormat.value[index - 1]),
                                    x2 = xStart + (index - 1) * xWidth / (yNums.value.size - 1)
                                            + xWidth / (yNums.value.size - 1) / 2,
                                    y2 = pTop + yHeight * (1 - yDataFormat.value[index]),
                                    x3 = xStart + index * xWidth / (yNums.value.size - 1),
                                    y3 = pTop + yHeight * (1 - yDataFormat.value[index])
                                )
                            }
                            lineTo(size.width - pRight, pTop + yHeight)
                            lineTo(xStart, pTop + yHeight)
                            close()
                        }
                        // The gradient spans canvas y 0 to yHeight; beyond those bounds the end
                        // colors are extended.
                        drawPath(
                            path = gradientPath,
                            brush = Brush.verticalGradient(
                                colors = gradientColors,
                                startY = 0f,
                                endY = yHeight
                            )
                        )
                    }

                    // The same curve as the fill outline, built again without the closing edges
                    // and stroked with round caps and joins.
                    val path = Path().apply {
                        moveTo(
                            x = xStart,
                            y = pTop + yHeight * (1 - yDataFormat.value[0])
                        )
                        (1..<yNums.value.size).forEach { index ->
                            cubicTo(
                                x1 = xStart + (index - 1) * xWidth / (yNums.value.size - 1)
                                        + xWidth / (yNums.value.size - 1) / 2,
                                y1 = pTop + yHeight * (1 - yDataFormat.value[index - 1]),
                                x2 = xStart + (index - 1) * xWidth / (yNums.value.size - 1)
                                        + xWidth / (yNums.value.size - 1) / 2,
                                y2 = pTop + yHeight * (1 - yDataFormat.value[index]),
                                x3 = xStart + index * xWidth / (yNums.value.size - 1),
                                y3 = pTop + yHeight * (1 - yDataFormat.value[index])
                            )
                        }
                    }
                    drawPath(
                        path = path,
                        color = lineColor,
                        style = Stroke(
                            width = lineStrokeWidth.toPx(),
                            cap = StrokeCap.Round,
                            join = StrokeJoin.Round
                        )
                    )

                    // Two rings mark the last point: an outer ring in the line color with a radius
                    // of the stroke width plus 2dp, and inside it a white ring of radius 2dp, both
                    // stroked at the line width.
                    drawCircle(
                        color = lineColor,
                        radius = lineStrokeWidth.toPx() + 2.dp.toPx(),
                        center = Offset(
                            x = size.width - pRight,
                            y = pTop + yHeight * (1 - yDataFormat.value.last())
                        ),
                        style = Stroke(lineStrokeWidth.toPx())
                    )
                    drawCircle(
                        color = Color.White,
                        radius = 2.dp.toPx(),
                        center = Offset(
                            x = size.width - pRight,
                            y = pTop + yHeight * (1 - yDataFormat.value.last())
                        ),
                        style = Stroke(lineStrokeWidth.toPx())
                    )

                    // The bubble goes under the last point when its fraction is above 0.5 (upper
                    // half of the plot) and over it otherwise; e.g. the single-value case
                    // normalizes to exactly 0.5, so its bubble goes above. The corner radius and
                    // triangle height are raw pixels, not Dp.
                    drawBubble(
                        targetX = size.width - pRight,
                        targetY = pTop + yHeight * (1 - yDataFormat.value.last()),
                        hPadding = bubbleHorizontalPadding,
                        vPadding = bubbleVerticalPadding,
                        cornerRadius = 30f,
                        triangleHeight = 20f,
                        bubbleColor = bubbleColor,
                        isTop = yDataFormat.value.last() > 0.5f,
                        text = "${fixBubbleValue(yNums.value.last())} $bubbleTextSuffix",
                        textColor = bubbleTextColor,
                        textSize = bubbleTextSize
                    )

                    // Center alignment makes each label's x position its midpoint.
                    val xAxisPaint = TextPaint().also { paint ->
                        paint.isAntiAlias = true
                        paint.color = xLabelColor.toArgb()
                        paint.textAlign = android.graphics.Paint.Align.CENTER
                        paint.textSize = xLabelTextSize.toPx()
                        paint.typeface = Typeface.DEFAULT
                    }

                    // X labels are spaced over xWidth by their own count, independent of how many
                    // y values there are; a lone label sits at xStart. Every baseline is at the
                    // canvas bottom.
                    xData.indices.forEach { index ->
                        canvas.nativeCanvas.drawText(
                            xData[index],
                            xStart + if (xData.size > 1) index * xWidth / (xData.size - 1) else 0f,
                            size.height,
                            xAxisPaint
                        )
                    }
                }
            }
        }
    }
    Canvas(modifier = modifier, onDraw = onDraw)
}

/**
 * When hasDecimal is true the value goes through roundToFixedScale(0.1f); otherwise toInt prints
 * it as a whole number.
 */
private fun fixBubbleValue(value: Float): String {
    return if (value.hasDecimal()) {
        value.roundToFixedScale(0.1f).toString()
    } else {
        value.toInt().toString()
    }
}

/**
 * Draws a rounded rectangle with a pointer triangle and bold text, horizontally centered on
 * targetX. The triangle's base width equals triangleHeight, and isTop picks which side of the
 * target the bubble goes on.
 */
private fun DrawScope.drawBubble(
    targetX: Float,
    targetY: Float,
    hPadding: Dp,
    vPadding: Dp,
    cornerRadius: Float,
    triangleHeight: Float,
    bubbleColor: Color,
    isTop: Boolean,
    text: String,
    textColor: Color,
    textSize: Dp
) {
    val textPaint = TextPaint().also {
        it.isAntiAlias = true
        it.color = textColor.toArgb()
        it.textAlign = android.graphics.Paint.Align.CENTER
        it.textSize = textSize.toPx()
        it.typeface = Typeface.DEFAULT_BOLD
    }

    // 测量文本大小
    val textBounds = Rect()
    // These are the tight ink bounds of this text. They set the bubble size, and half their height
    // is added below the bubble's middle to place the text baseline.
    textPaint.getTextBounds(text, 0, text.length, textBounds)

    val textWidth = textBounds.width().toFloat()
    val textHeight = textBounds.height().toFloat()

    // 计算气泡尺寸
    val bubbleWidth = textWidth + hPadding.toPx() * 2
    // margin is an extra 8dp gap between the target and the bubble body, on top of the triangle
    // allowance.
    val bubbleHeight = textHeight + vPadding.toPx() * 2
    val margin = 8.dp.toPx()

    // 计算位置 - 三角形永远在中心，三角形尖角朝向目标点
    val left = targetX - bubbleWidth / 2
    // With isTop the bubble body starts below the target by twice the triangle height plus the
    // margin, so the triangle tip reaches only targetY + triangleHeight + margin. E.g. targetY
    // 100, triangle 20 and an 8px margin give top = 148 and the tip at 128. Otherwise the same
    // offsets are mirrored above the target.
    val top = if (isTop) {
        // 在目标点下方
        targetY + triangleHeight * 2 + margin
    } else {
        // 在目标点上方
        targetY - bubbleHeight - triangleHeight * 2 - margin
    }

    // 创建三角形路径 - 中心尖角朝向目标点
    val trianglePath = Path().apply {
        if (isTop) {
            // 三角形在气泡上方，中心尖角朝向目标
            val triangleCenterX = left + bubbleWidth / 2 // 三角形中心
            moveTo(triangleCenterX - triangleHeight / 2, top)
            lineTo(triangleCenterX, top - triangleHeight) // 尖角
            lineTo(triangleCenterX + triangleHeight / 2, top)
            close()
        } else {
            // 三角形在气泡下方，中心尖角朝向目标
            val triangleCenterX = left + bubbleWidth / 2 // 三角形中心
            moveTo(triangleCenterX - triangleHeight / 2, top + bubbleHeight)
            lineTo(triangleCenterX, top + bubbleHeight + triangleHeight) // 尖角
            lineTo(triangleCenterX + triangleHeight / 2, top + bubbleHeight)
            close()
        }
    }

    // 绘制圆角矩形气泡
    drawRoundRect(
        color = bubbleColor,
        topLeft = Offset(left, top),
        size = Size(bubbleWidth, bubbleHeight),
        cornerRadius = CornerRadius(cornerRadius)
    )

    // 绘制三角形
    drawPath(trianglePath, bubbleColor)

    // 绘制文本
    drawIntoCanvas { canvas ->
        canvas.nativeCanvas.drawText(
            text,
            left + bubbleWidth / 2,
            top + bubbleHeight / 2 + textBounds.height() / 2,
            textPaint
        )
    }
}

/**
 * Builds yStepCount + 1 ascending axis values. For mixed data the range is widened to whole
 * numbers: floor and ceil are used when hasDecimal is true, otherwise one unit is added beyond the
 * min and max. The step size is then rounded up, so the last step can overshoot the top. E.g. [2,
 * 10] with 4 steps gives bottom 1, top 11, step ceil(10/4) = 3 and steps 1, 4, 7, 10, 13.
 */
private fun getYSteps(dataPoints: List<Float>, yStepCount: Int): List<Float> {
    if (dataPoints.isEmpty()) return emptyList()
    if (!dataPoints.all { it == dataPoints[0] }) {
        val maxVal = dataPoints.max()
        val minVal = dataPoints.min()
        val bottom = if (minVal.hasDecimal()) floor(minVal) else minVal - 1
        val top = if (maxVal.hasDecimal()) ceil(maxVal) else maxVal + 1
        val yStepSize = if (maxVal == minVal) 1f * yStepCount else ceil((top - bottom) / yStepCount)
        val steps = (0..yStepCount).map { bottom + it * yStepSize }
        return steps
    }
    // When all values are equal the steps are consecutive integers around that value, offset by
    // the integer division yStepCount / 2; e.g. 180 with 4 steps gives 178..182, and with 3 steps
    // 179..182.
    val min = dataPoints.first() - yStepCount / 2
    val steps = (0..yStepCount).map { min + it }
    return steps
}

/**
 * Renders the single-value case with three x labels, so it shows the duplicated point, the flat
 * line and the steps centered on 180.
 */
@Preview
@Composable
private fun SmoothLineChartPreview() {
    Box(modifier = Modifier.fillMaxSize().background(color = Color.White)) {
        SmoothLineChart(
            modifier = Modifier
                .fillMaxWidth()
                .height(300.w)
                .background(color = Color.CFFFEF1F1),
            yData = listOf(180f),
            xData = listOf("Jul 19", "Nov 06", "Nov 19"),
            yStepCount = 4,
            lineColor = Color.CFFF91D5F,
            lineStrokeWidth = 4.dp,
            xLabelColor = Color.CFF847374,
            xLabelTextSize = 14.w,
            xAxisHeight = 20.w,
            yLabelColor = Color.CFF847374,
            yLabelTextSize = 12.w,
            yAxisWidth = 40.w,
            paddingValues = PaddingValues(
                start = 20.w, top = 20.w, end = 40.w, bottom = 20.w
            ),
            gradientColors = listOf(Color.CFFF91D5F.copy(alpha = 0.1f), Color.CFFF91D5F.copy(alpha = 0f)),
            gridColor = Color.CFFECE0E0,
            gridStrokeWidth = 1.5.dp,
            bubbleColor = Color.CFF362F2F,
            bubbleTextColor = Color.White,
            bubbleTextSize = 18.w,
            bubbleHorizontalPadding = 12.w,
            bubbleVerticalPadding = 10.w,
            bubbleTextSuffix = "lb",
        )
    }
}
