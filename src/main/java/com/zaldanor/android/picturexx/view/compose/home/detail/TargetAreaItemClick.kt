/*
 * Handles a tap on one target-area item as a suspend step. It builds an action data wrapper for
 * the given index on the caller's coroutine context, then switches to the main dispatcher to
 * report the result.
 */
package com.zaldanor.android.picturexx.view.compose.home.detail

import com.zaldanor.android.picturexx.bean.DataWrapper
import com.zaldanor.android.picturexx.ext.toActionDataWrapper
import com.fenroro.generatedAPI.kotlinAPI.workout.TargetAreaActionGroup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TargetAreaItemClick(
    private val targetAreaActionGroup: TargetAreaActionGroup, private val index: Int,
    private val showLoadingChanged: (loading: Boolean) -> Unit,
    private val onItemClicked: (DataWrapper.ActionDataWrapper) -> Unit
) {
    suspend operator fun invoke(it: CoroutineScope) {
        val dataWrapper = targetAreaActionGroup.toActionDataWrapper(index)
        // Both callbacks run on Dispatchers.Main. Loading is turned off before onItemClicked
        // receives the wrapper.
        withContext(Dispatchers.Main) {
            showLoadingChanged(false)
            onItemClicked(dataWrapper)
        }
    }
}
