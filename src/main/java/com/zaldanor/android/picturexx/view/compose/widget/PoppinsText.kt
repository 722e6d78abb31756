/*
 * Provides the app's Poppins font family and a Material Text wrapper that always draws in it. The
 * String overload wraps its text in an AnnotatedString and forwards every argument, in order, to
 * the AnnotatedString overload. That overload works out the upper size for optional auto-sizing,
 * then hands everything to Text with the font family fixed.
 */
package com.zaldanor.android.picturexx.view.compose.widget

import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isSpecified
import androidx.compose.ui.unit.sp
import com.zaldanor.android.picturexx.business.R

/** The app's text face: the Poppins weights that the resources hold. */
val poppinsFontFamily = FontFamily(
    Font(R.font.poppins_semibold, FontWeight.SemiBold),
    Font(R.font.poppins_bold, FontWeight.Bold)
)

/**
 * Second, capitalised name for the same family. Without the JvmName, both properties would compile
 * to a getPoppinsFontFamily getter and clash on the JVM.
 */
@get:JvmName("getPoppinsFontFamilyAlias")
val PoppinsFontFamily get() = poppinsFontFamily

/** Material text in [poppinsFontFamily]; with [autoSize] the size shrinks from [fontSize] until the text fits. */
@Composable
fun PoppinsText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    fontStyle: FontStyle? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    lineHeight: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    style: TextStyle = LocalTextStyle.current,
    autoSize: Boolean = false
) = PoppinsText(AnnotatedString(text), modifier, color, fontSize, fontWeight, fontStyle, letterSpacing, lineHeight,
    textAlign, overflow, softWrap, maxLines, minLines, style, autoSize)

@Composable
fun PoppinsText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    fontStyle: FontStyle? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    lineHeight: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    style: TextStyle = LocalTextStyle.current,
    autoSize: Boolean = false
) {
    // An explicit fontSize wins over the style's: with fontSize unspecified and a style of 16.sp,
    // size is 16.sp; with fontSize 20.sp, it is 20.sp. If both are unspecified, size is
    // unspecified and auto-size stays off even when autoSize is true.
    val size = if (fontSize.isSpecified) fontSize else style.fontSize
    // fontFamily is passed as its own argument, so it takes precedence over any family in style.
    // With autoSize and size 20.sp, Text picks a size between 6.sp and 20.sp that fits the bounds.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        fontStyle = fontStyle,
        fontFamily = poppinsFontFamily,
        letterSpacing = letterSpacing,
        lineHeight = lineHeight,
        textAlign = textAlign,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        minLines = minLines,
        style = style,
        autoSize = if (autoSize && size.isSpecified) TextAutoSize.StepBased(minFontSize = 6.sp, maxFontSize = size) else null
    )
}
