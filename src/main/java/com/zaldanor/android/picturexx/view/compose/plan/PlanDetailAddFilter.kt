/*
 * Asks the view model to add a filter action to the plan of the given type, then refreshes Compose
 * state on the main thread from the returned plan. The selected day's action wrapper and the
 * home-tab group are rebuilt from that plan. The loading flag is cleared and the success dialog is
 * raised.
 */
package com.zaldanor.android.picturexx.view.compose.plan

import androidx.compose.runtime.MutableState
import com.zaldanor.android.picturexx.bean.ActionCreateFrom
import com.zaldanor.android.picturexx.bean.DataWrapper
import com.zaldanor.android.picturexx.bean.SimpleHomeActionGroup
import com.zaldanor.android.picturexx.ext.toActionDataWrapper
import com.zaldanor.android.picturexx.ext.toSimpleHomeActionGroup
import com.zaldanor.android.picturexx.vm.PlanDetailViewModel
import com.fenroro.generatedAPI.kotlinAPI.workout.WorkoutPlan
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun addFilterAndApply(
    vm: PlanDetailViewModel,
    actionId: Long,
    dataWrapper: DataWrapper.ActionDataWrapper,
    homeTabWorkoutPlan: MutableState<SimpleHomeActionGroup?>,
    localSelectedAction: MutableState<DataWrapper.ActionDataWrapper?>,
    showLoading: MutableState<Boolean>,
    showAddFilterSuccessTipDialog: MutableState<Boolean>,
) {
    // A null result skips every update below except clearing the loading flag.
    val newPlan: WorkoutPlan? = vm.addFilterAction(actionId, dataWrapper.planType)
    // UI state must be updated on the main thread
    withContext(Dispatchers.Main) {
        // getOrNull stops an out-of-range day from throwing: day 7 on a seven-day list gives null,
        // so the selected action stays as it was.
        newPlan?.workoutPlanDays?.getOrNull(dataWrapper.day)?.toActionDataWrapper(
            dataWrapper.day, ActionCreateFrom.FROM_NORMAL, dataWrapper.planType
        )?.let {
            localSelectedAction.value = it
        }
        // This is cleared whether or not a plan came back, so the spinner never stays up after a
        // failed add.
        showLoading.value = false
        newPlan?.let {
            homeTabWorkoutPlan.value = newPlan.toSimpleHomeActionGroup()
            showAddFilterSuccessTipDialog.value = true
        }
    }
}
