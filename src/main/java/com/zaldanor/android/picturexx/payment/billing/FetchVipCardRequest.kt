package com.zaldanor.android.picturexx.payment.billing

import com.zaldanor.component.generatedAPI.kotlinAPI.vip.GetVipCardMessage
import com.zaldanor.network.ApiServer
import com.zaldanor.network.model.Resource

/**
 * The signed-in user's VIP card from the server. Blocks; called off the main thread.
 */
internal suspend fun fetchVipCardRequest(): Resource<GetVipCardMessage> {
    return ApiServer.instance.sendMessageBlocking(GetVipCardMessage())
}
