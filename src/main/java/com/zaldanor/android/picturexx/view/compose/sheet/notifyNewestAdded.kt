/*
 * Clears the loading flag, hides the sheet in a new coroutine, and only when that job completes
 * looks up the newest stored activity and passes it to the callback.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.zaldanor.android.picturexx.view.compose.sheet

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import com.zaldanor.android.picturexx.manager.LogActivitiesManager
import com.fenroro.generatedAPI.kotlinAPI.explore.UserActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun notifyNewestAdded(
    coroutineScope: CoroutineScope,
    showLoading: MutableState<Boolean>,
    sheetState: SheetState,
    onAddSuccess: (UserActivity) -> Unit
) {
    showLoading.value = false
    coroutineScope.launch {
        hideSheetAfterNewest(sheetState)
    }.invokeOnCompletion {
        // This also runs if hiding was cancelled; when there is no newest activity, no callback is
        // made.
        LogActivitiesManager.getNewestUserActivity()?.also { userActivity ->
            onAddSuccess(userActivity)
        }
    }
}
