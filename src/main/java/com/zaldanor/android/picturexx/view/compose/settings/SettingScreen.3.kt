package com.zaldanor.android.picturexx.view.compose.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.core.route.guide.ConvertPageOpenRequest
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.theme.CFFF8EBEB
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.base.routers.OpenBillingActivityRequest
import com.zaldanor.utils.ui.ToastUtils
import kotlin.text.toIntOrNull

// Content of the conversion page test bottom sheet.
@Composable
private fun ColumnScope.ConversionPageBottomSheetContent(
    onDone: () -> Unit,
    firstPart: String,
    secondPart: String,
    state: MutableState<String>,
    memoId: Int
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 20.dp, vertical = 16.dp),
    ) {
        PoppinsText(
            text = "转化页测试",
            modifier = Modifier.padding(bottom = 20.dp),
            color = Color.CFF201A1A,
            fontSize = 20.fs,
            fontWeight = FontWeight.Bold
        )

        // Delegates to the caller's state, so the typed text survives recomposition and the caller
        // can read or reset it.
        var inputMemoId by state
        OutlinedTextField(
            value = inputMemoId,
            onValueChange = { inputMemoId = it },
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            label = { PoppinsText(text = "memoId") },
            singleLine = true,
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = Color.CFF201A1A,
                unfocusedTextColor = Color.CFF201A1A,
                focusedBorderColor = Color(0xFFE91E63),
                unfocusedBorderColor = Color.CFFF8EBEB
            )
        )

        // Opens the conversion page for the entered memoId.
        fun submit() {
            // Only empty input is rejected. Any other text, including spaces or letters, is sent
            // unparsed as the memoId string.
            if (inputMemoId.isEmpty()) {
                ToastUtils.showError("请输入转化页memoId");
            } else {
                val event = ConvertPageOpenRequest(inputMemoId)
                event.post()
                // onDone runs only after the request is posted, so a rejected input leaves the
                // sheet open for correction.
                onDone()
            }
        }


        Button(
            onClick = { submit() },
            modifier = Modifier
                .padding(bottom = 12.dp)
                .fillMaxWidth()
                .height(48.dp),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFE91E63))
        ) {
            PoppinsText(
                text = "打开转化页",
                color = Color.White,
                fontSize = 16.fs,
                fontWeight = FontWeight.W500
            )
        }

        // A memoId of 0 counts as unset. It shows an error and keeps the sheet open instead of
        // opening the billing page.
        Button(
            onClick = {
                if (memoId == 0) {
                    ToastUtils.showError("转化页memoId错误: ${memoId}")
                } else {
                    OpenBillingActivityRequest("start", memoId.toString(), 20).toResult()
                    onDone()
                }
            },
            modifier = Modifier
                .padding(bottom = 12.dp)
                .fillMaxWidth()
                .height(48.dp),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF4CAF50))
        ) {
            PoppinsText(
                text = "打开ab转化页: ${memoId}",
                color = Color.White,
                fontSize = 16.fs,
                fontWeight = FontWeight.W500
            )
        }
        // Joins the two parts and parses them as an Int, so "12" + "34" opens 1234. If the result
        // is empty, not numeric or outside Int range, the click does nothing, shows no toast and
        // leaves the sheet open.
        Button(
            onClick = {
                val newMemoId = "${firstPart}${secondPart}"
                val newMemoIdInt = newMemoId.toIntOrNull()
                if (newMemoIdInt != null) {
                    // Re-stringifying the parsed value drops leading zeros, so "00" + "12" is sent
                    // as "12".
                    OpenBillingActivityRequest("start", newMemoIdInt.toString(), 20).toResult()
                    onDone()
                }
            },
            modifier = Modifier
                .padding(bottom = 12.dp)
                .fillMaxWidth()
                .height(48.dp),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF2196F3))
        ) {
            PoppinsText(
                text = "打开默认转化页: ${firstPart}${secondPart}",
                color = Color.White,
                fontSize = 16.fs,
                fontWeight = FontWeight.W500
            )
        }
        // navigationBarsPadding keeps the last button clear of the system navigation bar.
        Spacer(modifier = Modifier
            .navigationBarsPadding()
            .height(16.dp))
    }
}
