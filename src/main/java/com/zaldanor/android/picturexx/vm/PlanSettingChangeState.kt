/*
 * Sealed state of a plan-setting change, which is either Loading or Success.
 */
package com.zaldanor.android.picturexx.vm

sealed class PlanSettingChangeState {
    data object Loading : PlanSettingChangeState()
    data object Success : PlanSettingChangeState()
}
