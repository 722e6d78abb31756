/*
 * Shows a blocking loading indicator as a dialog containing a small rounded square with a circular
 * progress indicator centered in it. The caller shows or hides it by adding it to or removing it
 * from composition.
 */
package com.zaldanor.android.picturexx.view.compose.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.zaldanor.android.picturexx.view.compose.theme.CFFA576FF
import com.zaldanor.android.picturexx.view.compose.theme.CFFFFFFFF

@Composable
fun CommonLoadingDialog(onDismissRequest: () -> Unit) {
    // Back press and outside taps are both disabled, so neither calls onDismissRequest; the caller
    // must stop showing the dialog when loading ends.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        )
    ) {
        // The box is clipped to 16 dp corners before its background is drawn, so the fill follows
        // the rounded shape; with background placed before clip, the square corners would show.
        Box(
            modifier = Modifier
                .size(64.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(color = Color.CFFFFFFFF),
            contentAlignment = androidx.compose.ui.Alignment.Center
        ) {
            // The indicator is centered in the 64 dp box with (64 − 32) / 2 = 16 dp on each side,
            // and the 2 dp padding makes its ring 28 dp across.
            CircularProgressIndicator(
                modifier = Modifier
                    .size(32.dp)
                    .padding(2.dp),
                color = Color.CFFA576FF,
                strokeWidth = 3.dp,
            )
        }
    }
}

@Preview
@Composable
private fun CommonLoadingDialogPreview() {
    // The empty lambda is enough here because the dialog's properties stop back press and outside
    // taps from dismissing it.
    CommonLoadingDialog {}
}
