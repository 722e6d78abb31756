/*
 * Shows a modal plan-detail dialog that offers to start the next day, with a title, description,
 * square cover image and two full-width buttons. The caller supplies the day index, the cover URL
 * and the callbacks, while the view model only supplies unlockCommonBundle. That bundle goes to
 * the send extension with a different event name on first display and on each button click. Back
 * presses and outside taps cannot close the dialog, so the caller must stop composing it in
 * response to startClicked or cancelClicked.
 */
package com.zaldanor.android.picturexx.view.compose.plan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.bumptech.glide.integration.compose.GlideImage
import com.zaldanor.android.compose.extensions.getFs
import com.zaldanor.android.compose.extensions.getRs
import com.zaldanor.android.compose.extensions.getSr
import com.zaldanor.android.compose.extensions.getW
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.view.compose.theme.CFF524344
import com.zaldanor.android.picturexx.view.compose.theme.CFFF2E5E5
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.view.compose.widget.SmoothRoundedCornerShape
import com.zaldanor.android.picturexx.vm.PlanDetailViewModel
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun PlanDetailTakeItEasyDialog(
    vm: PlanDetailViewModel,
    index: Int,
    targetActionCoverUrl: String,
    startClicked: () -> Unit,
    cancelClicked: () -> Unit,
    dismissRequest: () -> Unit,
) {
    // Keyed on Unit, this runs once when the dialog enters composition and not on recompositions,
    // so the exposure event is sent once per showing.
    LaunchedEffect(Unit) {
        "planunlock_exposure".send(vm.unlockCommonBundle)
    }
    // With both flags false, the back button and taps outside do not close the dialog.
    Dialog(onDismissRequest = { dismissRequest() }, properties = DialogProperties(
        dismissOnBackPress = false,
        dismissOnClickOutside = false
    )) {
        // The background comes before the paddings, so the rounded fill covers the padded area.
        // The two padding calls add up to 20 on the sides, 24 on top and 12 at the bottom.
        Box(
            modifier = Modifier
                .width(288.getW())
                .wrapContentHeight()
                .background(Color.CFFF2E5E5, RoundedCornerShape(24.getW()))
                .padding(horizontal = 20.getW())
                .padding(top = 24.getW(), bottom = 12.getW()),
            contentAlignment = Alignment.TopStart
        ) {
            Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                // The title is capped at two lines with an ellipsis. Longer translations are cut
                // off rather than growing the dialog.
                PoppinsText(
                    text = R.string.lft_take_easy.getRs(),
                    fontSize = 24.getFs(),
                    fontWeight = FontWeight.W700,
                    color = Color(0xFF201A1A),
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth(),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
                // The description has no line limit, so it wraps freely and the dialog grows to
                // fit through wrapContentHeight.
                PoppinsText(
                    text = R.string.lft_unlock_desc.getSr(),
                    fontSize = 16.getFs(),
                    fontStyle = FontStyle.Normal,
                    fontWeight = FontWeight.W500,
                    color = Color.CFF524344,
                    textAlign = TextAlign.Center,
                    letterSpacing = 0.2.getFs(),
                    modifier = Modifier
                        .padding(top = 4.getW())
                        .fillMaxWidth()
                )
                // The image is cropped to fill this 128 square and clipped with the same 12 radius
                // as the box's fill. That fill shows until the image loads.
                Box(
                    Modifier
                        .padding(top = 24.getW())
                        .size(128.getW())
                        .background(Color.CFFF2E5E5, RoundedCornerShape(12.getW())),
                    contentAlignment = Alignment.TopStart
                ) {
                    // 显示图片
                    GlideImage(
                        model = targetActionCoverUrl,
                        contentDescription = "",
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(RoundedCornerShape(12.getW())),
                        contentScale = ContentScale.Crop
                    )
                }
                // Padding comes before height, so the 48 top gap sits outside the 48-tall button.
                // The click event is sent before startClicked runs, so it goes out even if the
                // callback removes the dialog.
                Button(
                    modifier = Modifier
                        .padding(top = 48.getW())
                        .fillMaxWidth()
                        .height(48.getW()), onClick = {
                    "planunlock_start_click".send(vm.unlockCommonBundle)
                    startClicked()
                }, shape = SmoothRoundedCornerShape(20.getW()), colors = ButtonDefaults.buttonColors(
                    containerColor = Color.CFFF91D5F
                )
                ) {
                    // The index is zero-based, so index + 1 is formatted into the resource string
                    // and index 0 shows as 1. The weight lets the label take the button's full
                    // width, so it stays centred and the ellipsis applies.
                    PoppinsText(
                        text = String.format(R.string.lft_start_day_n.getRs(), index + 1),
                        fontWeight = FontWeight.W600,
                        fontSize = 18.getFs(),
                        letterSpacing = 0.3.getFs(),
                        textAlign = TextAlign.Center,
                        color = Color.White,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.weight(1f)
                    )
                }
                // Filled with the dialog's own background colour and given accent-coloured text,
                // this button looks like a text-only action. Like the start button, it sends its
                // event before calling its callback.
                Button(
                    modifier = Modifier
                        .padding(top = 4.getW())
                        .fillMaxWidth()
                        .height(48.getW()), onClick = {
                    "planunlock_close_click".send(vm.unlockCommonBundle)
                    cancelClicked()
                }, shape = SmoothRoundedCornerShape(20.getW()), colors = ButtonDefaults.buttonColors(
                    containerColor = Color.CFFF2E5E5
                )
                ) {
                    // Unlike the start label, this one sets a single line with no ellipsis.
                    PoppinsText(
                        text = R.string.lft_unlock_cancel.getRs(),
                        fontWeight = FontWeight.W600,
                        fontSize = 18.getFs(),
                        letterSpacing = 0.3.getFs(),
                        textAlign = TextAlign.Center,
                        color = Color.CFFF91D5F,
                        maxLines = 1,
                        modifier = Modifier
                    )
                }
            }
        }
    }
}

/**
 * Renders the dialog with fixed arguments and no-op callbacks.
 */
@Composable
fun PlanDetailTakeItEasyDialogPreview() {
    // The current context is pushed on every composition of this function, before the view model
    // is built.
    AppContext.pushContext(LocalContext.current)
    // The view model is not remembered, so each recomposition creates a new instance.
    val vm = PlanDetailViewModel()
    // Index 1 makes the start button show 2.
    PlanDetailTakeItEasyDialog(vm, 1, "", startClicked = {}, cancelClicked = {}, dismissRequest = {})
}
