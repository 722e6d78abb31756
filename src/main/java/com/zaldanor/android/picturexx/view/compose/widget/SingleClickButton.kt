/*
 * Wraps the Material3 Button so that repeat taps arriving within throttleMillis of the last
 * accepted tap are dropped. A remembered timestamp records the last accepted click, and a
 * remembered wrapper lambda checks the elapsed time before it forwards the tap to onClick. All
 * other parameters go straight to Button.
 */
package com.zaldanor.android.picturexx.view.compose.widget

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/**
 * Useage：
 *   添加此节流阀方法
 * @param throttleMillis 防抖动的超时时间
 * @param onClick 按钮回调
 */
@Composable
fun SingleClickButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = ButtonDefaults.shape,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    elevation: ButtonElevation? = ButtonDefaults.buttonElevation(),
    border: BorderStroke? = null,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    throttleMillis: Long = 600,
    content: @Composable RowScope.() -> Unit
) {
    // Starts at 0, so the first tap always passes the check, because the current time minus 0 is
    // far above any throttle.
    var lastClickTime by remember { mutableStateOf(0L) }
    // The wrapper is rebuilt only when onClick or throttleMillis changes. It reads lastClickTime
    // through the state delegate each time it runs, so a rebuilt wrapper still sees the latest
    // timestamp.
    val onClickNew = remember(onClick, throttleMillis) {
        {
            // Example with 600 ms: after a tap accepted at t=1000, a tap at 1400 (400 ms) is
            // ignored and a tap at 1600 (600 ms) passes. Ignored taps leave the timestamp
            // unchanged, so the window always counts from the last accepted tap.
            if (System.currentTimeMillis() - lastClickTime >= throttleMillis) {
                lastClickTime = System.currentTimeMillis()
                onClick.invoke()
            }
        }
    }
    Button(
        onClick = onClickNew,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = colors,
        elevation = elevation,
        border = border,
        contentPadding = contentPadding,
        interactionSource = interactionSource,
        content = content
    )
}
