/*
 * Finishes a successful add by clearing the loading flag, taking the last activity stored for the
 * date, and hiding the sheet in a new coroutine whose completion hands that activity to the
 * callback.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.zaldanor.android.picturexx.view.compose.sheet

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import com.zaldanor.android.picturexx.manager.LogActivitiesManager
import com.fenroro.generatedAPI.kotlinAPI.explore.UserActivity
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun notifyAddSuccess(
    initialDate: LocalDate,
    coroutineScope: CoroutineScope,
    showLoading: MutableState<Boolean>,
    sheetState: SheetState,
    onAddSuccess: (UserActivity) -> Unit
) {
    showLoading.value = false
    val userActivity = LogActivitiesManager.getUserActivitiesByDate(initialDate).lastOrNull()
    coroutineScope.launch {
        hideSheetAfterSuccess(sheetState)
    }.invokeOnCompletion {
        // Completion also fires on cancellation or failure; an empty list for the date skips the
        // callback.
        if (userActivity != null) {
            onAddSuccess(userActivity)
        }
    }
}
