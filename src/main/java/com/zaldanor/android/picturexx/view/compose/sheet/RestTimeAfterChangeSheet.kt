/*
 * Shows a modal bottom sheet with a title, a three-second countdown and an image, then hides the
 * sheet and tells the caller it was dismissed. The public composable owns the sheet state and a
 * coroutine scope. The private content composable owns the countdown and calls back when it
 * reaches zero. That callback launches the hide animation and then calls the caller's callback.
 * Drag gestures are off and the state rejects moves to Hidden, so the countdown is the sheet's own
 * way out.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.zaldanor.android.picturexx.view.compose.sheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.zaldanor.android.compose.extensions.fs
import com.zaldanor.android.compose.extensions.pr
import com.zaldanor.android.compose.extensions.sr
import com.zaldanor.android.compose.extensions.w
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.view.compose.theme.CFF201A1A
import com.zaldanor.android.picturexx.view.compose.theme.CFF8A8A8A
import com.zaldanor.android.picturexx.view.compose.widget.PoppinsText
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun RestTimeAfterChangeSheet(
    onDismissRequest: () -> Unit
) {
    // Skipping the partial state opens the sheet fully expanded. The guard refuses any requested
    // change to Hidden, which keeps taps and drags from closing it.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { it != SheetValue.Hidden },
    )
    val scope = rememberCoroutineScope()
    // Dismissals raised by the sheet itself go straight to the caller, with no extra hide step.
    ModalBottomSheet(
        onDismissRequest = { onDismissRequest() },
        modifier = Modifier.wrapContentHeight(),
        sheetState = sheetState,
        sheetGesturesEnabled = false,
        shape = RoundedCornerShape(topStart = 20.w, topEnd = 20.w),
        containerColor = Color.White,
        contentColor = Color.White,
        dragHandle = {}
    ) {
        // The content's dismiss goes through the scope so the hide animation runs first.
        // invokeOnCompletion fires whether the hide finishes or is cancelled, so the caller is
        // told either way.
        RestTimeAfterChangeSheetContent(
            onDismissRequest = {
                scope.launch { sheetState.hide() }.invokeOnCompletion { onDismissRequest() }
            }
        )
    }
}

@Composable
private fun RestTimeAfterChangeSheetContent(
    onDismissRequest: () -> Unit
) {
    // Starts at 3. The loop below lowers it by one per tick, and each change recomposes the number
    // shown in the row.
    var countDown by remember {
        mutableIntStateOf(3)
    }
    // Counts down once per second, then dismisses the sheet
    LaunchedEffect(Unit) {
        // Trace: 3, then 2, 1 and 0 at roughly one-second steps, then the callback runs after
        // about three seconds. The Unit key runs this once per entry into composition. Leaving
        // composition cancels the effect, so no callback happens then.
        while (countDown > 0) {
            delay(1000)
            countDown--
        }
        onDismissRequest()
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            modifier = Modifier
                .padding(start = 20.w, top = 30.w, end = 12.w)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            PoppinsText(
                text = R.string.lft_resttime_title2.sr,
                modifier = Modifier.weight(1f),
                color = Color.CFF201A1A,
                fontSize = 16.fs,
                fontWeight = FontWeight.W500,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                textAlign = TextAlign.Center,
            )
            // The fixed 10 width only leaves room for one digit, which covers the values 3 down to
            // 0.
            PoppinsText(
                text = countDown.toString(),
                modifier = Modifier
                    .padding(start = 8.w)
                    .width(10.w),
                color = Color.CFF8A8A8A,
                fontSize = 20.fs,
                fontWeight = FontWeight.W500,
                textAlign = TextAlign.Center,
            )
        }
        // The empty content description leaves the image without a spoken label.
        Image(
            painter = R.drawable.icon_rest_time_changed_bg.pr,
            modifier = Modifier
                .padding(top = 16.w)
                .height(160.w)
                .width(193.w),
            contentDescription = "",
        )
    }
}

@Composable
@Preview(name = "RestTimeAfterChangeSheetContent")
private fun RestTimeAfterChangeSheetPreview() {
    Box(modifier = Modifier.background(Color.White)) {
        // The empty callback means the countdown reaches zero in the preview without any effect.
        RestTimeAfterChangeSheetContent {

        }
    }
}
