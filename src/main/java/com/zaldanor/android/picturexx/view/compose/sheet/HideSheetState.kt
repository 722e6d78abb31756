/*
 * Suspends while the given bottom sheet state animates to hidden.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.zaldanor.android.picturexx.view.compose.sheet

import androidx.compose.material3.SheetState

private suspend fun hideSheetState(sheetState: SheetState) {
    sheetState.hide()
}
