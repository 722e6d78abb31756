/*
 * Returns a suspend lambda for a coroutine scope whose only work is to hide the supplied sheet
 * state.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.zaldanor.android.picturexx.view.compose.sheet

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

private fun hideSheetSecond(sheetState: SheetState): suspend CoroutineScope.() -> Unit = {
  sheetState.hide()
}
