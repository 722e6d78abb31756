/*
 * Builds a suspend block that, once launched in a coroutine scope, suspends until the given sheet
 * is hidden.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.zaldanor.android.picturexx.view.compose.sheet

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

private fun hideSheetFirst(sheetState: SheetState): suspend CoroutineScope.() -> Unit = {
  sheetState.hide()
}
