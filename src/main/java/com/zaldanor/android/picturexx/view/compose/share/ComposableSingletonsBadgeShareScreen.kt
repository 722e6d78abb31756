/*
 * Holds one stored composable lambda that draws the share screen title through PoppinsText.
 * Because it lives in an object as a val, every read returns the same lambda instance.
 */
package com.zaldanor.android.picturexx.view.compose.share

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow

import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText

/**
 * The lambda is built once, the first time the object is accessed.
 */
object ComposableSingletonsBadgeShareScreen {

    // Share screen title, single line with ellipsis
    internal val lambda927648599: @Composable () -> Unit = {
        PoppinsText(
            text = R.string.lft_share_title.sr,
            fontSize = 22.fs,
            overflow = TextOverflow.Ellipsis,
            color = Color.CFF201A1A,
            fontWeight = FontWeight.Medium,
            maxLines = 1
        )
    }
}
