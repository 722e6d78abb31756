/*
 * Builds two settings-screen dialogs in Compose. The Health Connect alert shows two text buttons,
 * and each one sends a tracking event and then calls the matching callback from the caller. The
 * private bottom sheet chooses a conversion card from an A/B test page id. It also picks a default
 * memo config and its index, based on whether the user was ever VIP. These values go to ShowCard,
 * and a successful submit writes the returned OCR memo into local state, which recomposes the
 * card.
 */
package com.zaldanor.android.picturexx.view.compose.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.compose.modifier.rippleClickable
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.route.guide.IsVipInHistoryRequest
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.theme.CFF524344
import com.zaldanor.android.picturexx.view.compose.theme.CFFF2E5E5
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.base.utils.AbTestUtil

@Composable
fun HealthConnectUpdateDialog(onDismiss: () -> Unit, onUpdate: () -> Unit, onLater: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { PoppinsText(text = R.string.lf_health_connect_health_does_not_support_updating.sr) },
        text = { PoppinsText(text = R.string.lf_health_connect_update_content.sr) },
        confirmButton = {
            PoppinsText(
                text = R.string.lf_health_update_noew.sr,
                modifier = Modifier
                    .padding(horizontal = 12.w, vertical = 10.w)
                    .rippleClickable(onClick = remember(onUpdate) {{
                        "editrecipedonepop_ok_click".send()
                        // The tracking event is sent before the caller's callback runs. Wrapping
                        // the handler in remember keyed on the callback keeps the lambda stable
                        // until that callback changes.
                        onUpdate()
                    }}),
                color = Color.CFFF91D5F,
                fontSize = 15.fs,
                fontWeight = FontWeight.W600,
                letterSpacing = 0.1.fs,
                textAlign = TextAlign.Center,
                lineHeight = 20.fs
            )
        },
        dismissButton = {
            PoppinsText(
                text = R.string.lf_health_later.sr,
                modifier = Modifier
                    .padding(horizontal = 12.w, vertical = 10.w)
                    .rippleClickable(onClick = remember(onLater) {{
                        "editrecipedonepop_ok_click".send()
                        // Same order as the confirm button: the event is sent first, then onLater
                        // runs.
                        onLater()
                    }}),
                color = Color.CFF524344,
                fontSize = 15.fs,
                fontWeight = FontWeight.W600,
                letterSpacing = 0.1.fs,
                textAlign = TextAlign.Center,
                lineHeight = 20.fs
            )
        },
        modifier = Modifier
            .width(312.w)
            .wrapContentHeight(),
        shape = RoundedCornerShape(28.w),
        containerColor = Color.CFFF2E5E5
    )
}

@Composable
private fun ConversionPageBottomSheet(onDismiss: () -> Unit) {
    // The memo starts empty and changes only in the callback below. Each change recomposes
    // ShowCard with the new value.
    var memo by remember {
        mutableStateOf("")
    }
    // The sheet opens straight to full height. Because sheet gestures are disabled, it can't be
    // dragged closed, so it is dismissed through onDismissRequest or the onDismiss passed to
    // ShowCard.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )
    // This is computed once while the sheet stays in composition, so a later A/B value doesn't
    // swap the card while it is open.
    val cardIndex = remember {
        AbTestUtil.getConversionPageId().toInt()
    }
    // The VIP-history lookup also runs only once per composition lifetime. Its result selects both
    // config keys below.
    val isVip = remember {
        IsVipInHistoryRequest().toResult()
    }
    // Users who have been VIP before get their own default memo config
    val originDefaultMemo = if (isVip) {
        AppContext.getConfig("BUI_DEFAULT_MEMO_VIP_IN_HISTORY")
    } else {
        AppContext.getConfig("BUI_DEFAULT_MEMO")
    }
    // The index key follows the same VIP split as the memo key, so the text and index come from a
    // matching pair. Neither value is remembered, so both are read again on every recomposition.
    val defaultMemoIndex = if (isVip) {
        AppContext.getConfig("BUI_DEFAULT_MEMO_VIP_IN_HISTORY_INDEX")
    } else {
        AppContext.getConfig("BUI_DEFAULT_MEMO_INDEX")
    }
    ModalBottomSheet(
        modifier = Modifier,
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        sheetGesturesEnabled = false,
        containerColor = Color.White,
        contentColor = Color.CFF201A1A,
        dragHandle = null,
    ) {
        Column(
            modifier = Modifier.padding(
                start = 8.w,
                end = 8.w,
                bottom = 8.w
            )
        ) {
            ShowCard(
                cardIndex = cardIndex,
                originDefaultMemo = originDefaultMemo,
                defaultMemoIndex = defaultMemoIndex,
                cardScope = MyApplication.mainActivity(),
                onDismiss = onDismiss,
                memo = memo,
                callback = remember(onDismiss) {
                    // The callback object is kept until onDismiss changes. It writes through the
                    // memo state delegate, so the value it sets is seen by later recompositions.
                    object : CommonCallback {
                        override fun onSuccess(response: SubmitNoteCallResponse?) {
                            // The interface's default onSuccess runs before the memo is replaced.
                            super.onSuccess(response)
                            // A null response or a null ocrMemo resets the memo to an empty
                            // string.
                            memo = response?.ocrMemo ?: ""
                        }
                    }
                }
            )
        }
    }
}
