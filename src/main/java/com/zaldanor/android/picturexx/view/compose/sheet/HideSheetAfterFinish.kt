/*
 * Suspends until the bottom sheet finishes hiding, letting callers sequence work after it closes.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.zaldanor.android.picturexx.view.compose.sheet

import androidx.compose.material3.SheetState

internal suspend fun hideSheetAfterFinish(sheetState: SheetState) {
    sheetState.hide()
}
