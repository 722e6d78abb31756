/*
 * Supplies a cancel button label as a RowScope composable lambda, so it can share and fill a
 * button's row.
 */
package com.zaldanor.android.picturexx.view.compose.plan

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.rs
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.view.compose.theme.CFF765659
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText

/**
 * weight(1f) is only available through the RowScope receiver. It gives the label the row's
 * remaining width, so the centered text sits in the middle of that space. With one line and
 * Ellipsis overflow, overlong text is shortened and ends in an ellipsis.
 */
internal val takeItEasyCancelButtonContent: @Composable RowScope.() -> Unit = {
    PoppinsText(
        text = R.string.lft_cancel.rs,
        modifier = Modifier
            .weight(1f),
        color = Color.CFF765659,
        fontSize = 18.fs,
        fontWeight = FontWeight.SemiBold,
        letterSpacing = 0.3.fs,
        textAlign = TextAlign.Center,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}
