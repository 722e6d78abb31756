/*
 * Sends a close event tagged "plandetail" with the view model's common bundle when the owning
 * composition effect is disposed.
 */
package com.zaldanor.android.picturexx.view.compose.plan

import androidx.compose.runtime.DisposableEffectResult
import com.zaldanor.android.picturexx.ext.sendClose
import com.zaldanor.android.picturexx.vm.PlanDetailViewModel

class PlanDetailDisposeResult(private val vm: PlanDetailViewModel) : DisposableEffectResult {
    override fun dispose() {
        "plandetail".sendClose(vm.commonBundle)
    }
}
