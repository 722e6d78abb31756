/*
 * Draws one workout category row in a lazy list. The category at the index is passed to
 * CategoryListItemView together with the current favorite history and all the click callbacks.
 * Loading changes reported by the row are written back into the shared MutableState.
 */
package com.zaldanor.android.picturexx.view.compose.home.tab

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

import com.fenroro.generatedAPI.kotlinAPI.workout.WorkoutCategory

internal class WorkoutsTabScreenItemContent(private val items: List<WorkoutCategory>, private val onCategoryActionClicked: (WorkoutItem) -> Unit, private val onCategoryAudioClicked: (List<FavoriteDbData>) -> Unit, private val onCategoryItemClicked: (WorkoutItem) -> Unit, private val onTargetAreaItemClicked: (EnumTarget) -> Unit, private val onTargetAreaModuleClicked: () -> Unit, private val favoriteRecordHistoryDelegate: State<List<FavoriteDbData>>, private val showLoadingDelegate: MutableState<Boolean>) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]

        // Reading the State's value here subscribes this item to favorite history changes, so it
        // recomposes whenever that list is replaced.
        val favoriteRecordHistory = favoriteRecordHistoryDelegate.value
        // remember keeps one lambda for this item across recompositions, so the child gets a
        // stable callback; passing true sets showLoadingDelegate.value to true.
        val onShowLoadingChanged = remember { { show: Boolean -> showLoadingDelegate.value = show } }
        com.zaldanor.android.picturexx.view.compose.home.tab.CategoryListItemView(
            item,
            favoriteRecordHistory,
            onCategoryActionClicked,
            onCategoryAudioClicked,
            onCategoryItemClicked,
            onTargetAreaItemClicked,
            onTargetAreaModuleClicked,
            onShowLoadingChanged
        )

    }
}
