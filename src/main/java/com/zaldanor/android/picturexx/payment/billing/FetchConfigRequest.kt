package com.zaldanor.android.picturexx.payment.billing

import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.component.generatedAPI.kotlinAPI.user.GetConfigMessage
import com.zaldanor.network.ApiServer
import com.zaldanor.network.model.Resource

/**
 * The client config for the signed-in user, in the app's language and country. Blocks; called off the main thread.
 */
internal suspend fun fetchConfigRequest(): Resource<GetConfigMessage> {
    val message = GetConfigMessage(
        AppViewModel.getInstance().getLanguageCode(),
        AppViewModel.getInstance().getCountryCode()
    )
    return ApiServer.instance.sendMessageBlocking(message)
}
