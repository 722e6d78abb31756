/*
 * Defines three fixed, stateless composable lambdas, each drawing an icon alone or an icon
 * followed by a label in a shared brown color with 12-size semibold Poppins text. Two take a
 * RowScope receiver, so they must be invoked inside a Row, for example a button's content slot.
 * The third takes no receiver and works in any plain composable slot.
 */
package com.zaldanor.android.picturexx.view.compose.home.tab.explore

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.rs
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.view.compose.theme.CFF5E411B
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText

/**
 * Image and label become direct children of the caller's Row. Their vertical alignment therefore
 * follows that Row, and the 8 start padding puts the gap between icon and text.
 */
internal val feedbackButtonContent: @Composable (RowScope.() -> Unit) = {
        Image(
            painter = R.drawable.icon_home_feedback.pr,
            contentDescription = "",
            modifier = Modifier.size(24.w),
            colorFilter = null,
        )
        PoppinsText(
            text = R.string.lft_video_feedback.rs,
            modifier = Modifier.padding(start = 8.w),
            color = Color.CFF5E411B,
            fontSize = 12.fs,
            fontWeight = FontWeight.W600,
            letterSpacing = 0.2.fs,
        )
    }

/**
 * Draws a single icon with a null description and no label, so it needs no row.
 */
internal val settingIconContent: @Composable (() -> Unit) = {
    Image(
        painter = R.drawable.icon_explore_action_setting.pr,
        contentDescription = null,
        modifier = Modifier.size(24.w),
        colorFilter = null,
    )
}

/**
 * Nests its own Row with start arrangement and vertical centering. This way, icon and label stay
 * centered against each other whatever alignment the caller's Row uses, and the outer Row sees one
 * child.
 */
internal val logWeightTextButtonContent: @Composable (RowScope.() -> Unit) = {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = R.drawable.icon_explore_log_weight.pr,
                contentDescription = "",
                modifier = Modifier.size(24.w),
                colorFilter = null,
            )
            // Unlike the feedback label, this one has no start padding or letter spacing, so the
            // text sits directly against the icon.
            PoppinsText(
                text = R.string.lft_log_weight.sr,
                color = Color.CFF5E411B,
                fontSize = 12.fs,
                fontWeight = FontWeight.W600,
            )
        }
    }
