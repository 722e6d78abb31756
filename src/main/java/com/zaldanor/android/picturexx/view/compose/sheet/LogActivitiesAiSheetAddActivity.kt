/*
 * Adds a user activity through LogActivitiesManager, then reloads the user's activities and passes
 * the scope, loading flag, sheet state and callback to notifyNewestAdded on the main thread. Any
 * failure turns the loading flag off on the main thread instead. It suspends, so callers must run
 * it inside a coroutine.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.zaldanor.android.picturexx.view.compose.sheet

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.manager.LogActivitiesManager
import com.zaldanor.utils.ui.ToastUtils
import com.fenroro.generatedAPI.kotlinAPI.explore.AddUserActivity
import com.fenroro.generatedAPI.kotlinAPI.explore.UserActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 添加活动，成功则通知，失败则提示
 */
internal suspend fun addActivityAndNotify(
    activity: AddUserActivity,
    coroutineScope: CoroutineScope,
    showLoading: MutableState<Boolean>,
    sheetState: SheetState,
    onAddSuccess: ((UserActivity) -> Unit)
) {
    val result = LogActivitiesManager.addNewActivity(activity)
    if (result) {
        // The new activity is only reported when this reload also succeeds. If the reload fails,
        // the loading indicator is cleared without a toast.
        if (LogActivitiesManager.getUserActivities()) {
            withContext(Dispatchers.Main) {
                notifyNewestAdded(coroutineScope, showLoading, sheetState, onAddSuccess)
            }
        } else {
            withContext(Dispatchers.Main) {
                showLoading.value = false
            }
        }
    } else {
        // A failed add is the only path that shows a message. The toast and the flag reset both
        // run on the main thread.
        withContext(Dispatchers.Main) {
            ToastUtils.showShort(R.string.lft_ios_log_activity_unable_find)
            showLoading.value = false
        }
    }
}
