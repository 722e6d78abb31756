/*
 * Launches a coroutine in the view model's scope with an empty body.
 */
package com.zaldanor.android.picturexx.vm

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun WorkoutVideoViewModel.handlerWorkoutPlayUiEventSeventh() {
    viewModelScope.launch {
    }
}
