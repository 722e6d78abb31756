package com.zaldanor.android.picturexx.view.compose.sheet

import androidx.compose.material3.SheetState

/**
 * Suspends until the sheet's hide animation finishes or is cancelled.
 */
private suspend fun hideSheet(sheetState: SheetState) {
    sheetState.hide()
}
