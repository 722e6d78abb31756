/*
 * Saves a text activity joined from workout, intensity and duration under the chosen date, then
 * calls getUserActivities and reports on the main thread: if both succeed the sheet hides and the
 * date's last activity goes to the callback, a false second call only clears loading, and a failed
 * save shows a toast.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.zaldanor.android.picturexx.view.compose.sheet

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import com.zaldanor.android.core.app.AppContext
import com.zaldanor.android.picturexx.business.R
import com.zaldanor.android.picturexx.ext.getString
import com.zaldanor.android.picturexx.ext.isToday
import com.zaldanor.android.picturexx.ext.toDate
import com.zaldanor.android.picturexx.manager.LogActivitiesManager
import com.fenroro.generatedAPI.kotlinAPI.explore.UserActivity
import java.time.LocalDate
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveAiActivity(
    initialDate: LocalDate,
    workout: String,
    intensity: String,
    duration: String,
    coroutineScope: CoroutineScope,
    showLoading: MutableState<Boolean>,
    sheetState: SheetState,
    onAddSuccess: (UserActivity) -> Unit
) {
    // Today stores the current instant; any other date goes through toDate instead.
    val date = if (initialDate.isToday()) Date() else initialDate.toDate()
    // For example, Run, High and 30 give "Run, High, " followed by the formatted minutes string.
    val aiActivity = workout + ", " + intensity + ", " + AppContext.getString(R.string.lft_n_minutes, duration)
    val addSuccess =
        LogActivitiesManager.addAiActivity(aiActivity, date)
    if (addSuccess) {
        // A false result here just clears loading with no message.
        if (LogActivitiesManager.getUserActivities()) {
            withContext(Dispatchers.Main) {
                notifyAddSuccess(initialDate, coroutineScope, showLoading, sheetState, onAddSuccess)
            }
        } else {
            withContext(Dispatchers.Main) {
                showLoading.value = false
            }
        }
    } else {
        withContext(Dispatchers.Main) {
            showUnableToFind(showLoading)
        }
    }
}
