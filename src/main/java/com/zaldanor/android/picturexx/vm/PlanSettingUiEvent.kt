/*
 * Plan-setting UI events, where only item clicks carry data.
 */
package com.zaldanor.android.picturexx.vm

import com.zaldanor.android.picturexx.bean.PlanSettingChangeType

sealed class PlanSettingUiEvent {
    /**
     * Carries the chosen change type, and two clicks with equal types compare equal.
     */
    data class PlanSettingItemClicked(val planSettingChangeType: PlanSettingChangeType) :
        PlanSettingUiEvent()

    data object PlanSettingConfirmClicked : PlanSettingUiEvent()

    data object PlanSettingChangeSuccessConfirmClicked : PlanSettingUiEvent()
}
