/*
 * Holds the sizes, text size and colours for drawing a scale and its indicator; the class stores
 * values only and does no drawing. The companion's default() builds one from preset values, and a
 * caller can override any of them by named argument, such as ScaleUiConfig.default(scaleSpace =
 * 8.dp).
 */
package com.zaldanor.android.picturexx.view.compose.widget

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldanor.android.picturexx.view.compose.theme.CFF8D9199
import com.zaldanor.android.picturexx.view.compose.theme.CFFDFDFDF
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F

/**
 * As a data class it gets equals and copy, so an existing config can be adjusted with copy(...)
 * instead of calling default() again.
 */
data class ScaleUiConfig(
    val keyScaleHeight: Dp,
    val keyScaleWidth: Dp,
    val normalScaleHeight: Dp,
    val normalScaleWidth: Dp,
    val scaleSpace: Dp,
    val scaleTextPaddingDp: Dp,
    val scaleTextSize: TextUnit,
    val scaleTextColor: Color,
    val scaleColor: Color,
    val indicatorColor: Color,
    val indicatorWidth: Dp,
    val indicatorHeight: Dp,
) {

    companion object {

        /**
         * The parameter scaleTextPadding is stored in the field scaleTextPaddingDp, so named
         * arguments to default() use the shorter name.
         */
        fun default(
            keyScaleHeight: Dp = 42.dp,
            keyScaleWidth: Dp = 1.dp,
            normalScaleHeight: Dp = 32.dp,
            normalScaleWidth: Dp = 1.dp,
            scaleSpace: Dp = 10.dp,
            scaleTextPadding: Dp = 6.dp,
            scaleTextSize: TextUnit = 16.sp,
            scaleTextColor: Color = Color.CFF8D9199,
            scaleColor: Color = Color.CFFDFDFDF,
            indicatorColor: Color = Color.CFFF91D5F,
            indicatorWidth: Dp = 2.dp,
            indicatorHeight: Dp = 100.dp,
        ): ScaleUiConfig {
            // Each argument is passed through unchanged, so default(scaleSpace = 8.dp) keeps the
            // other eleven preset values.
            return ScaleUiConfig(
                keyScaleHeight = keyScaleHeight,
                keyScaleWidth = keyScaleWidth,
                normalScaleHeight = normalScaleHeight,
                normalScaleWidth = normalScaleWidth,
                scaleSpace = scaleSpace,
                scaleTextPaddingDp = scaleTextPadding,
                scaleTextSize = scaleTextSize,
                scaleTextColor = scaleTextColor,
                scaleColor = scaleColor,
                indicatorColor = indicatorColor,
                indicatorWidth = indicatorWidth,
                indicatorHeight = indicatorHeight,
            )
        }
    }
}
