/*
 * Fetches all filter actions from PlanRepository, then hides the loading indicator and appends
 * each user-deleted action as an unselected FilterActionItemData.
 */
package com.zaldanor.android.picturexx.view.compose.exercise

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import com.zaldanor.android.picturexx.repository.PlanRepository
import com.zaldanor.network.model.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadFilterActions(
    filterActions: SnapshotStateList<FilterActionItemData>,
    showLoading: MutableState<Boolean>
) {
    val response = PlanRepository.fetchAllFilterActions()
    // State is written on Dispatchers.Main after the fetch returns, and the loading flag is
    // cleared whether or not the request succeeded.
    withContext(Dispatchers.Main) {
        showLoading.hideLoading()
        if (response.status == Status.SUCCESS) {
            response.data?.let {
                it.userDeleteActions?.let {
                    // Existing entries are kept, and a failed response, null data or null list
                    // adds nothing.
                    filterActions.addAll(
                        it.map { action ->
                            FilterActionItemData(
                                userDeleteAction = action,
                                isSelected = false
                            )
                        }.toMutableStateList()
                    )
                }
            }
        }
    }
}
