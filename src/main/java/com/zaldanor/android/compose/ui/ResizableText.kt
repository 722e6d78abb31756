package com.zaldanor.android.compose.ui

import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isSpecified
import androidx.compose.ui.unit.sp
import kotlin.math.floor

// Smallest size a text shrinks to when the caller sets no lower bound
private const val MIN_FONT_SIZE_SP = 1f

// Steps in which the font size is lowered while the text does not fit
private const val FONT_SIZE_STEP_SP = 0.5f

/**
 * Text that starts at [fontSize] (or the style's size) and lowers its font size step by step until
 * it fits its box within [maxLines]. It stops at [minFontSize] sp or [minFontSizePercent] percent
 * of the starting size, whichever is larger; at that size what still does not fit follows
 * [overflow]. Text that fits is drawn at the full size.
 */
@Composable
fun ResizableText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minFontSize: Int = 0,
    style: TextStyle = LocalTextStyle.current,
    minFontSizePercent: Int = 0,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        autoSize = shrinkToFit(fontSize, style, minFontSize, minFontSizePercent),
        fontSize = fontSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        style = style,
    )
}

/**
 * ResizableText for styled text.
 */
@Composable
fun ResizableText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minFontSize: Int = 0,
    style: TextStyle = LocalTextStyle.current,
    minFontSizePercent: Int = 0,
) {
    Text(
        text = text,
        modifier = modifier,
        color = color,
        autoSize = shrinkToFit(fontSize, style, minFontSize, minFontSizePercent),
        fontSize = fontSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        style = style,
    )
}

/**
 * ResizableText called on the text itself.
 */
@Composable
fun String.ResizableText(
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
) {
    ResizableText(
        text = this,
        modifier = modifier,
        color = color,
        fontSize = textSize,
        fontWeight = fontWeight,
        lineHeight = lineHeight,
        textAlign = textAlign,
    )
}

// Sizes from the starting size down to the lower bound; null when the size is not in sp or there
// is no room to shrink
private fun shrinkToFit(
    fontSize: TextUnit,
    style: TextStyle,
    minFontSize: Int,
    minFontSizePercent: Int,
): TextAutoSize? {
    val maxFontSize = if (fontSize.isSpecified) fontSize else style.fontSize
    if (!maxFontSize.isSp) {
        return null
    }
    val minSp = maxOf(
        MIN_FONT_SIZE_SP,
        minFontSize.toFloat(),
        maxFontSize.value * minFontSizePercent / 100f,
    )
    // Sizes are tried from the lower bound up in whole steps, so the bound is raised to a whole
    // number of steps below the starting size, which lets text that fits keep its full size.
    val steps = floor((maxFontSize.value - minSp) / FONT_SIZE_STEP_SP)
    if (steps < 1f) {
        return null
    }
    return TextAutoSize.StepBased(
        minFontSize = (maxFontSize.value - steps * FONT_SIZE_STEP_SP).sp,
        maxFontSize = maxFontSize,
        stepSize = FONT_SIZE_STEP_SP.sp,
    )
}
