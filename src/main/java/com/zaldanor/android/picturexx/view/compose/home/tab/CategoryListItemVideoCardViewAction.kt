/*
 * Handles a click on a video card in the category named by key. run converts actionGroup into an
 * action data wrapper, using the plan type PlanManager maps key to, or PlanType.MAT when there is
 * none, and the category that WorkoutCategoryKey.fromKey returns for key. It then switches to
 * Dispatchers.Main, turns loading off and passes the wrapper to onCategoryActionClicked. Unlike
 * the target-area action, it neither turns loading on nor logs an event.
 */
package com.zaldanor.android.picturexx.view.compose.home.tab

import com.zaldanor.android.picturexx.bean.ActionCreateFrom
import com.zaldanor.android.picturexx.bean.DataWrapper
import com.zaldanor.android.picturexx.bean.WorkoutCategoryKey
import com.zaldanor.android.picturexx.ext.toActionDataWrapper
import com.zaldanor.android.picturexx.manager.PlanManager
import com.fenroro.generatedAPI.kotlinAPI.enums.ActionSetSourceType
import com.fenroro.generatedAPI.kotlinAPI.enums.PlanType
import com.fenroro.generatedAPI.kotlinAPI.workout.SimpleActionGroupV2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CategoryListItemVideoCardViewAction(
    private val key: String,
    private val actionGroup: SimpleActionGroupV2,
    private val index: Int,
    private val setShowLoading: (Boolean) -> Unit,
    private val onCategoryActionClicked: (DataWrapper.ActionDataWrapper) -> Unit
) {
    suspend fun run() {
        val actionWrapper = actionGroup.toActionDataWrapper(
            index,
            ActionCreateFrom.FROM_NORMAL,
            1,
            ActionSetSourceType.CUSTOM,
            defaultPlanType = PlanManager.getPlanTypeByWorkoutCategoryKey(key)
                ?: PlanType.MAT,
            categoryKey = WorkoutCategoryKey.fromKey(key)
        )
        withContext(Dispatchers.Main) {
            setShowLoading(false)
            onCategoryActionClicked(actionWrapper)
        }
    }
}
