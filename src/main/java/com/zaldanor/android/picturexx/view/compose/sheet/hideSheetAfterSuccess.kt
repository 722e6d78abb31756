/*
 * Hides the sheet before notifyAddSuccess passes the date's last activity onward.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.zaldanor.android.picturexx.view.compose.sheet

import androidx.compose.material3.SheetState

suspend fun hideSheetAfterSuccess(sheetState: SheetState) {
    sheetState.hide()
}
