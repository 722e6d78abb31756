package com.zaldanor.android.picturexx.payment.billing

import androidx.lifecycle.MutableLiveData
import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.component.generatedAPI.kotlinAPI.user.GetConfigMessage
import com.zaldanor.component.generatedAPI.kotlinAPI.vip.GetVipCardMessage
import com.zaldanor.network.model.Resource
import com.zaldanor.network.model.Status

/**
 * Keeps the VIP card and client config of the restored account (main thread) and tells liveData whether the
 * restore went through: SUCCESS only when the server answered the VIP card.
 */
internal fun handleRestoreResults(
    vipCardRequest: Resource<GetVipCardMessage>,
    configRequest: Resource<GetConfigMessage>,
    liveData: MutableLiveData<Status?>
) {
    val appViewModel = AppViewModel.getInstance()
    val config = configRequest.data?.clientConfig
    if (configRequest.status == Status.SUCCESS && config != null) {
        appViewModel.updateClientConfig(config)
    }
    if (vipCardRequest.status == Status.SUCCESS) {
        appViewModel.updateUserVipInfo(vipCardRequest.data?.vipInfo)
        liveData.value = Status.SUCCESS
    } else {
        liveData.value = Status.ERROR
    }
}
