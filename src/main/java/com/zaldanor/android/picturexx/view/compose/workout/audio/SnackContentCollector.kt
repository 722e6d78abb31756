package com.zaldanor.android.picturexx.view.compose.workout.audio

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class SnackContentCollector(
    private val snackContent: MutableState<String?>,
    private val snackbarHostState: SnackbarHostState
) : FlowCollector<String?> {
    /**
     * The emitted value is only a trigger and is otherwise unused.
     */
    override suspend fun emit(newSnackbarContent: String?): Unit {
        // Shows the current snack content held in the state, not the emitted value
        val message = snackContent.value ?: return
        // showSnackbar suspends until the snackbar closes, so no further emission is handled until
        // then.
        val result = snackbarHostState.showSnackbar(message)
        // Both results clear the content, so the next non-null content can show.
        when (result) {
            SnackbarResult.ActionPerformed, SnackbarResult.Dismissed -> {
                // Clear content once the snackbar closes.
                snackContent.value = null
            }
        }
    }
}
