/*
 * Handles the subscribe-modules update response. Success stores the current time in PersistData
 * under the plan-update key, then reloads the dashboard and leaves progress visible. Failure hides
 * progress and shows the error message as a long toast.
 */
package com.zaldanor.android.picturexx.view.home

import com.zaldanor.android.core.utils.data.PersistData
import com.zaldanor.base.utils.data.DefaultResponseHandler
import com.zaldanor.utils.ui.ToastUtils
import com.fenroro.generatedAPI.kotlinAPI.userprofile.UpdateSubscribeModulesMessage
import java.util.Calendar

class MejorHomeFragmentSubscribeHandler(private val fragment: MejorHomeFragment)  : DefaultResponseHandler<UpdateSubscribeModulesMessage>() {
    override fun success(data: UpdateSubscribeModulesMessage?) {
        super.success(data)
        PersistData.set("user_update_plan_timestamp", Calendar.getInstance().timeInMillis)
        fragment.vm.getDashboardV3Message()
    }
    override fun error(e: Throwable?) {
        fragment.hideProgress()
        ToastUtils.showLong(e?.message)
    }
}
