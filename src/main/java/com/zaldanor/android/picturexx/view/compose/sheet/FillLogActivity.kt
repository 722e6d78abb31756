/*
 * Saves a logged activity by either changing the duration of an existing entry or adding a new
 * one, then checks `getUserActivities` before anything else happens. On the Main dispatcher it
 * clears the loading flag on every path. Only when both steps succeed does it run a badge check,
 * hide the sheet, and report back through one of the two callbacks.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.zaldanor.android.picturexx.view.compose.sheet

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

import com.zaldanor.android.picturexx.bean.LogActivityItemWrapper
import com.zaldanor.android.picturexx.bean.badge.AfterTrainingBadgeConditionData
import com.zaldanor.android.picturexx.ext.toLocalDate
import com.zaldanor.android.picturexx.history.ExerciseHistoryManager
import com.zaldanor.android.picturexx.manager.BadgeCollectManager
import com.zaldanor.android.picturexx.manager.LogActivitiesManager
import com.fenroro.generatedAPI.kotlinAPI.explore.UserActivity

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun fillLogActivity(
    coroutineScope: CoroutineScope,
    logActivityItemWrapper: LogActivityItemWrapper,
    showLoading: MutableState<Boolean>,
    sheetState: SheetState,
    onChangeSuccess: (Date) -> Unit,
    onAddSuccess: (UserActivity) -> Unit
) {
    // Existing entries (`isUserActivity`) only get their duration updated, with a null input sent
    // as 0. Otherwise the wrapper is converted into a new activity.
    val success = if (logActivityItemWrapper.isUserActivity) {
        LogActivitiesManager.updateUserActivity(
            logActivityItemWrapper.activityPrimaryId,
            logActivityItemWrapper.inputDuration ?: 0
        )
    } else {
        LogActivitiesManager.addNewActivity(logActivityItemWrapper.toAddUserActivity())
    }
    if (success) {
        // The Boolean from `getUserActivities` gates the badge check and the callbacks. A false
        // result only clears the loading flag.
        if (LogActivitiesManager.getUserActivities()) {
            withContext(Dispatchers.Main) {
                showLoading.value = false
                // The burned total is the sum of exercise-history and logged-activity calories.
                // The other condition fields are passed as null or zero.
                BadgeCollectManager.findNewAchievedBadges(
                    AfterTrainingBadgeConditionData(
                        null,
                        0f,
                        (ExerciseHistoryManager.totalBurnedCal + LogActivitiesManager.totalBurnedCal).toFloat(),
                        0,
                        0f
                    )
                )
                // Hiding runs in its own coroutine, so the `invokeOnCompletion` callbacks fire
                // only after the hide finishes or the job is cancelled.
                coroutineScope.launch {
                    hideSheetAfterFinish(sheetState)
                }.invokeOnCompletion {
                    if (logActivityItemWrapper.isUserActivity) {
                        // Edits report the input date, or the current time when it is null.
                        onChangeSuccess(logActivityItemWrapper.inputDate ?: Date())
                    } else {
                        // Adds report the last entry listed for the input date, falling back to
                        // today's date. An empty list reports nothing.
                        val list =
                            LogActivitiesManager.getUserActivitiesByDate(logActivityItemWrapper.inputDate?.toLocalDate() ?: Date().toLocalDate())
                        list.lastOrNull()?.let {
                            onAddSuccess(it)
                        }
                    }
                }
            }
        } else {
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
