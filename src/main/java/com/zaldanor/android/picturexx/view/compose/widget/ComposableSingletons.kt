/*
 * Holds a demo composable lambda in which a layout callback stores a label's screen position and
 * width in remembered state, the label's click handler builds a ToastData from those values and
 * writes it into the toast state from the composition, and LazyFitToast is composed last in the
 * same full-screen Box.
 */
package com.zaldanor.android.picturexx.view.compose.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionOnScreen
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.view.compose.nav.LocalToastState

// Demo content: tapping the label shows a toast anchored at the label's top center.
internal val lazyFitToastDemo: @Composable () -> Unit = {
    Box(Modifier.fillMaxSize()) {
        // Assigning this state's value is the only way the demo requests a toast.
        val toastState = LocalToastState.current
        // Both values survive recomposition and are replaced after every layout pass.
        var target by remember { mutableStateOf(Offset.Zero) }
        var width by remember { mutableStateOf(0) }
        PoppinsText(
            "show",
            Modifier.align(Alignment.BottomStart).padding(start = 50.dp, bottom = 100.dp).background(Color.White).padding(10.dp).clickable {
                // The anchor is the label's left edge plus half its width, on its top edge; for
                // example, a position of (100, 800) and a width of 200 give Offset(200, 800). The
                // toast is set to last 2000 ms.
                toastState.value = ToastData("Guidance enabled", Offset(target.x + width / 2f, target.y), R.drawable.icon_home_plan_item_selected, durationMillis = 2000)
            }.onGloballyPositioned { coordinates ->
                target = coordinates.positionOnScreen()
                // The width is in pixels, the same unit as the screen position, so the two can be
                // added directly.
                width = coordinates.size.width
            },
            color = Color.Green,
            fontSize = 24.sp,
        )
        // Box draws later children on top, so this sits above the label.
        LazyFitToast()
    }
}
