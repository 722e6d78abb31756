/*
 * Lays out a snackbar's body as a row with an optional leading icon and one message text. The
 * preview shows it used inside a Material3 Snackbar. The text fills the width the icon leaves and
 * is ellipsized when it overflows, and the caller sets its color and alignment.
 */
package com.zaldanor.android.picturexx.view.compose.widget

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Snackbar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.picturexx.view.compose.theme.CFF362F2F

@Composable
fun CommonSnackBarContent(
    content: String,
    color: Color = Color.White,
    align: TextAlign = TextAlign.Start,
    @DrawableRes iconRes: Int = 0
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.w, Alignment.CenterHorizontally),
    ) {
        // Only a positive resource id draws the icon. The default 0 and any negative value skip
        // it, so the text then starts at the row's edge.
        iconRes.takeIf { it > 0 }?.let {
            Image(painter = iconRes.pr, contentDescription = "", Modifier.size(24.w))
        }
        // With weight(1F), the text takes all the width left after the icon and spacing, which
        // lets TextAlign place it within that space.
        PoppinsText(
            text = content,
            modifier = Modifier.weight(1F),
            fontSize = 14.fs,
            color = color,
            fontWeight = FontWeight.W500,
            textAlign = align,
            overflow = TextOverflow.Ellipsis,
            letterSpacing = 0.3.fs,
        )
    }
}

@Preview
@Composable
fun CommonSnackBarContentPreview() {
    // RoundedCornerShape(50) rounds each corner by 50 percent, which gives the snackbar
    // pill-shaped ends.
    Snackbar(
        modifier = Modifier.padding(horizontal = 20.w),
        shape = RoundedCornerShape(50),
        containerColor = Color.CFF362F2F
    ) {
        CommonSnackBarContent(content = "Test Message")
    }
}
