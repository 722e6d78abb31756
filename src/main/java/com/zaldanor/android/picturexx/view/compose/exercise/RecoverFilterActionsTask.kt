/*
 * Restores exercises the user had deleted: it logs the chosen action ids, asks the repository to
 * remove them from the filter list, and on success reloads the plan and the deleted-action list
 * concurrently. Both results are awaited before the shared Compose state is written, and the
 * loading flag is cleared on the main dispatcher in every case.
 */
package com.zaldanor.android.picturexx.view.compose.exercise

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.picturexx.bean.SimpleHomeActionGroup
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.repository.PlanRepository
import com.zaldanor.network.model.Status
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

internal class RecoverFilterActionsTask(
    private val selectedList: List<FilterActionItemData>,
    private val filterActions: SnapshotStateList<FilterActionItemData>,
    private val homeTabWorkoutPlan: MutableState<SimpleHomeActionGroup?>,
    private val showLoading: MutableState<Boolean>
) {

    /**
     * Both async requests are children of the passed scope, so cancelling that scope cancels them
     * too.
     */
    suspend fun run(scope: CoroutineScope) {
        val ids = selectedList.map { it.userDeleteAction.actionId }
        "manageexercise_recover_click".send(logEventBundleOf("string1" to ids.joinToString(",")))
        val responseBean = PlanRepository.removeFilterActions(ids)
        // On failure, the filter list and plan stay unchanged; only the loading flag is reset
        // below.
        if (responseBean.status == Status.SUCCESS) {
            val deferred1 = scope.async { fetchPlan() }
            // load the new filter actions.
            val deferred2 = scope.async { loadNewFilterActions() }
            // 等待结束
            val updatePlan = deferred1.await()
            // If the reload returns no data or no list, the current filterActions are left
            // untouched.
            val next = deferred2.await().data
            next?.userDeleteActions?.let { list ->
                filterActions.clear()
                filterActions.addAll(
                    list.map { value ->
                        FilterActionItemData(value, false)
                    }
                )
            }
            withContext(Dispatchers.Main) {
                updateHomeTabWorkoutPlan(updatePlan, homeTabWorkoutPlan)
            }
        }
        // Runs after both the success and the failure path, so loading is always hidden.
        withContext(Dispatchers.Main) {
            showLoading.hideLoading()
        }
    }

}
