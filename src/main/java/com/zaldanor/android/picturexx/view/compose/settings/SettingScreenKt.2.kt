package com.zaldanor.android.picturexx.view.compose.settings

import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState
import com.zaldanor.android.picturexx.healthconnect.HealthConnectManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// State readers and writers for the settings screen's switches, plus the
// handlers for the Play Store result and the permission request result.
private fun readSwitch1(state: MutableState<Boolean>): Boolean = state.value
/**
 * Unlike the other accessors this writer is internal, so other files in the module can set this
 * switch.
 */
internal fun writeSwitch2(state: MutableState<Boolean>, value: Boolean) { state.value = value }
private fun readSwitch4(state: MutableState<Boolean>): Boolean = state.value
private fun writeSwitch5(state: MutableState<Boolean>, value: Boolean) { state.value = value }
private fun readSwitch7(state: MutableState<Boolean>): Boolean = state.value
private fun writeSwitch8(state: MutableState<Boolean>, value: Boolean) { state.value = value }
private fun readSwitch10(state: MutableState<Boolean>): Boolean = state.value
private fun writeSwitch11(state: MutableState<Boolean>, value: Boolean) { state.value = value }
private fun readSwitch13(state: MutableState<Boolean>): Boolean = state.value
private fun writeSwitch14(state: MutableState<Boolean>, value: Boolean) { state.value = value }
private fun readSwitch16(state: MutableState<Boolean>): Boolean = state.value
private fun writeSwitch17(state: MutableState<Boolean>, value: Boolean) { state.value = value }

private fun readSwitch21(state: MutableState<Boolean>): Boolean = state.value

// Back from the Play Store: re-check Health Connect in the background.
@Suppress("UNUSED_PARAMETER")
private fun openPlayStoreResult(scope: CoroutineScope, manager: HealthConnectManager, result: ActivityResult) {
    // The result code is not read; availability is re-checked whatever the Play Store returned, in
    // a coroutine so the result callback returns at once.
    scope.launch {
        manager.checkAvailability()
    }
}

// Permission dialog closed: re-check the granted permissions in the background.
@Suppress("UNUSED_PARAMETER")
private fun requestPermissionsResult(scope: CoroutineScope, manager: HealthConnectManager, granted: Set<*>) {
    // The granted set is not read; checkPermissions is asked again, so the manager's own check
    // decides the state, not the dialog's answer.
    scope.launch {
        manager.checkPermissions()
    }
}

private fun readSwitch32(state: MutableState<Boolean>): Boolean = state.value
