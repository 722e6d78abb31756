/*
 * Deletes one logged activity, reloads the user's activity list, and closes the sheet only when
 * both manager calls succeed; the loading flag is always cleared on the main dispatcher.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.zaldanor.android.picturexx.view.compose.sheet

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import com.zaldanor.android.picturexx.bean.LogActivityItemWrapper
import com.zaldanor.android.picturexx.manager.LogActivitiesManager
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private suspend fun logActivitiesFillSheetDeleteTask(
    logActivitiesItemWrapper: LogActivityItemWrapper,
    scope: CoroutineScope,
    showLoading: MutableState<Boolean>,
    sheetState: SheetState,
    onChangeSuccess: (Date) -> Unit
) {
    //删除记录后更新活动列表
    if (LogActivitiesManager.deleteActivity(logActivitiesItemWrapper.activityPrimaryId)) {
        if (LogActivitiesManager.getUserActivities()) {
            withContext(Dispatchers.Main) {
                showLoading.value = false
                // Launching the hide as its own job lets the callback wait for it;
                // invokeOnCompletion fires even if hiding is cancelled.
                scope.launch {
                    sheetState.hide()
                }.invokeOnCompletion {
                    // Throws if the wrapper's date is null.
                    onChangeSuccess(logActivitiesItemWrapper.date!!)
                }
            }
        } else {
            // If the refresh or the delete fails, the sheet stays open and only the spinner stops.
            withContext(Dispatchers.Main) {
                showLoading.value = false
            }
        }
    } else {
        withContext(Dispatchers.Main) {
            showLoading.value = false
        }
    }
}
