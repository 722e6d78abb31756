/*
 * Shows a modal bottom sheet where the user picks a rest time on a wheel of labels (an off label,
 * then 5 to 60 seconds in steps of 5) and reports the choice as whole seconds. RestTimeConfigSheet
 * owns the sheet state and coroutine scope. The content composable turns the incoming seconds into
 * a label, finds its index in the shared label list, and keeps the label the wheel last reported.
 * On save that label is parsed back to seconds. The sheet is hidden before onDismissRequest runs,
 * with null for close or outside dismissal and the seconds for save.
 */
package com.zaldanor.android.picturexx.view.compose.sheet

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.getSr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.theme.CFFF91D5F
import com.zaldanor.android.picturexx.view.compose.widget.CommonIconButton
import com.zaldanor.android.picturexx.view.compose.widget.CommonWheelPicker
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import com.zaldanor.utils.stability.LogUtils
import kotlinx.coroutines.launch

/**
 * Index 0 is the localized off label, which maps to 0 seconds. Every other entry must keep the
 * number-then-"S" form so that both toRestTime helpers round-trip it.
 */
private val restTimeList = mutableListOf(
    AppContext.getString(R.string.lft_resttime_off),
    "5S", "10S", "15S", "20S", "25S",
    "30S", "35S", "40S", "45S", "50S",
    "55S", "60S"
)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RestTimeConfigSheet(
    restTime: Int,
    onDismissRequest: (Int?) -> Unit,
) {
    val skipPartiallyExpanded = true
    // The confirm lambda rejects Hidden as a target value. With sheetGesturesEnabled set to false,
    // this keeps drags from dismissing the sheet, leaving the close and save paths.
    val bottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = skipPartiallyExpanded,
        confirmValueChange = {
            it != SheetValue.Hidden
        }
    )
    val scope = rememberCoroutineScope()
    // The Unit key sends the exposure event once per entry into composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        "rest_resttimeeditviewcontroller_exposure".send()
    }
    ModalBottomSheet(
        onDismissRequest = {
            onDismissRequest(null)
        },
        modifier = Modifier.wrapContentHeight(),
        sheetState = bottomSheetState,
        sheetGesturesEnabled = false,
        shape = RoundedCornerShape(
            topStart = 20.w,
            topEnd = 20.w
        ),
        containerColor = Color.White,
        contentColor = Color.White,
        dragHandle = {},
    ) {
        // Both callbacks hide the sheet first and report in invokeOnCompletion, so the caller gets
        // the result after the hide animation ends. The callback also runs if the launch is
        // cancelled.
        RestTImeConfigSheetContent(
            restTime,
            onCloseClick = {
                "rest_resttimeeditvcsave_click".send()
                scope.launch {
                    bottomSheetState.hide()
                }.invokeOnCompletion {
                    onDismissRequest(null)
                }
            },
            onTimeSelected = { time: Int ->
                scope.launch {
                    bottomSheetState.hide()
                }.invokeOnCompletion {
                    onDismissRequest(time)
                }
            }
        )
    }
}

@Composable
private fun RestTImeConfigSheetContent(
    restTime: Int,
    onCloseClick: () -> Unit,
    onTimeSelected: (Int) -> Unit,
) {
    // The remember has no key, so if restTime changes while the sheet is shown, the label and
    // index are not reset.
    val currentRestTime = remember {
        mutableStateOf(restTime.toRestTime())
    }
    val currentSelectIndex = remember {
        // A value with no matching label gives indexOf -1, which is clamped to 0. For example, 7
        // becomes "7S", is not found, and the wheel starts on the off label.
        mutableIntStateOf(maxOf(0, restTimeList.indexOf(currentRestTime.value)))
    }
    Column(
        modifier = Modifier.padding(horizontal = 20.w)
    ) {
        Row {
            Spacer(modifier = Modifier.weight(1f))
            CommonIconButton(
                iconRes = R.drawable.icon_video_music_setting_close,
                modifier = Modifier.padding(top = 8.w),
                onClick = {
                    onCloseClick()
                }
            )
        }

        PoppinsText(
            text = getSr(R.string.lft_resttime_title1),
            fontSize = 24.fs,
            fontWeight = FontWeight.W500,
            color = Color.CFF201A1A,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3
        )

        // initialIndex only places the wheel at the start. Later moves reach this code only
        // through onItemChanged, which stores the label text, not the index.
        CommonWheelPicker(
            items = restTimeList,
            initialIndex = currentSelectIndex.intValue,
            itemHeight = 42.w,
            visibleCount = 5,
            modifier = Modifier
                .wrapContentSize()
                .background(Color.White),
            textStyle = TextStyle(
                color = Color.Black,
                fontSize = 24.fs,
                fontWeight = FontWeight.W500,
            ),
            onItemChanged = { newValue, _ ->
                currentRestTime.value = newValue
            }
        )

        // Save logs the chosen label and passes its seconds on. For example, "25S" becomes 25, and
        // the off label becomes 0.
        Button(
            onClick = {
                "rest_resttimeeditvcsave_click".send(logEventBundleOf(
                        "string1" to currentRestTime.value
                    )
                )
                onTimeSelected(
                    currentRestTime.value.toRestTime()
                )
            },
            shape = RoundedCornerShape(20.w),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.CFFF91D5F
            ),
            modifier = Modifier
                .padding(
                    top = 24.w,
                    bottom = 48.w
                )
                .height(56.w),
        ) {

        }

    }
}


/**
 * 0 maps to the off label, and any other value maps to the number followed by "S". A value such as
 * 12 gives "12S", which is not in restTimeList.
 */
private fun Int.toRestTime(): String {
    return if (this == 0) {
        AppContext.getString(R.string.lft_resttime_off)
    } else {
        "${this}S"
    }
}

/**
 * The off label gives 0. "45S" becomes "45" through substringBefore, then 45. Text that does not
 * parse also gives 0, and the stack trace is logged only in debug mode.
 */
private fun String.toRestTime(): Int {
    return if (this == AppContext.getString(R.string.lft_resttime_off)) {
        0
    } else {
        kotlin.runCatching {
            this.substringBefore("S").toInt()
        }.onFailure {
            if (AppContext.isDebugMode) {
                LogUtils.e(Log.getStackTraceString(it))
            }
        }.getOrElse {
            0
        }
    }
}

/**
 * The preview passes 1 second. "1S" is not in the list, so the wheel opens on the off label.
 */
@Composable
fun RestTimeConfigSheetPreview() {
    RestTimeConfigSheet(1) {

    }
}
