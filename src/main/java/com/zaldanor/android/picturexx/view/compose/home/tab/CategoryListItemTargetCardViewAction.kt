/*
 * Handles a click on a target-area card. run turns loading on and logs "workout_targetarea_click"
 * with the group name, index and the "target_areas" key. It then converts actionGroup into an
 * action data wrapper tagged WorkoutCategoryKey.TARGET_AREAS, and finally hides loading and hands
 * the wrapper to onCategoryActionClicked. Being suspend, run must be called from a coroutine.
 */
package com.zaldanor.android.picturexx.view.compose.home.tab

import com.zaldanor.android.core.data.logEventBundleOf
import com.zaldanor.android.picturexx.bean.ActionCreateFrom
import com.zaldanor.android.picturexx.bean.DataWrapper
import com.zaldanor.android.picturexx.bean.WorkoutCategoryKey
import com.zaldanor.android.picturexx.ext.send
import com.zaldanor.android.picturexx.ext.toActionDataWrapper
import com.fenroro.generatedAPI.kotlinAPI.enums.ActionSetSourceType
import com.fenroro.generatedAPI.kotlinAPI.workout.SimpleActionGroupV2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CategoryListItemTargetCardViewAction(
    private val setShowLoading: (Boolean) -> Unit,
    private val actionGroup: SimpleActionGroupV2,
    private val index: Int,
    private val onCategoryActionClicked: (DataWrapper.ActionDataWrapper) -> Unit
) {
    suspend fun run() {
        setShowLoading(true)
        send(
            "workout_targetarea_click", logEventBundleOf(
                "name" to actionGroup.name,
                "integer1" to index,
                "key" to "target_areas"
            )
        )
        val actionWrapper = actionGroup.toActionDataWrapper(
            index,
            ActionCreateFrom.FROM_NORMAL,
            1,
            ActionSetSourceType.CUSTOM,
            categoryKey = WorkoutCategoryKey.TARGET_AREAS
        )
        // The wrapper is built on the caller's dispatcher, and turning loading off and the
        // callback both happen on the main thread, with loading turned off first.
        withContext(Dispatchers.Main) {
            setShowLoading(false)
            onCategoryActionClicked(actionWrapper)
        }
    }
}
