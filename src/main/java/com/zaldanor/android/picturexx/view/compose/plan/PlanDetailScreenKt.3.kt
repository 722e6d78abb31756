package com.zaldanor.android.picturexx.view.compose.plan

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.compose.modifier.rippleClickable
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.picturexx.bean.DataWrapper
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.util.PersistData
import com.zaldanor.android.picturexx.view.compose.nav.LocalSelectedAction
import com.zaldanor.android.picturexx.view.compose.theme.CFF524344
import com.zaldanor.android.picturexx.view.compose.theme.CFFF2E5E5
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.theme.CFFFEF1F1
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.android.picturexx.vm.PlanDetailViewModel

/**
 * Delete confirmation for one action. Every event it sends carries actionId as "integer1", so
 * exposure, cancel and yes can be matched per action.
 */
@Composable
private fun AddFilterWarnDialog(
    actionId: Long,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    // Keyed on Unit, so the exposure event is sent once each time the dialog enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) {
        // 删除弹窗曝光
        "actiondeletealert_exposure".send(
            logEventBundleOf("integer1" to actionId)
        )
    }
    // Back press or a tap outside calls onDismiss directly, so "actiondeletealert_cancel_click" is
    // logged only for the cancel button itself.
    AlertDialog(
        onDismissRequest = onDismiss,
        dismissButton = {
            PoppinsText(
                text = R.string.lft_ios_edit_do_not_recommend_cancel.sr,
                color = Color.CFF524344,
                fontSize = 16.fs,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.W500,
                letterSpacing = 0.1.fs,
                modifier = Modifier
                    .clickable {
                        "actiondeletealert_cancel_click".send(
                            logEventBundleOf("integer1" to actionId)
                        )
                        // The click event is sent before the callback, so it is recorded even if
                        // onDismiss removes this dialog at once.
                        onDismiss()
                    }
                    .padding(12.w, 10.w),
                lineHeight = 20.fs,

                )
        },
        confirmButton = {
            PoppinsText(
                text = R.string.lft_ios_edit_do_not_recommend_yes.sr,
                color = Color.CFFF91D5F,
                fontSize = 16.fs,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.W600,
                letterSpacing = 0.1.fs,
                lineHeight = 20.fs,
                modifier = Modifier
                    .padding(12.w, 10.w)
                    .rippleClickable() {
                        // 删除弹窗结果点击
                        "actiondeletealert_yes_click".send(
                            logEventBundleOf("integer1" to actionId)
                        )
                        // The event is sent before onConfirm, so it is logged even when confirming
                        // removes the dialog. Padding comes before rippleClickable here, so the 12
                        // by 10 padding is outside the touch area. On the cancel button, clickable
                        // comes first, so its padding is part of the touch area.
                        onConfirm()
                    }
            )
        },
        title = {
            Column {
                PoppinsText(
                    text = R.string.lft_ios_dialog_delete_items.sr,
                    color = Color(0xFF070708),
                    fontSize = 18.fs,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.fs,
                    fontWeight = FontWeight.W700,
                    letterSpacing = 0.fs,
                    modifier = Modifier.width(280.w),
                )
                // The explanation text sits in the title slot with a fixed 19 gap under the
                // heading, so both parts share one centered 280-wide column.
                Spacer(Modifier.height(19.w))
                PoppinsText(
                    text = R.string.lft_ios_plans_reset_sessions_customized.sr,
                    color = Color(0xFF070708),
                    fontSize = 14.fs,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.fs,
                    modifier = Modifier.width(280.w),
                    letterSpacing = 0.fs,
                    fontWeight = FontWeight.W400,
                )
            }
        },
        shape = RoundedCornerShape(28.w),
        containerColor = Color.CFFF2E5E5,
        modifier = Modifier
            .width(312.w)
            .wrapContentHeight()
    )
}

@Composable
private fun AddFilterSuccessTipDialog(
    onConfirm: () -> Unit
) {
    // Keyed on Unit, so exposure is logged once per showing of the dialog.
    LaunchedEffect(Unit) {
        // 成功弹窗曝光
        "actiondeletesuccessalert_exposure".send()
    }
    // Any dismissal, whether back press or a tap outside, goes through onConfirm, so the caller
    // always leaves the same way. Only a tap on the button logs the ok click event.
    AlertDialog(
        onDismissRequest = onConfirm,
        confirmButton = {
            TextButton(
                onClick = {
                    // 成功弹窗点击ok
                    "actiondeletesuccessalert_ok_click".send()
                    onConfirm()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.w))
                    .background(Color.CFFFEF1F1),
            ) {
                PoppinsText(
                    text = R.string.lft_ioss_btn_done.sr,
                    color = Color(0xFFF22884),
                    fontSize = 18.fs,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.W600,
                    letterSpacing = 0.1.fs,
                    lineHeight = 22.fs,
                    modifier = Modifier
                        .padding(horizontal = 24.w, vertical = 12.w),
                    overflow = TextOverflow.Ellipsis
                )
            }
        },
        title = {
            PoppinsText(
                text = R.string.lft_ios_plans_reset_session_success.sr,
                color = Color(0xFF070708),
                fontSize = 18.fs,
                textAlign = TextAlign.Center,
                lineHeight = 24.fs,
                fontWeight = FontWeight.W700,
                letterSpacing = 0.fs,
                modifier = Modifier.width(280.w),
            )
        },
        text = {
            PoppinsText(
                text = R.string.lft_ios_plans_reset_customized.sr,
                color = Color(0xFF070708),
                fontSize = 14.fs,
                textAlign = TextAlign.Center,
                lineHeight = 24.fs,
                modifier = Modifier.width(280.w),
                fontWeight = FontWeight.W400,
                letterSpacing = 0.fs,
            )
        },
        shape = RoundedCornerShape(28.w),
        containerColor = Color.CFFF2E5E5,
        modifier = Modifier
            .width(312.w)
            .wrapContentHeight()
    )
}

@Preview
@Composable
private fun PlanDetailScreenPreview() {
    // The preview has no app startup, so the current context is pushed for code that reads
    // AppContext.
    AppContext.pushContext(LocalContext.current)
    // Stored before the view model and screen are built, so reads made while they are built see
    // the value 2.
    PersistData.set("key_user_custom_duration", 2)
    val model = PlanDetailViewModel()
    // The screen reads the selected action from this composition local, so sample data is set
    // before PlanDetailScreen is composed.
    LocalSelectedAction.current.value = DataWrapper.ActionDataWrapper.composePreviewDefaultData
    PlanDetailScreen(model, PlanDetailFrom.FromPlan, false, {}, {}, {}, {})
}
