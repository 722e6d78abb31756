/*
 * Suspends indefinitely in a pointer-input scope, receiving each event during the Initial pass.
 */
package com.zaldanor.android.picturexx.view.compose.sheet

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

/**
 * 在 Initial 阶段持续等待指针事件
 */
private suspend fun AwaitPointerEventScope.awaitInitialPointerEvents() {
    // Exits only when the enclosing pointer-input coroutine is cancelled.
    while (true) {
        awaitPointerEvent(PointerEventPass.Initial)
    }
}
