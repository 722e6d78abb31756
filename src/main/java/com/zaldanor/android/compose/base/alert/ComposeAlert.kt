/*
 * Draws a fixed-width alert card in Compose: an optional title, an optional message, then a row of
 * up to two text buttons aligned to the right edge. A null title or message is simply skipped.
 * Both buttons share one text style, the theme's primary color at 16 sp. The private preview fills
 * every argument, so it shows the full layout with both buttons.
 */
package com.zaldanor.android.compose.base.alert

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldanor.android.compose.color.GlColor
import com.zaldanor.android.compose.ui.ResizableText

/**
 * The actions are empty lambdas, but being non-null they still make both buttons appear.
 */
@Composable
private fun AlertDialogPreview() {
    AlertDialog(
        title = "Title",
        message = "Message",
        positiveText = "Positive",
        negativeText = "Negative",
        positiveAction = {},
        negativeAction = {}
    )
}

// Each button is shown only when both its text and its action are given
@Composable
internal fun AlertDialog(
    title: String?,
    message: String?,
    positiveText: String?,
    negativeText: String?,
    positiveAction: (() -> Unit)?,
    negativeAction: (() -> Unit)?
) {
    // Clip comes before background so the surface color is cut to the medium shape's rounded
    // corners; the card is 312 dp wide and has 12 dp of bottom padding against 24 dp on the other
    // sides.
    Column(
        modifier = Modifier
            .clip(MaterialTheme.shapes.medium)
            .background(MaterialTheme.colorScheme.surfaceContainerHigh)
            .width(312.dp)
            .padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // With no title, the message starts directly under the 24 dp top padding.
        if (title != null) {
            title.ResizableText(
                modifier = Modifier.padding(bottom = 16.dp),
                color = GlColor.g9(),
                textSize = 18.sp,
                fontWeight = FontWeight.W500,
                lineHeight = 24.sp
            )
        }
        if (message != null) {
            message.ResizableText(
                modifier = Modifier.padding(bottom = 16.dp),
                color = GlColor.g9(),
                textSize = 16.sp,
                fontWeight = FontWeight.W400,
                lineHeight = 24.sp
            )
        }
        // spacedBy with Alignment.End packs the buttons against the right edge with a 4 dp gap; a
        // single button just sits at the right.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.End),
            verticalAlignment = Alignment.Top
        ) {
            // Placed first in the row, the negative button ends up left of the positive one; the
            // null check smart-casts the action so it can be passed as onClick.
            if (negativeText != null && negativeAction != null) {
                TextButton(onClick = negativeAction) {
                    negativeText.ResizableText(
                        color = MaterialTheme.colorScheme.primary,
                        textSize = 16.sp,
                        fontWeight = FontWeight(500),
                        lineHeight = 20.sp,
                        textAlign = TextAlign.Center
                    )
                }
            }
            if (positiveText != null && positiveAction != null) {
                TextButton(onClick = positiveAction) {
                    positiveText.ResizableText(
                        color = MaterialTheme.colorScheme.primary,
                        textSize = 16.sp,
                        fontWeight = FontWeight(500),
                        lineHeight = 20.sp,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}
