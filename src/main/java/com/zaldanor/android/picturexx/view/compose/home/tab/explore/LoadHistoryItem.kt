/*
 * Turns an exercise history into a DataWrapper on the current dispatcher, then finishes the
 * selection on the main thread through onHistoryItemSelected.
 */
package com.zaldanor.android.picturexx.view.compose.home.tab.explore

import androidx.compose.runtime.MutableState

import com.zaldanor.android.picturexx.bean.DataWrapper
import com.zaldanor.android.picturexx.ext.toDataWrapper
import com.fenroro.generatedAPI.kotlinAPI.exercise.ExerciseHistory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Load history item
 */
internal suspend fun loadHistoryItem(
    exerciseHistory: ExerciseHistory,
    onHistoryItemClicked: (actionDataWrapper: DataWrapper) -> Unit,
    showLoading: MutableState<Boolean>
) {
    val actionDataWrapper = exerciseHistory.toDataWrapper()

    // Uses the main dispatcher because the callback and the MutableState write drive UI; the
    // coroutine suspends until both finish.
    withContext(Dispatchers.Main) {
        onHistoryItemSelected(onHistoryItemClicked, actionDataWrapper, showLoading)
    }
}
