/*
 * Draws round icon buttons, each a sized IconButton that wraps an image loaded from a drawable
 * resource id. CommonMaskButton and CommonMaskButtonNoMirror share one layout: an optional filled
 * circle behind the icon, chosen by bgSize. They differ only in whether the image modifier chain
 * starts with mirrorForRtl. CommonIconButton has no circle and no id check, and the preview shows
 * CommonMaskButton with its defaults.
 */
package com.zaldanor.android.picturexx.view.compose.widget

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.mirrorForRtl
import com.zaldanor.android.picturexx.view.compose.theme.C1E000000

/**
 * The caller's modifier comes first and size(btnSize) is appended after it, giving the tap area.
 * onClick is wrapped in a new lambda rather than passed through. bgSize alone decides which of the
 * two content layouts is used.
 */
@Composable
fun CommonMaskButton(
    onClick: () -> Unit,
    @DrawableRes iconRes: Int,
    modifier: Modifier = Modifier,
    btnSize: Dp = 48.w,
    bgSize: Dp = 36.w,
    bgColor: Color = Color.C1E000000,
    iconSize: Dp = 24.w,
    colorFilter: ColorFilter? = null
) {
    IconButton(
        { onClick() },
        modifier = modifier.size(btnSize)
    ) {
        // Any bgSize above zero draws a circle of that size filled with bgColor, so the defaults
        // place a 36.w circle inside a 48.w button. A bgSize of zero or less skips the circle and
        // puts the image straight into the button.
        if (bgSize > 0.dp) {
            Box(
                modifier = Modifier
                    .size(bgSize)
                    .background(
                        bgColor,
                        CircleShape
                    ), contentAlignment = Alignment.TopStart
            ) {
                // A resource id of zero or less counts as no icon, so only the empty circle is
                // drawn. The icon is centred with align, which overrides the Box's TopStart
                // content alignment.
                if (iconRes > 0) {
                    Image(
                        painter = iconRes.pr,
                        contentDescription = "",
                        modifier = Modifier
                            .mirrorForRtl()
                            .size(iconSize)
                            .align(
                                Alignment.Center
                            ),
                        colorFilter = colorFilter
                    )
                }
            }
        } else {
            // This uses the same id check as above, but the image has no align of its own, so
            // where it sits is left to the IconButton content.
            if (iconRes > 0) {
                Image(
                    painter = iconRes.pr,
                    contentDescription = "",
                    modifier = Modifier
                        .mirrorForRtl()
                        .size(iconSize),
                    colorFilter = colorFilter
                )
            }
        }
    }
}

/**
 * It has the same parameters, defaults and branches as CommonMaskButton, except that neither image
 * modifier chain calls mirrorForRtl.
 */
@Composable
fun CommonMaskButtonNoMirror(
    onClick: () -> Unit,
    @DrawableRes iconRes: Int,
    modifier: Modifier = Modifier,
    btnSize: Dp = 48.w,
    bgSize: Dp = 36.w,
    bgColor: Color = Color.C1E000000,
    iconSize: Dp = 24.w,
    colorFilter: ColorFilter? = null
) {
    IconButton(
        { onClick() },
        modifier = modifier.size(btnSize)
    ) {
        if (bgSize > 0.dp) {
            Box(
                modifier = Modifier
                    .size(bgSize)
                    .background(
                        bgColor,
                        CircleShape
                    ), contentAlignment = Alignment.TopStart
            ) {
                if (iconRes > 0) {
                    Image(
                        painter = iconRes.pr,
                        contentDescription = "",
                        modifier = Modifier
                            .size(iconSize)
                            .align(
                                Alignment.Center
                            ),
                        colorFilter = colorFilter
                    )
                }
            }
        } else {
            if (iconRes > 0) {
                Image(
                    painter = iconRes.pr,
                    contentDescription = "",
                    modifier = Modifier
                        .size(iconSize),
                    colorFilter = colorFilter
                )
            }
        }
    }
}

/**
 * Unlike the mask variants, iconRes is not checked, so the image is always composed with whatever
 * id is given. onClick goes to IconButton unchanged.
 */
@Composable
fun CommonIconButton(
    onClick: () -> Unit,
    @DrawableRes iconRes: Int, modifier: Modifier = Modifier,
    btnSize: Dp = 48.w,
    iconSize: Dp = 24.w,
    colorFilter: ColorFilter? = null
) {
    IconButton(onClick, modifier = modifier.size(btnSize)) {
        Image(
            painter = iconRes.pr,
            contentDescription = "",
            modifier = Modifier
                .mirrorForRtl()
                .size(iconSize),
            colorFilter = colorFilter
        )
    }
}

/**
 * The preview passes only onClick and a drawable from the business module's R, so every size and
 * colour uses its default.
 */
@Composable
@Preview
private fun CommonMaskButtonPreview() {
    CommonMaskButton(onClick = {}, iconRes = R.drawable.icon_home_tab_my_plan)
}
