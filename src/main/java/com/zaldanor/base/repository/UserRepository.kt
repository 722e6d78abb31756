package com.zaldanor.base.repository

import androidx.lifecycle.LiveData
import com.zaldanor.base.viewmodel.AppViewModel
import com.zaldanor.component.generatedAPI.kotlinAPI.enums.LoginAction
import com.zaldanor.component.generatedAPI.kotlinAPI.user.DeviceInfo
import com.zaldanor.component.generatedAPI.kotlinAPI.user.InitialiseMessage
import com.zaldanor.component.generatedAPI.kotlinAPI.user.LoginInfo
import com.zaldanor.component.generatedAPI.kotlinAPI.user.LoginOrCreateMessage
import com.zaldanor.component.generatedAPI.kotlinAPI.user.UpdateUserPropertiesMessage
import com.zaldanor.component.generatedAPI.kotlinAPI.vip.GetVipCardMessage
import com.zaldanor.network.model.Resource

class UserRepository : BaseRepository() {

    /**
     * Finds or creates the user at start-up; loginInfo is the stored guest login, or null.
     */
    fun initializeAppMethod(loginInfo: LoginInfo?, deviceInfo: DeviceInfo): LiveData<Resource<InitialiseMessage>> {
        val message = InitialiseMessage(loginInfo, deviceInfo)
        return appServer.sendMessage(message)
    }

    fun getVipCardMethod(): LiveData<Resource<GetVipCardMessage>> {
        val message = GetVipCardMessage()
        return appServer.sendMessage(message)
    }

    /**
     * Logs in with the key and secret a purchase restore returned. Blocks; call off the main thread.
     */
    fun loginWithRestoreMethodBlocking(loginInfo: LoginInfo): Resource<LoginOrCreateMessage> {
        val deviceInfo = AppViewModel.instance.deviceInfo.apply {
            deviceDetailInfo = AppViewModel.instance.deviceDetailInfo
        }
        val message = LoginOrCreateMessage(loginInfo, deviceInfo, LoginAction.ONLY_LOGIN)
        return appServer.sendMessageBlocking(message)
    }

    /**
     * Stores one key/value pair in the user's properties on the server. Blocks; call off the main
     * thread.
     */
    fun updateUserProperties(key: String, value: String): Resource<UpdateUserPropertiesMessage> {
        val message = UpdateUserPropertiesMessage(key, value)
        return appServer.sendMessageBlocking(message)
    }

    companion object {
        @get:JvmName("instance")
        val instance: UserRepository by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { UserRepository() }

        @JvmStatic
        fun getInstance(): UserRepository = instance
    }
}
