/*
 * Defines top-level composable lambdas that draw fixed images and text. None of them takes
 * parameters, so every call renders the same resource in the same style. Values typed with a
 * RowScope receiver can only be invoked inside a Row-like container, such as a button's content
 * slot. The plain ones fit any composable slot. Storing them as values lets callers pass them
 * directly wherever a composable lambda parameter is expected.
 */
package com.zaldanor.android.picturexx.view.compose.plan

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.rs
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.compose.ui.ResizableText
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.theme.CFF524344
import com.zaldanor.android.picturexx.view.compose.theme.CFFD7C1C3
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.view.compose.widget.poppinsFontFamily

// Intentionally renders nothing.
internal val emptyContent: @Composable () -> Unit = {
}

/**
 * A null content description marks the icon as decorative, so accessibility services skip it.
 */
internal val floatingPlayIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.icon_plan_detail_floating_play),
        contentDescription = null,
        modifier = Modifier.size(24.w)
    )
}

/**
 * Draws the same drawable at the same size as floatingPlayIcon, but as a separate value that a
 * caller can pass on its own.
 */
internal val floatingPlayIconSecondary: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.icon_plan_detail_floating_play),
        contentDescription = null,
        modifier = Modifier.size(24.w)
    )
}

/**
 * With one line and Clip overflow, a label wider than the row is cut off at the edge instead of
 * wrapping or ending in an ellipsis.
 */
internal val measureHeartRateButtonContent: @Composable RowScope.() -> Unit = {

    ResizableText(
        text = R.string.lft_measure_heart_rate.rs,
        color = Color.CFFD7C1C3,
        fontSize = 16.fs,
        fontWeight = FontWeight.Medium,
        fontFamily = poppinsFontFamily,
        letterSpacing = 0.3.fs,
        overflow = TextOverflow.Clip,
        maxLines = 1
    )
}

/**
 * Filling the width makes the title wrap against the full container width rather than against its
 * own text width.
 */
internal val doNotRecommendTitle: @Composable () -> Unit = {
    PoppinsText(
        text = R.string.lft_ios_edit_do_not_recommend_content_1.sr,
        modifier = Modifier
            .fillMaxWidth(),
        color = Color.CFF201A1A,
        fontSize = 24.fs,
        fontWeight = FontWeight.SemiBold,
        lineHeight = 32.fs
    )
}

/**
 * No line limit is set, so a long label wraps onto further lines, each one centered.
 */
internal val doNotRecommendOkButtonContent: @Composable RowScope.() -> Unit = {
    PoppinsText(
        text = R.string.lft_ios_edit_do_not_recommend_ok.sr,
        color = Color.CFFF91D5F,
        fontSize = 16.fs,
        fontWeight = FontWeight.SemiBold,
        letterSpacing = 0.1.fs,
        lineHeight = 22.fs,
        textAlign = TextAlign.Center
    )
}

/**
 * Like the title, this fills the width, so long text wraps at the container edge.
 */
internal val doNotRecommendDescription: @Composable () -> Unit = {
    PoppinsText(
        text = R.string.lft_ios_edit_do_not_recommend_content_2.sr,
        modifier = Modifier
            .fillMaxWidth(),
        color = Color.CFF524344,
        fontSize = 14.fs,
        fontWeight = FontWeight.Medium,
        lineHeight = 20.fs
    )
}

/**
 * Crop scales the image to cover the full width while keeping its aspect ratio, and cuts off
 * whatever overflows.
 */
internal val filterTipBackground: @Composable () -> Unit = {
    Image(
        painter = R.drawable.icon_plan_detail_filter_tip_bg.pr,
        contentDescription = "",
        modifier = Modifier.fillMaxWidth(),
        contentScale = ContentScale.Crop
    )
}
