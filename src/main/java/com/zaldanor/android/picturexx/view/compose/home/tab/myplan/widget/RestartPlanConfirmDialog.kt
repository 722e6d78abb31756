/*
 * Shows a Material 3 AlertDialog that asks the user to confirm restarting a plan. Its title, body
 * and button labels come from string resources through sr, and its sizes are scaled through w and
 * fs. The caller controls when it appears: the dialog stays on screen while it is composed, so the
 * callbacks must update the caller's state to remove it. Each button passes an event name to
 * send() and then calls its callback.
 */
package com.zaldanor.android.picturexx.view.compose.home.tab.myplan.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.compose.modifier.rippleClickable
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.view.compose.theme.CFF524344
import com.zaldanor.android.picturexx.view.compose.theme.CFFF2E5E5
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText

/**
 * Has no visibility flag; a back press or an outside tap reaches onDismissRequest through
 * AlertDialog, the same callback the cancel text uses.
 */
@Composable
fun RestartPlanConfirmDialog(
    onDismissRequest: () -> Unit,
    onConfirmClicked: () -> Unit
) {
    // The width is fixed at 312.w and the height wraps the content; the 28.w corner radius and the
    // container colour replace the Material defaults.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            PoppinsText(
                text = R.string.lft_ios_day28_popup_continue.sr,
                modifier = Modifier
                    .padding(horizontal = 12.w, vertical = 10.w)
                    .rippleClickable(onClick = remember(onConfirmClicked) {
                        {
                            "restartplandialog_cancel_click".send()
                            // The lambda is remembered with onConfirmClicked as its key, so a new
                            // click handler is built only when the caller passes a different
                            // callback; the event is sent before the callback runs.
                            onConfirmClicked()
                        }
                    }),
                letterSpacing = 0.1.fs,
                fontSize = 15.fs,
                fontWeight = FontWeight.W600,
                textAlign = TextAlign.Center,
                lineHeight = 20.fs,
                color = Color.CFFF91D5F,
            )
        },
        dismissButton = {
            PoppinsText(
                text = R.string.lft_ios_day28_popup_cancel.sr,
                modifier = Modifier
                    .clickable(onClick = remember(onDismissRequest) {
                        {
                            "restartplandialog_confirm_click".send()
                            // Because clickable comes before padding, the 12.w by 10.w padding
                            // also counts as part of the tap area.
                            onDismissRequest()
                        }
                    })
                    .padding(horizontal = 12.w, vertical = 10.w),
                letterSpacing = 0.1.fs,
                fontSize = 16.fs,
                fontWeight = FontWeight.W500,
                textAlign = TextAlign.Center,
                lineHeight = 20.fs,
                color = Color.CFF524344,
            )
        },
        title = {
            PoppinsText(text = R.string.lft_ios_day28_popup_title.sr)
        },
        text = {
            PoppinsText(text = R.string.lft_ios_day28_popup_content.sr)
        },
        modifier = Modifier
            .width(312.w)
            .wrapContentHeight(),
        shape = RoundedCornerShape(28.w),
        containerColor = Color.CFFF2E5E5,
    )
}

/**
 * Used only for the IDE preview, and it is private to this file.
 */
@Preview
@Composable
private fun RestartPlanConfirmDialogPreview() {
    // Each no-op callback is remembered, so recompositions of the preview keep the same lambda
    // instances.
    RestartPlanConfirmDialog(remember { {} }, remember { {} })
}
